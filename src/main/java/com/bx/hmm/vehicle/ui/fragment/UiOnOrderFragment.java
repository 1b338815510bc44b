/*
 * Lists the driver's orders in a pull-to-refresh list that is loaded page by page from the server.
 * dataSyn posts the current pages value to the order list URL on a FinishRefresh task. The reply
 * comes back on the main thread to LoadingDataToObject, which turns each JSON row into an
 * OrderEntity, appends it to orderAdapter and recomputes pages. Pulling down empties the list and
 * restarts at page 0, and pulling up asks for the next page. Tapping a row opens its details, and
 * an order id returned from that screen removes the order from the list.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.adapter.OrderAdapter;
import com.bx.hmm.vehicle.entity.OrderEntity;
import com.bx.hmm.vehicle.ui.UiOrderInfoActivity;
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

@SuppressLint("ValidFragment")
public class UiOnOrderFragment extends UiBaseOrderFragment implements
        AdapterView.OnItemClickListener {
    /**
     * Wraps the real ListView, obtained through getRefreshableView, which is where the adapter and
     * the item click listener are attached.
     */
    private PullToRefreshListView listView;
    private OrderAdapter orderAdapter;
    /**
     * The value sent as "pages" with the next request. It is reset to 0 on view creation and on
     * pull-down, and recomputed from the row count after each successful load.
     */
    private int pages;
    /**
     * Keeps the last visibility hint so onCreateView can start the first load if the page was
     * shown before its views existed.
     */
    private boolean isVisibleToUser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.ui_order, container, false);
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        pages = 0;
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // BOTH turns on both gestures: pull down to reload and pull up for the next page, as
        // handled in dataUpdata.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        orderAdapter = new OrderAdapter(getActivity());
        ListView actualListView = listView.getRefreshableView();
        actualListView.setOnItemClickListener(this);// 为listview添加监听事件
        actualListView.setAdapter(orderAdapter);
        dataUpdata();
        // Loads only when the page is visible and the list is still empty, so rebuilding the view
        // of a hidden page sends no request.
        if (isVisibleToUser) {
            if (orderAdapter == null || orderAdapter.getCount() == 0) {
                dataSyn();
            }
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        // Loads only when the page becomes visible with an empty list, so switching back to a page
        // that already has rows does not fetch again.
        if (isVisibleToUser && (orderAdapter == null || orderAdapter.getCount() == 0)) {
            dataSyn();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1000 is the request code used by onItemClick. Result codes 1200 and 1300 are handled the
        // same way: each removes the order whose id comes back in "oid". A missing extra yields
        // -1, which removes nothing.
        if (requestCode == 1000 && resultCode == 1200 && data != null) {
            int oid = data.getIntExtra("oid", -1);
            if (oid != -1) {
                int count = orderAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    OrderEntity oe = (OrderEntity) orderAdapter.getItem(i);
                    if (oe.getId() == oid) {
                        orderAdapter.removeOrder(oe);
                        orderAdapter.notifyDataSetChanged();
                        break;
                    }

                }

            }
        }
        if (requestCode == 1000 && resultCode == 1300 && data != null) {
            int oid = data.getIntExtra("oid", -1);
            if (oid != -1) {
                int count = orderAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    OrderEntity oe = (OrderEntity) orderAdapter.getItem(i);
                    if (oe.getId() == oid) {
                        orderAdapter.removeOrder(oe);
                        orderAdapter.notifyDataSetChanged();
                        break;
                    }

                }

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载数据
     */
    private void dataSyn() {
        if (app != null) {
            orderAdapter.notifyDataSetChanged();
            ParameterCollection parameters = HmmUitl
                    .createParamenter(getActivity());

            parameters.add("pages", pages);
            try {
                new FinishRefresh()
                        .execute(HmmNetworkUrl.OrderDriverListUrl,
                                parameters.getParameters());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 数据加载逻辑
     */
    private void LoadingDataToObject(String item) {
        if (!TextUtils.isEmpty(item)) {
            try {
                JSONObject jitem = new JSONObject(item);
                if (jitem.getInt("status") == 1000) {
                    JSONArray arrs = jitem.getJSONArray("results");
                    int count = arrs.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject oj = arrs.getJSONObject(i);
                        OrderEntity order = new OrderEntity();
                        order.setId(oj.getInt("orderid"));
                        order.setGoodsName(oj.getString("goodsName"));
                        order.setSendTime(oj.getString("sendTime"));
                        order.setStartName(oj.getString("startName"));
                        // The four address parts are joined with no separator, so "A", "B", "C"
                        // and "D" become "ABCD".
                        order.setStartAddress(oj.getString("startProvice")
                                + oj.getString("startCity")
                                + oj.getString("startDistrict")
                                + oj.getString("startAddress"));
                        order.setStartPhone(oj.getString("startPhone"));
                        order.setDistance(oj.getDouble("distance"));
                        order.setEndAddress(oj.getString("endProvice")
                                + oj.getString("endCity")
                                + oj.getString("endDistrict")
                                + oj.getString("endAddress"));
                        order.setStatus(oj.getInt("status"));
                        order.setGoodsCategory(oj.getString("gcname"));
                        order.setVehicleCategory(oj.getString("vcname"));
                        order.setVehicleLength(oj.getString("vlname"));
                        order.setVehcileName(oj.getString("name"));
                        order.setVehiclePhone(oj.getString("phone"));
                        order.setOid(oj.getInt("oid"));
                        order.setOrderNum(oj.getString("orderNum"));
                        order.setOrderTime(oj.getString("orderTime"));
                        orderAdapter.addOrder(order);
                    }
                    // Assumes 10 rows per page; for example, 25 loaded rows give ceil(2.5) = 3, so a
                    // partial last page is not requested again.
                    pages = (int) Math.ceil(orderAdapter.getCount() / 10.0);
                }

                orderAdapter.notifyDataSetChanged();
                // invisibleHintView receives true when the list has any rows and false when it is
                // empty.
                if (orderAdapter.getCount() > 0) {
                    invisibleHintView(true);
                } else {
                    invisibleHintView(false);
                }

            } catch (JSONException e) {
                Log.v("shipper", e.getMessage());
            }

            listView.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(getActivity(), UiOrderInfoActivity.class);
        // The list position runs one ahead of the adapter index, so subtracting 1 maps position 1
        // to the first order.
        OrderEntity order = (OrderEntity) orderAdapter.getItem(position - 1);
        intent.putExtra("order", order);
        // Started from the root fragment with request code 1000, the code that onActivityResult
        // checks.
        getRootFragment().startActivityForResult(intent, 1000);
    }

    /**
     * Runs one blocking HTTP POST off the main thread, with params[0] as the URL and params[1] as
     * the form body.
     */
    private class FinishRefresh extends
            AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(HmmNetworkUrl.TextFrom,
                    params[1]);
            Request request = new Request.Builder().url(params[0]).post(body)
                    .build();
            // Stays empty when the response is not successful or the call throws, and
            // LoadingDataToObject treats that empty result as nothing to parse.
            String s = "";
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    s = response.body().string();
                } else {
                    response.body().close();
                }
            } catch (IOException e) {

            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            LoadingDataToObject(result);
            // Ends the refresh indicator even when LoadingDataToObject skipped an empty result.
            listView.onRefreshComplete();
        }
    }

    /**
     * 设置刷新监听
     */
    private void dataUpdata() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                orderAdapter.clear();
                orderAdapter.notifyDataSetChanged();
                pages = 0;
                dataSyn();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 下一页
                dataSyn();
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Shown each time the last row comes into view, whether or not more pages exist.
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
}
