/*
 * Shows the current member's grabbed-goods orders in a pull-to-refresh list, loading them from the
 * server one page at a time. dataSyn posts the member id and the page counter through the
 * FinishRefresh task. The task's result string comes back on the main thread to
 * LoadingDataToObject, which appends parsed GrabGoodsEntity rows to the adapter and advances
 * pages. Pulling down clears the adapter and starts again at page zero, and pulling up asks for
 * the next page. The first load runs once the tab is visible and the list is empty, and tapping a
 * row opens UiGrabGoodsInfoActivity with that row's entity.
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
import com.bx.hmm.vehicle.adapter.GrabGoodsAdapter;
import com.bx.hmm.vehicle.entity.GrabGoodsEntity;
import com.bx.hmm.vehicle.ui.UiGrabGoodsInfoActivity;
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
public class UiRobGoodsFragment extends UiBaseOrderFragment implements AdapterView.OnItemClickListener {
    /**
     * Holds the loaded rows; it is created only in onCreateView, so setUserVisibleHint can find it
     * null before the first view exists.
     */
    private GrabGoodsAdapter orderAdapter;
    private PullToRefreshListView listView;
    private int upId = Integer.MIN_VALUE;
    private int downId = Integer.MAX_VALUE;
    private String direction;

    private int pages = 0;

    /**
     * Last value passed to setUserVisibleHint, kept so onCreateView can start the first load when
     * the tab became visible before its view was built.
     */
    private boolean isVisibleToUser = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_order, container, false);
        ButterKnife.bind(this, view);
        super.onCreateView(inflater,container,savedInstanceState);
        direction = "none";
        // Paging restarts at zero with the new, empty adapter made below.
        pages = 0;
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // BOTH turns on pull-down and pull-up, which dataUpdata maps to a full reload and to the
        // next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        orderAdapter = new GrabGoodsAdapter(getActivity(), this);
        ListView actualListView = listView.getRefreshableView();
        actualListView.setOnItemClickListener(this);
        actualListView.setAdapter(orderAdapter);
        // Registers the pull and last-item listeners; it runs after listView and orderAdapter are
        // set because its handlers use both.
        dataUpdata();
        // Covers a visible hint that arrived before this view existed: setUserVisibleHint recorded
        // it, and the load runs here now that the adapter exists.
        if(isVisibleToUser == true && (orderAdapter == null || orderAdapter.getCount() == 0)) {
            dataSyn();
        }
        return view;
    }



    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && (orderAdapter == null || orderAdapter.getCount() == 0)) {
            // Loads only when the list is still empty, so switching back to a filled tab keeps its
            // rows instead of appending the next page again.
            dataSyn();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Requests the page numbered by pages for the logged-in member, and sends nothing when app is
     * null. The reply goes through FinishRefresh to LoadingDataToObject, which decides whether
     * pages moves on.
     */
    private void dataSyn(){
        if(app != null){
            orderAdapter.notifyDataSetChanged();
            ParameterCollection paras = HmmUitl.createParamenter(getActivity());
            paras.add("oid", Integer.toString(app.getMember().getId()));
            paras.add("pages", pages);
            try {
                new FinishRefresh().execute(HmmNetworkUrl.MyGrabOrdertUrl, paras.getParameters());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty string, which FinishRefresh returns for any failed request, is skipped and nothing
     * changes. Only status 1000 adds rows; any other status keeps the current rows but still
     * refreshes the adapter and the empty-list hint.
     */
    private void LoadingDataToObject(String strValue){
        if(!TextUtils.isEmpty(strValue)){
            try{
                GrabGoodsEntity goods;
                JSONObject jitem = new JSONObject(strValue);
                int status = jitem.getInt("status");
                if(status == 1000){
                    JSONArray arrs = jitem.getJSONArray("results");
                    int count = arrs.length();
                    for(int i = 0; i < count; i++){
                        JSONObject json = arrs.getJSONObject(i);
                        goods = new GrabGoodsEntity();
                        goods.setId(json.getInt("id"));
                        goods.setMid(json.getInt("mid"));//用户ID
                        goods.setName(json.getString("name"));//会员名字
                        goods.setSex(json.getString("sex"));//会员性别
                        goods.setAuth(json.getInt("auth"));
                        goods.setSupply(json.getInt("supply"));
                        goods.setHeadPortraits(json.getString("headPortraits"));
                        goods.setSendTime(json.getString("sendTime"));
                        goods.setDistance(json.getDouble("distance"));

                        goods.setStartProvice(json.getString("startProvice"));
                        goods.setStartCity(json.getString("startCity"));
                        goods.setStartName(json.getString("startName"));
                        goods.setStartPhone(json.getString("startPhone"));
                        goods.setStartDistrict(json.getString("startDistrict"));
                        goods.setStartLatitude(json.getDouble("startLatitude"));
                        goods.setStartLongitude(json.getDouble("startLongitude"));
                        goods.setStartAddress(json.getString("startAddress"));

                        goods.setEndName(json.getString("endName"));
                        goods.setEndPhone(json.getString("endPhone"));
                        goods.setEndAddress(json.getString("endAddress"));
                        goods.setEndProvice( json.getString("endProvice"));
                        goods.setEndCity(json.getString("endCity"));
                        goods.setEndDistrict(json.getString("endDistrict"));
                        goods.setEndLatitude(json.getDouble("endLatitude"));
                        goods.setEndLongitude(json.getDouble("endLongitude"));

                        goods.setGoodsName(json.getString("goodsName"));
                        goods.setGoodsType(json.getString("goodsType"));//物品类型
                        goods.setGoodsWeight(json.getString("goodsWeight"));//物品重量
                        goods.setGoodsCategory(json.getString("gcname"));
                        goods.setVehicleCategory(json.getString("vcname"));
                        goods.setVehicleLength(json.getString("vlname"));
                        goods.setGrabTime(json.getString("grabTime"));
                        orderAdapter.addGoods(goods);
                    }
                    // Advances once for each status-1000 reply, even when results is empty, so the
                    // next pull-up asks for the following page; after pages 0 and 1 have loaded,
                    // pages is 2.
                    pages++;
                }
                orderAdapter.notifyDataSetChanged();
                // True hides the empty-list hint when there are rows, and false shows it.
                if(orderAdapter.getCount() > 0){
                    invisibleHintView(true);
                }else{
                    invisibleHintView(false);
                }
            }catch (JSONException e){
                Log.v("shipper", e.getMessage());
            }
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), UiGrabGoodsInfoActivity.class);
        // The pull-to-refresh list adds a header row to the ListView, so a tap at position 1 is
        // adapter row 0.
        GrabGoodsEntity goodsEntity = (GrabGoodsEntity) orderAdapter.getItem(position - 1);
        // The entity travels under the "data" key, which needs GrabGoodsEntity to be Serializable
        // or Parcelable.
        intent.putExtra("data", goodsEntity);
        checkStartActivityForResult(intent, 1000);
    }



    //设置刷新的监听方法
    private void dataUpdata(){
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The rows are cleared and pages reset before the request, so the reply for page 0
                // replaces the list instead of being appended after the old rows.
                orderAdapter.clear();
                orderAdapter.notifyDataSetChanged();
                pages = 0;
                dataSyn();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the page in pages, which advances only after a status-1000 reply, so a
                // failed request is retried with the same page number on the next pull.
                dataSyn();
            }
        });
        //滚动到最后一项时提示
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener(){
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

    /**
     * On a background thread, builds a new OkHttpClient for each request and posts params[1] as
     * the body to the URL in params[0]. It returns the body text, or an empty string when the call
     * throws or the status is not successful.
     */
    private class FinishRefresh extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            OkHttpClient http_client = new OkHttpClient();
            RequestBody body = RequestBody.create(HmmNetworkUrl.TextFrom, params[1]);
            Request request = new Request.Builder()
                    .url(params[0])
                    .post(body)
                    .build();
            String result = "";
            try {
                Response response = http_client.newCall(request).execute();
                if (response.isSuccessful()) {
                    result = response.body().string();
                } else {
                    // Closes the unread body of a failed response so its connection is released.
                    response.body().close();
                }
            } catch (IOException e) {

            }
            // Both failure paths return the empty string set above.
            return result;
        }

        @Override
        protected void onPostExecute(String str) {
            LoadingDataToObject(str);
            // Called again here because LoadingDataToObject skips its own call on an empty result,
            // so the refresh indicator also stops after a failed request.
            listView.onRefreshComplete();
        }
    }
}
