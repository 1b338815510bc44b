/*
 * Shows goods on a Baidu map: the inherited loader fills the goods list, and each parsed response
 * replaces the markers with one per good at its start coordinates, each carrying the GoodsEntity
 * in its extra bundle. Tapping a marker builds an info window from that entity, tapping the window
 * opens UiGoodsInfoActivity with it, and tapping the map hides the window. The refresh, location
 * and zoom buttons are routed through onClick, and setMapDiaplayLocation geocodes a province and
 * city on a background thread before moving the map on the UI thread. mBaiduMap is set in
 * onCreateView and every map call depends on it.
 */
package com.bx.hmm.vehicle.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bx.hmm.service.cache.ImageCache;
import com.bx.hmm.service.net.INetService;
import com.bx.hmm.service.net.location.ILocationService;
import com.bx.hmm.vehicle.HmmApplication;
import com.bx.hmm.vehicle.R;
import com.bx.hmm.vehicle.entity.GoodsEntity;
import com.bx.hmm.vehicle.ui.UiGoodsInfoActivity;
import com.bx.hmm.vehicle.uitl.HmmNetworkUrl;
import com.bx.hmm.vehicle.view.CircleImageView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's ValidFragment check is suppressed because the only constructor takes the parent
 * UiFindGoodsFragment instead of having no arguments.
 */
@SuppressLint("ValidFragment")
public class UiMapListFragment extends UiShipperGoodsFragment {
    @Bind(R.id.bmapView)
    MapView mMapView;
    /**
     * Taken from mMapView in onCreateView; all markers, windows and camera moves go through it.
     */
    BaiduMap mBaiduMap;
    @Bind(R.id.btnMapRefresh)
    Button btnMapRefresh;
    @Bind(R.id.btnMapLocation)
    Button btnMapLocation;
    @Bind(R.id.btnZoomIn)
    Button btnZoomIn;
    @Bind(R.id.btnZoomOut)
    Button btnZoomOut;

    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * A single icon descriptor shared by every marker, created once per view creation.
     */
    private BitmapDescriptor mIconMaker;
    private InfoWindow mInfoWindow;
    boolean isFirstLoc = true;


    /**
     * Index 0 repeats the first name so a month number from 1 to 12 indexes directly: "03" parses
     * to 3 and yields 三月; a number above 12 throws ArrayIndexOutOfBoundsException.
     */
    private String[] months = new String[]{"一月", "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    private BitmapDescriptor bitmap;

    public UiMapListFragment(UiFindGoodsFragment fragment) {
        super(fragment);
        this.findModel = "map";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_map_list, container, false);
        // Binding must precede any use of mMapView and the buttons, including the map setup below.
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(false);
        // Scans the MapView's children for the built-in ZoomControls and hides the first one
        // found; btnZoomIn and btnZoomOut take its place.
        int childCount = mMapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        if (null != zoom) {
            zoom.setVisibility(View.GONE);
        }
        mIconMaker = BitmapDescriptorFactory.fromResource(R.mipmap.goods_location_make);
        direction = "none";
        dataSyn();
        initMarkerClickEvent();
        initMapClickEvent();
        myLocation();

        return view;
    }

