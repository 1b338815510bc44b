/*
 * Shows a map centred on the device's known position and searches for places matching a keyword
 * within 10 km, drawing the hits as markers. onCreate reads the keyword from the intent and sets
 * the position and city through myLocation before it starts the nearby search, because the search
 * reads those fields. Results come back later to onGetPoiResult, which replaces the markers
 * through a MyPoiOverlay. Tapping a marker fills the info panel and stores the place's phone
 * number as the phone icon's tag, which onClick dials. The buttons run a city-wide search,
 * recentre the map or step the zoom.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bx.hmm.service.net.location.ILocationService;
import com.bx.hmm.vehicle.R;

import java.util.List;

public class UiPoiSearchActivity extends UiHeadBaseActivity
        implements OnGetPoiSearchResultListener,
        BaiduMap.OnMapTouchListener {


    @Bind(R.id.rlInfo)
    RelativeLayout rlInfo;

    @Bind(R.id.tvName)
    TextView tvName;

    @Bind(R.id.tvAddress)
    TextView tvAddress;

    @Bind(R.id.iviewPhone)
    ImageView iviewPhone;

    @Bind(R.id.btnMapRefresh)
    Button btnMapRefresh;

    @Bind(R.id.btnMapLocation)
    Button btnMapLocation;

    @Bind(R.id.btnZoomIn)
    Button btnZoomIn;

    @Bind(R.id.btnZoomOut)
    Button btnZoomOut;

    @Bind(R.id.viewMap)
    MapView viewMap;

    /**
     * Taken from viewMap in onCreate; the map calls in this class go through it, so none may run
     * before onCreate sets it.
     */
    BaiduMap mBaiduMap;
    PoiSearch poiSearch;
    private BitmapDescriptor mIconMaker;
    boolean isFirstLoc = true;

    /**
     * keyword, latitude, longitude and city are set in onCreate and myLocation, and are read by
     * each of the three search methods.
     */
    private String keyword;
    private double latitude;
    private double
            longitude;

    private String city;

    /**
     * Every search asks for page 0 with up to 20 results; pageNum is not changed anywhere in this
     * class.
     */
    private int pageCapacity = 20;
    private int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_poisearch);
        ButterKnife.bind(this);
        initializeTitle();
        mBaiduMap = viewMap.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        // The activity itself is the click listener, and onClick tells the views apart by
        // identity.
        iviewPhone.setOnClickListener(this);

        View view = null;
        {
            // 隐藏地图自带的缩放控件
            int cc = viewMap.getChildCount();
            // view is reset to null on each pass that is not a ZoomControls, so after the loop it
            // holds the first ZoomControls child, or null when the map has none.
            for (int i = 0; i < cc; i++) {
                view = viewMap.getChildAt(i);
                if (view instanceof ZoomControls)
                    break;
                view = null;
            }
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            Intent intent = getIntent();
            // Without a keyword extra, a fixed default keyword is searched and shown in the title.
            if (intent.hasExtra("keyword")) {
                keyword = intent.getStringExtra("keyword");
            } else {
                keyword = "饭店";
            }
            mIconMaker = BitmapDescriptorFactory.fromResource(R.mipmap.poi_maker);
            // 定位初始化
            myLocation();
            setTitle("附近--" + keyword);
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(this);
            mBaiduMap.setTrafficEnabled(true);
            mBaiduMap.setOnMapTouchListener(this);
            nearbySearch();
            initMapClickEvent();
        }
    }

    // 定位我的位置
    private void myLocation() {

        // The position and city are read again from the app's location service on each call, so
        // the location button picks up newer values.
        ILocationService locationService = app.getDataServiceCenter().getLocationService();
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(locationService.getRadius())
                // 方向，顺时针0-360
                .direction(100).latitude(locationService.getLatitude())
                .longitude(locationService.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);

        // ll is built from the service values before the fallback below, so the map recentres on
        // those values while latitude and longitude may hold the fallback.
        LatLng ll = new LatLng(locationService.getLatitude(), locationService.getLongitude());
        latitude = locationService.getLatitude();
        longitude = locationService.getLongitude();
        city = locationService.getCity();
        // An empty city falls back to a fixed city name, which citySearch then uses.
        if (TextUtils.isEmpty(city))
            city = "北京市";
        // A non-positive coordinate counts as no position and both are replaced: for example 0.0
        // and 0.0 become 39.914271 and 116.380122 for the searches.
        if (latitude <= 0 || longitude <= 0) {
            longitude = 116.380122;
            latitude = 39.914271;
        }

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    private void initMapClickEvent() {
        btnMapRefresh.setOnClickListener(this);
        btnMapLocation.setOnClickListener(this);
        btnZoomIn.setOnClickListener(this);
        btnZoomOut.setOnClickListener(this);
        // A tap on the map outside a marker hides any open info window; onMapPoiClick does nothing
        // and returns false.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                mBaiduMap.hideInfoWindow();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Refresh runs a city-wide search for the same keyword rather than repeating the 10 km
        // search.
        if (v == btnMapRefresh) {
            citySearch();
        } else if (v == btnMapLocation) {
            myLocation();
        } else if (v == btnZoomIn) {
            // Zoom in is asked for when the current level is within the map's maximum; zoom out
            // only while the level is above the minimum.
            float lastFloat = mBaiduMap.getMapStatus().zoom;
            float maxFloat = mBaiduMap.getMaxZoomLevel();
            if (lastFloat <= maxFloat) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
            }
        } else if (v == btnZoomOut) {
            float lastFloat = mBaiduMap.getMapStatus().zoom;
            float minFloat = mBaiduMap.getMinZoomLevel();
            if (lastFloat > minFloat) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
            }
        } else if (v == iviewPhone && v.getTag() != null) {
            String phone = v.getTag().toString();
            if (!TextUtils.isEmpty(phone)) {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        // super.onClick runs for every click, including the views handled above.
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        // The map view and the search object are released before the parent's teardown runs.
        viewMap.onDestroy();
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or no match shows a toast; other error codes fall through with no feedback
        // and leave the existing markers.
        if (poiResult == null
                || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // clear removes the previous markers first. The overlay is registered as the marker
            // click listener so taps reach onPoiClick, and zoomToSpan fits the view to all
            // results.
            mBaiduMap.clear();
            PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(poiResult);
            overlay.addToMap();
            overlay.zoomToSpan();
            return;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    // 将覆盖物继承PoiOverylay即可，具体使用方式类似于BaiduMap中Marker的使用
    private class MyPoiOverlay extends PoiOverlay {
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            // index is the marker's position in the result given to setData, so it indexes
            // getAllPoi directly.
            PoiResult result = getPoiResult();
            List<PoiInfo> lists = result.getAllPoi();
            PoiInfo info = lists.get(index);
            // The phone number is handed to onClick through the tag; a null or empty number makes
            // the phone icon do nothing.
            iviewPhone.setTag(info.phoneNum);
            tvAddress.setText(info.address);
            tvName.setText(info.name);
            return super.onPoiClick(index);
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    private void citySearch() {
        // Searches the whole stored city, not the area around the position.
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
        citySearchOption.city(city);// 搜索城市
        citySearchOption.keyword(keyword);// 搜索关键字
        citySearchOption.pageCapacity(pageCapacity);// 每页条数
        citySearchOption.pageNum(pageNum);// 分页编号
        poiSearch.searchInCity(citySearchOption);
    }

    private void boundSearch() {
        PoiBoundSearchOption boundSearchOption = new PoiBoundSearchOption();
        // Builds a box 0.02 degrees of latitude by 0.024 of longitude centred on the position,
        // e.g. latitude 39.914271 gives 39.904271 to 39.924271.
        LatLng southwest = new LatLng(latitude - 0.01, longitude - 0.012);
        LatLng northeast = new LatLng(latitude + 0.01, longitude + 0.012);
        LatLngBounds bounds = new LatLngBounds.Builder().include(southwest).include(northeast).build();// 利用左下角和右上角经纬度坐标点，生成一个bounds
        boundSearchOption.bound(bounds);
        boundSearchOption.pageCapacity(pageCapacity);
        boundSearchOption.keyword(keyword);
        boundSearchOption.pageNum(pageNum);//分页编号
        poiSearch.searchInBound(boundSearchOption);
    }

    private void nearbySearch() {
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(new LatLng(latitude, longitude));
        nearbySearchOption.keyword(keyword);
        // A radius of 10000 metres gives the 10 km search area.
        nearbySearchOption.radius(10000);
        nearbySearchOption.pageCapacity(pageCapacity);
        nearbySearchOption.pageNum(pageNum);
        poiSearch.searchNearby(nearbySearchOption);
    }

}
