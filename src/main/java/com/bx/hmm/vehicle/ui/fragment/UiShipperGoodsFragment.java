/*
 * Loads goods offers that match the filter held by a parent UiFindGoodsFragment into the goods
 * list, ten rows to a page. dataSyn reads the filter from that parent and posts it with the page
 * number through FinishRefresh. The reply comes back on the main thread to LoadingDataToObject,
 * which turns off the parent's loading indicator, trims the rows held from a partial last page,
 * appends the parsed GoodsEntity rows and recomputes pages from the list size. upId and downId
 * track the highest and lowest ids seen, and goods is created only in onCreateView, before any
 * reply is written to it.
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

import com.bx.hmm.service.net.ParameterCollection;
import com.bx.hmm.vehicle.entity.FindGoodsEntity;
import com.bx.hmm.vehicle.entity.GoodsEntity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.uitl.HmmUitl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class UiShipperGoodsFragment extends UiBaseFragment {
    /**
     * Rows loaded so far, in arrival order; its size, not a count from the server, sets pages.
     */
    protected List<GoodsEntity> goods;
    /**
     * Lowest id seen so far; starting at Integer.MAX_VALUE lets the first parsed id replace it.
     */
    protected int downId = Integer.MAX_VALUE;
    /**
     * Highest id seen so far; starting at Integer.MIN_VALUE lets the first parsed id replace it.
     */
    protected int upId = Integer.MIN_VALUE;
    protected int currentId = -1;
    protected String direction;
    protected int pages = 0;
    protected UiFindGoodsFragment fragment;
    protected String findModel;

    /**
     * Keeps the parent that supplies the filter in dataSyn and the loading indicator in
     * LoadingDataToObject; findModel starts as "list" and is sent with every request.
     */
    protected UiShipperGoodsFragment(UiFindGoodsFragment fragment){
        this.fragment = fragment;
        findModel = "list";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The list is recreated with each new view, so rows from an earlier view are dropped and
        // paging starts again at the first page, while upId and downId keep their old values.
        goods = new ArrayList<GoodsEntity>();
        pages = 0;
        return view;
    }

   /**
    * Each call sends the current filter and page; results are appended to goods, and only the
    * rows held from a partial last page are replaced.
    */
   protected void dataSyn(){
       ParameterCollection paras = HmmUitl.createParamenter(getActivity());
       paras.add("pages", pages);
       paras.add("findModel", findModel);
       // The filter is read each time a request is built, so a change made in the parent applies
       // to the next request.
       FindGoodsEntity entity = fragment.getFindGoods();
       paras.add("startProvince", entity.getOringinProvinceString());
       paras.add("startCity", entity.getOringinCityString());
       paras.add("endProvince", entity.getDestinationProvinceString());
       paras.add("endCity", entity.getDestinationCityString());
       paras.add("gcs", entity.getGoodsCategorysString());
       paras.add("vcs", entity.getVehicleCategorysString());
       paras.add("vls", entity.getVehicleLengthsString());
       paras.add("gwt", entity.getWeightCategory());
       paras.add("gw" , entity.getGoodsWeight());
       paras.add("supply", entity.getSupply());
       paras.add("auth", entity.getAuth());
       try {
           // FinishRefresh takes the URL first and the encoded form body second.
           new FinishRefresh().execute(HmmNetworkUrl.GoodsListUrl, paras.getParameters());
       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
           // No reply will arrive in this case, so the parent's loading indicator is turned off
           // here.
           fragment.loadingContent(false);
       }
   }

   public void updataContent(){

   }

    protected void LoadingDataToObject(String strValue){
        // Turned off before any check, so it also clears on an empty reply, a status other than
        // 1000, or a JSON error.
        fragment.loadingContent(false);
        if(!TextUtils.isEmpty(strValue)){
            try{
                GoodsEntity goodsEntity;
                JSONObject jitem = new JSONObject(strValue);
                int status = jitem.getInt("status");
                if(status == 1000){
                    // A partial last page is asked for again; the rows held from it are dropped
                    // first, so they are not added a second time.
                    while(goods.size() > pages * 10){
                        goods.remove(goods.size() - 1);
                    }
                    JSONArray arrs = jitem.getJSONArray("results");
                    int count = arrs.length();
                    for(int i = 0; i < count; i++){
                        JSONObject json = arrs.getJSONObject(i);
                        goodsEntity = new GoodsEntity();
                        goodsEntity.setId(json.getInt("id"));
                        goodsEntity.setMid(json.getInt("mid"));//用户ID
                        goodsEntity.setName(json.getString("name"));//会员名字
                        goodsEntity.setSex(json.getString("sex"));//会员性别
                        goodsEntity.setAuth(json.getInt("auth"));
                        goodsEntity.setSupply(json.getInt("supply"));
                        goodsEntity.setHeadPortraits(json.getString("headPortraits"));
                        goodsEntity.setSendTime(json.getString("sendTime"));
                        goodsEntity.setDistance(json.getDouble("distance"));

                        goodsEntity.setStartProvice(json.getString("startProvice"));
                        goodsEntity.setStartCity(json.getString("startCity"));
                        goodsEntity.setStartName(json.getString("startName"));
                        goodsEntity.setStartPhone(json.getString("startPhone"));
                        goodsEntity.setStartDistrict(json.getString("startDistrict"));
                        goodsEntity.setStartLatitude(json.getDouble("startLatitude"));
                        goodsEntity.setStartLongitude(json.getDouble("startLongitude"));
                        goodsEntity.setStartAddress(json.getString("startAddress"));

                        goodsEntity.setEndName(json.getString("endName"));
                        goodsEntity.setEndPhone(json.getString("endPhone"));
                        goodsEntity.setEndAddress(json.getString("endAddress"));
                        goodsEntity.setEndProvice( json.getString("endProvice"));
                        goodsEntity.setEndCity(json.getString("endCity"));
                        goodsEntity.setEndDistrict(json.getString("endDistrict"));
                        goodsEntity.setEndLatitude(json.getDouble("endLatitude"));
                        goodsEntity.setEndLongitude(json.getDouble("endLongitude"));

                        goodsEntity.setGoodsName(json.getString("goodsName"));
                        goodsEntity.setGoodsType(json.getString("goodsType"));//物品类型
                        goodsEntity.setGoodsWeight(json.getString("goodsWeight"));//物品重量
                        goodsEntity.setGoodsCategory(json.getString("gcname"));
                        goodsEntity.setVehicleCategory(json.getString("vcname"));
                        goodsEntity.setVehicleLength(json.getString("vlname"));
                        goodsEntity.setVehicleWeight(json.getString("vwname"));
                        // Each parsed id widens the range; ids 40 then 35 give upId 40 and downId
                        // 35.
                        int id = goodsEntity.getId();
                        upId = Math.max(id, upId);
                        downId = Math.min(id, downId);
                        goods.add(goodsEntity);
                    }
                    // Counts only full pages of 10: 23 rows give floor(2.3) = 2, so the next
                    // request asks for page 2 again and the trim above first drops its three held
                    // rows; 30 rows give 3.
                    pages = (int)Math.floor((goods.size() / 10.0));
                }
            }catch (JSONException e){
                Log.v("shipper", e.getMessage());
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Posts params[1] to the URL in params[0] off the main thread and returns the body text, or an
     * empty string on an I/O failure or an unsuccessful status.
     */
    protected class FinishRefresh extends AsyncTask<String, Void, String> {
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
            return result;
        }

        @Override
        protected void onPostExecute(String str) {
            // Runs on the main thread, where goods and the parent fragment's indicator are
            // updated.
            LoadingDataToObject(str);
        }
    }
}
