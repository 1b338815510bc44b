/*
 * Fetches pages of orders from HmmNetworkUrl.HistoryOrderListUrl and shows them in a
 * pull-to-refresh list. dataSyn posts the shared page index with the common parameters on a
 * FinishRefresh task. That task's background step returns the response body, and its UI-thread
 * step hands the body to LoadingDataToObject, which parses rows into OrderEntity objects, appends
 * them to the adapter and recomputes the page index. Loads start when the view is created while
 * visible, when the fragment becomes visible with no rows, and on each pull; pulling down first
 * clears the rows and resets the index to 0. onCreateView must run before any load, since dataSyn
 * does nothing while the adapter is null.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.OrderAdapter;
import com.bx.hmm.vehicle.entity.OrderEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one adapter that accumulates rows across pages and one page index that both pull
 * directions and every parsed response read or write, all on the UI thread.
 */
@SuppressLint("ValidFragment")
public class UiHistoryOrderFragment extends UiBaseOrderFragment {
    /**
     * Index of the next page to request: 0 on view creation and after a pull down, otherwise
     * ceil(rows / 10) as set by the last parsed success response.
     */
    private int pages;
    private PullToRefreshListView listView;
    private OrderAdapter orderAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_order, container, false);
        ButterKnife.bind(this, view);
        // The superclass's onCreateView runs for its side effects only; its returned view is
        // discarded and the inflated ui_order layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        this.pages = 0;
        this.listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // BOTH enables pull-down (reload from page 0) and pull-up (next page), the two callbacks
        // set in dataUpdata.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        orderAdapter = new OrderAdapter(getActivity());
        ListView actualListView = listView.getRefreshableView();
        actualListView.setAdapter(orderAdapter);
        // The page is made visible before its view exists, when setUserVisibleHint cannot load yet.
        dataUpdata();
        // Loads now only if already visible; otherwise setUserVisibleHint starts the first load
        // once the adapter exists.
        if (getUserVisibleHint())
            dataSyn();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser) {
            // Loads only when there are no rows yet, so returning to a filled page does not fetch
            // again; before onCreateView the adapter is null and dataSyn returns without a
            // request.
            if (orderAdapter == null || orderAdapter.getCount() == 0) {
                dataSyn();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends one request for the page in pages; the response is parsed later, in
     * FinishRefresh.onPostExecute, so pages is not advanced until that response has been parsed.
     */
    private void dataSyn() {
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
            ParameterCollection parameters = HmmUitl.createParamenter(getActivity());
            parameters.add("pages", this.pages);
            try {
                // The URL becomes params[0] and the encoded form body params[1] of the task; if
                // encoding the parameters fails, no task starts and the refresh indicator is not
                // ended here.
                new FinishRefresh().execute(HmmNetworkUrl.HistoryOrderListUrl, parameters.getParameters());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends parsed orders to the adapter; only status 1000 adds rows. An empty body skips
     * everything, including onRefreshComplete; onPostExecute then stops the refresh indicator.
     */
    private void LoadingDataToObject(String item) {
        if (!TextUtils.isEmpty(item)) {
            try {
                JSONObject jitem = new JSONObject(item);
                // A missing or non-integer status throws JSONException, caught below: the message
                // is logged and the rows stay as they were.
                int status = jitem.getInt("status");
                if (status == 1000) {
                    JSONArray arrs = jitem.getJSONArray("results");
                    int count = arrs.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject oj = arrs.getJSONObject(i);
                        OrderEntity order = new OrderEntity();
                        // Every field is required: a missing one throws mid-loop, leaving the
                        // orders already added in the adapter while the notify, hint and page
                        // update below are skipped.
                        order.setId(oj.getInt("orderid"));
                        order.setGoodsName(oj.getString("goodsName"));
                        order.setSendTime(oj.getString("sendTime"));
                        order.setStartName(oj.getString("startName"));
                        // Province, city, district and street are joined with no separator; the
                        // end address is built the same way.
                        order.setStartAddress(oj.getString("startProvice") + oj.getString("startCity") + oj.getString("startDistrict") + oj.getString("startAddress"));
                        order.setStartPhone(oj.getString("startPhone"));
                        order.setDistance(oj.getDouble("distance"));
                        order.setEndAddress(oj.getString("endProvice") + oj.getString("endCity") + oj.getString("endDistrict") + oj.getString("endAddress"));
                        order.setGoodsCategory(oj.getString("gcname"));
                        order.setVehicleCategory(oj.getString("vcname"));
                        order.setVehicleLength(oj.getString("vlname"));
                        order.setVehcileName(oj.getString("name"));
                        order.setVehiclePhone(oj.getString("phone"));
                        order.setOid(oj.getInt("oid"));
                        order.setOrderNum(oj.getString("orderNum"));
                        order.setOrderTime(oj.getString("orderTime"));
                        order.setStatus(oj.getInt("status"));
                        orderAdapter.addOrder(order);
                    }
                    orderAdapter.notifyDataSetChanged();
                    if (orderAdapter.getCount() > 0)
                        invisibleHintView(true);
                    else
                        invisibleHintView(false);
                    // Next page index is the count divided by 10, rounded up: 25 rows gives page
                    // 3, so a partial last page is not requested again and its rows are not
                    // appended a second time.
                    this.pages = (int) Math.ceil(orderAdapter.getCount() / 10.0);
                }
            } catch (JSONException e) {
                Log.v("shipper", e.getMessage());
            }
            listView.onRefreshComplete();
        }
    }

    /**
     * Registers the pull and last-item listeners on listView, so it must run after listView is
     * assigned in onCreateView.
     */
    private void dataUpdata() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Rows are removed before the request goes out, so the response is not appended to
                // the old rows and the list stays empty until page 0 arrives.
                orderAdapter.clear();
                orderAdapter.notifyDataSetChanged();
                pages = 0;
                dataSyn();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the page index left by the last parsed response.
                dataSyn();
            }

        });

        //上拉加载完成
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Shows the same toast every time the last row scrolls into view, whether or not
                // another page exists.
                Toast.makeText(getActivity(), "数据完成", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Runs one POST per execute: doInBackground on a worker thread returns the body text, and
     * onPostExecute on the UI thread passes it to the fragment's parser.
     */
    private class FinishRefresh extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            // params[1] is the already encoded form string, sent with the media type
            // HmmNetworkUrl.TextFrom.
            RequestBody body = RequestBody.create(HmmNetworkUrl.TextFrom, params[1]);
            Request request = new Request.Builder()
                    .url(params[0])
                    .post(body)
                    .build();

            // Stays empty for a non-success status or an IOException, which LoadingDataToObject
            // then skips.
            String s = "";
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    s = response.body().string();
                } else {
                    // Closes the body of a failed response to release its connection.
                    response.body().close();
                }
            } catch (IOException e) {
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingDataToObject(result);
            // Ends the spinner also after a failed request, whose empty body is skipped above.
            listView.onRefreshComplete();
        }
    }
}