    /**
     * Routes the four buttons to onClick; a tap on empty map hides any open info window, and POI
     * taps return false so they are not consumed.
     */
    private void initMapClickEvent() {
        btnMapRefresh.setOnClickListener(UiMapListFragment.this);
        btnMapLocation.setOnClickListener(UiMapListFragment.this);
        btnZoomIn.setOnClickListener(UiMapListFragment.this);
        btnZoomOut.setOnClickListener(UiMapListFragment.this);

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }
        });

    }

    private void initMarkerClickEvent() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // The Bundle under "goods" is attached to every marker in addOwnerOverlay, so each
                // marker here carries its entity.
                GoodsEntity order = (GoodsEntity) marker.getExtraInfo().get("goods");
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ui_map_make, null);
                // The entity is stored as the view's tag so the click listener reads it back from
                // the clicked view.
                view.setTag(order);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsEntity goods = (GoodsEntity) view.getTag();
                        if (goods != null) {
                            Intent intent = new Intent(getActivity(), UiGoodsInfoActivity.class);
                            intent.putExtra("data", goods);
                            startActivity(intent);
                        }
                    }
                });
                TextView txtStartCity = (TextView) view.findViewById(R.id.txtStartCity);
                String startCity = order.getStartCity();
                // Drops the last character of the city name, e.g. "ABC" becomes "AB"; an empty
                // name is left as is. The end city below is trimmed the same way.
                if (startCity.length() > 0) {
                    startCity = startCity.substring(0, startCity.length() - 1);
                }
                txtStartCity.setText(startCity);

                TextView txtDistance = (TextView) view.findViewById(R.id.txtDistance);
                txtDistance.setText(order.getDistance() + "Km");

                TextView txtEndCity = (TextView) view.findViewById(R.id.txtEndCity);
                String endCity = order.getEndCity();
                if (endCity.length() > 0) {
                    endCity = endCity.substring(0, endCity.length() - 1);
                }
                txtEndCity.setText(endCity);

                CircleImageView headImage = (CircleImageView) view.findViewById(R.id.cvHeadImage);
                TextView tvOwnerName = (TextView) view.findViewById(R.id.txtGoodsUserName);
                String name = order.getName();
                // Shows only the first character plus an honorific chosen by sex: "男" and any
                // unrecognised value get 先生 and the man image, "女" gets 女士 and the woman image. An
                // empty name leaves the label empty and the image as the layout has it.
                if (name.length() > 0) {
                    name = name.substring(0, 1);

                    if (TextUtils.equals(order.getSex(), "男")) {
                        name += "先生";
                        headImage.setImageResource(R.mipmap.shipper_man);
                    } else if (TextUtils.equals(order.getSex(), "女")) {
                        name += "女士";
                        headImage.setImageResource(R.mipmap.shipper_woman);
                    } else {
                        name += "先生";
                        headImage.setImageResource(R.mipmap.shipper_man);
                    }
                }
                tvOwnerName.setText(name);
                // With a non-empty portrait path, the image is loaded through the app's image
                // cache from HmmNetworkUrl.HmmUrl plus that path, with the shipper_man resource
                // passed alongside.
                if (!TextUtils.isEmpty(order.getHeadPortraits())) {
                    HmmApplication app = HmmApplication.get(getActivity());
                    ImageCache ic = app.getDataServiceCenter().getDataCache().getImageCache();
                    ic.loadImage(HmmNetworkUrl.HmmUrl + order.getHeadPortraits(), R.mipmap.shipper_man, headImage);

                }

                TextView txtMonth = (TextView) view.findViewById(R.id.txtGoodsMonth);
                // sendTime must split on '-' into exactly three parts; anything else yields empty
                // month and day, and a non-numeric month or day throws NumberFormatException.
                txtMonth.setText(getMonth(order.getSendTime()));

                TextView txtDay = (TextView) view.findViewById(R.id.txtGoodsDay);
                txtDay.setText(getDay(order.getSendTime()));

                TextView txtGoodsName = (TextView) view.findViewById(R.id.txtGoodsName);
                txtGoodsName.setText(order.getGoodsCategory() + "-" + order.getGoodsName());

                TextView txtVehicleInfo = (TextView) view.findViewById(R.id.txtVehicleInfo);
                txtVehicleInfo.setText(order.getVehicleCategory() + "-" + order.getVehicleLength() + "-" + order.getVehicleWeight());

                // The window is anchored 18 pixels above the marker's screen point: a marker drawn
                // at (200, 300) gives (200, 282), which is converted back to a LatLng for the
                // InfoWindow, which adds its own -7 y-offset.
                LatLng ll = marker.getPosition();
                Point p = mBaiduMap.getProjection().toScreenLocation(ll);
                p.y -= 18;
                LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
                InfoWindow mInfoWindow = new InfoWindow(view, llInfo, -7);
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning true marks the marker click as handled.
                return true;
            }
        });
    }

    /**
     * Geocodes prov + city, appended to the URL unencoded, on a new thread and animates the map to
     * the result; nothing happens if app has no net service, and any HTTP, I/O or JSON failure
     * leaves the map where it is.
     */
    public void setMapDiaplayLocation(String prov, String city) {
        String url = HmmNetworkUrl.BaiduSeUrl + "&address=" + prov + city;
        INetService service = app.getNetService();
        if (service != null) {
            final String finalUrl = url;
            Thread baiduSearch = new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(finalUrl)
                            .get()
                            .build();
                    try {
                        Response response = client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            String item = response.body().string();
                            if (!TextUtils.isEmpty(item)) {
                                // Keeps the text between the first '(' and the last ')':
                                // "cb({...})" becomes "{...}". Without ')' the end is the length,
                                // and without '(' the start is 0, so plain JSON passes through
                                // unchanged.
                                int startIndex = item.indexOf('(') + 1;
                                int endIndex = item.lastIndexOf(')');
                                if (endIndex == -1) {
                                    endIndex = item.length();
                                }
                                item = item.substring(startIndex, endIndex);
                                try {
                                    JSONObject jitem = new JSONObject(item);
                                    int status = jitem.getInt("status");
                                    // Only status 0 moves the map; other statuses are ignored.
                                    if (status == 0) {
                                        JSONObject ritem = jitem.getJSONObject("result");
                                        if (ritem != null) {
                                            JSONObject litem = ritem.getJSONObject("location");
                                            if (litem != null) {
                                                double latitude = litem.getDouble("lat");
                                                double longitude = litem.getDouble("lng");
                                                LatLng ll = new LatLng(latitude, longitude);
                                                final MapStatusUpdate u = MapStatusUpdateFactory
                                                        .newLatLng(ll);
                                                // Handed from the background thread started below
                                                // to the UI thread, the only one the map takes.
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mBaiduMap.animateMapStatus(u);
                                                    }
                                                });
                                            }

                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            response.body().close();
                        }
                    } catch (IOException e) {
                    }
                }
            });
            baiduSearch.start();
        }
    }

    /**
     * Resets the inherited page index to 0, lets the parent fragment show its loading state, and
     * reloads.
     */
    @Override
    public void updataContent() {
        this.pages = 0;
        this.fragment.loadingContent(true);
        this.dataSyn();
    }

    /**
     * For "a-03-7" the parts are ["a", "03", "7"], so the month is 3 and the result 三月; the first
     * part is never parsed.
     */
    private String getMonth(String date) {
        String s;
        if (TextUtils.isEmpty(date))
            s = "";
        else {
            String[] items = date.split("-");
            if (items.length == 3) {
                int mouth = Integer.parseInt(items[1]);
                s = months[mouth];
            } else
                s = "";
        }
        return s;
    }

    /**
     * Returns the day with at least two digits: "a-03-7" gives "07", "a-03-12" gives "12"; a time
     * after the day, as in "7 10:00", makes parseInt throw.
     */
    private String getDay(String date) {
        String s;
        if (TextUtils.isEmpty(date))
            s = "";
        else {
            String[] items = date.split("-");
            if (items.length == 3) {
                int day = Integer.parseInt(items[2]);
                if (day < 10)
                    s = "0" + day;
                else
                    s = Integer.toString(day);
            } else
                s = "";
        }
        return s;
    }

    @Override
    protected void dataSyn() {
        super.dataSyn();
    }

    /**
     * Clears the inherited goods list before the superclass parses, so the markers drawn next
     * reflect only this response.
     */
    @Override
    protected void LoadingDataToObject(String item) {
        goods.clear();
        super.LoadingDataToObject(item);
        addOwnerOverlay();
    }

    public void addOwnerOverlay() {
        try {
            // Removes all earlier markers and any shown info window before redrawing.
            mBaiduMap.clear();
            LatLng latLng = null;
            OverlayOptions overlayOptions = null;
            Marker marker = null;
            for (GoodsEntity item : goods) {
                latLng = new LatLng(item.getStartLatitude(), item.getStartLongitude());
                overlayOptions = new MarkerOptions().position(latLng)
                        .icon(mIconMaker).zIndex(0);
                marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", item);
                marker.setExtraInfo(bundle);

            }
            // Centers on the last good's start point. With no goods latLng is still null; whatever
            // that throws is caught below, and myLocation still runs afterward.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);

            mBaiduMap.setMapStatus(u);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after centering, so a known location animates the map away from the last marker.
        myLocation();
    }

    /**
     * Zooms out to level 5 only when neither latitude nor longitude is positive, e.g. (0, 0); a
     * point such as (0, 116) takes the other branch, which sets the location data and animates to
     * it.
     */
    private void myLocation() {
        if (app != null) {
            ILocationService location = app.getDataServiceCenter().getLocationService();
            if(!(location.getLatitude() > 0.0) && !(location.getLongitude() > 0.0)) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(5f).build()));
            } else {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnMapRefresh) {
            // Refresh reloads without resetting the page index, unlike updataContent.
            dataSyn();
        } else if (view == btnMapLocation) {
            myLocation();
        } else if (view == btnZoomIn) {
            float zoomLevel = mBaiduMap.getMapStatus().zoom;
            float zoomMaxLevel = mBaiduMap.getMaxZoomLevel();
            // Zoom-in is sent up to and including the maximum level, while zoom-out needs a level
            // strictly above the minimum.
            if (zoomLevel <= zoomMaxLevel) {
                MapStatusUpdate u = MapStatusUpdateFactory.zoomIn();
                mBaiduMap.setMapStatus(u);
            }
        } else if (view == btnZoomOut) {
            float zoomLevel = mBaiduMap.getMapStatus().zoom;
            float zoomMinLevel = mBaiduMap.getMinZoomLevel();
            if (zoomLevel > zoomMinLevel) {
                MapStatusUpdate u = MapStatusUpdateFactory.zoomOut();
                mBaiduMap.setMapStatus(u);
            }
        }
        // Every click, including the four map buttons, is also passed to the superclass handler.
        super.onClick(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed with its view, before unbinding clears the field; a view
        // built again gets a new map.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
