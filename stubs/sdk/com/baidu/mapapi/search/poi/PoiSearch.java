// Stand-in for the Baidu map SDK's PoiSearch: searches a small table of places of its own, by keyword
// (in name or address), by distance, by city or by box, and posts the PoiResult to the listener on the
// main looper. Positions and phone numbers are approximate sample data.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches run locally over the fixed PLACES table in this stub, with keyword, distance, city and
 * box filters applied here, unlike the SDK, whose PoiSearch sends each query to Baidu's online
 * search service.
 */
public class PoiSearch {
    // city, name, address, phone, latitude, longitude
    private static final String[][] PLACES = {
            {"北京市", "北京饭店", "北京市东城区东长安街33号", "010-65137766", "39.9093", "116.4112"},
            {"北京市", "民族饭店", "北京市西城区复兴门内大街51号", "010-66014466", "39.9069", "116.3594"},
            {"北京市", "全聚德烤鸭店(前门店)", "北京市东城区前门大街30号", "010-67011379", "39.8973", "116.3974"},
            {"北京市", "中国银行(总行营业部)", "北京市西城区复兴门内大街1号", "95566", "39.9075", "116.3655"},
            {"北京市", "中国工商银行(总行营业部)", "北京市西城区复兴门内大街55号", "95588", "39.9069", "116.3578"},
            {"北京市", "西单大悦城", "北京市西城区西单北大街131号", "010-66517777", "39.9109", "116.3733"},
            {"北京市", "首都机场T3航站楼停车场", "北京市顺义区首都机场T3航站楼", "", "40.0540", "116.6100"},
            {"北京市", "中国石化加油站(阜成门站)", "北京市西城区西二环阜成门桥南", "010-68011234", "39.9230", "116.3560"},
            {"北京市", "中国石油加油站(广安门站)", "北京市西城区广安门外大街", "010-63401234", "39.8920", "116.3490"},
            {"北京市", "车友轮胎修理店", "北京市丰台区南三环西路88号", "010-67501234", "39.8570", "116.3640"},
            {"北京市", "京西物流园", "北京市丰台区西四环南路", "010-63801234", "39.8650", "116.3200"},
            {"北京市", "老胡同家常餐馆", "北京市西城区西四北大街", "010-66101234", "39.9280", "116.3720"},
            {"北京市", "顺达汽车修理厂", "北京市海淀区西三环北路", "010-68401234", "39.9400", "116.3110"},
            {"北京市", "京开高速货车服务区", "北京市丰台区京开高速", "", "39.8400", "116.3600"},
            {"北京市", "物美超市(新街口店)", "北京市西城区新街口北大街", "010-66181234", "39.9440", "116.3700"},
            {"北京市", "西单公共停车场", "北京市西城区西单北大街", "", "39.9100", "116.3740"},
            {"上海市", "和平饭店", "上海市黄浦区南京东路20号", "021-61386888", "31.2408", "121.4904"},
    };

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        this.listener = null;
    }

    public boolean searchNearby(PoiNearbySearchOption o) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (String[] row : PLACES) {
            PoiInfo p = match(row, o.keyword);
            if (p != null && distance(o.location, p.location) <= o.radius) found.add(p);
        }
        final LatLng c = o.location;
        java.util.Collections.sort(found, new java.util.Comparator<PoiInfo>() {
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(c, a.location), distance(c, b.location));
            }
        });
        return deliver(found, o.pageCapacity, o.pageNum);
    }

    public boolean searchInCity(PoiCitySearchOption o) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (String[] row : PLACES) {
            PoiInfo p = match(row, o.keyword);
            if (p != null && (o.city == null || row[0].contains(o.city) || o.city.contains(row[0]))) found.add(p);
        }
        return deliver(found, o.pageCapacity, o.pageNum);
    }

    public boolean searchInBound(PoiBoundSearchOption o) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        LatLngBounds b = o.bound;
        for (String[] row : PLACES) {
            PoiInfo p = match(row, o.keyword);
            if (p != null && p.location.latitude >= b.southwest.latitude && p.location.latitude <= b.northeast.latitude
                    && p.location.longitude >= b.southwest.longitude && p.location.longitude <= b.northeast.longitude)
                found.add(p);
        }
        return deliver(found, o.pageCapacity, o.pageNum);
    }

    private static PoiInfo match(String[] row, String keyword) {
        if (keyword != null && !row[1].contains(keyword) && !row[2].contains(keyword)) return null;
        PoiInfo p = new PoiInfo();
        p.name = row[1];
        p.address = row[2];
        p.phoneNum = row[3];
        p.location = new LatLng(Double.parseDouble(row[4]), Double.parseDouble(row[5]));
        return p;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dla = la2 - la1, dlo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private boolean deliver(List<PoiInfo> found, int pageCapacity, int pageNum) {
        int from = Math.min(found.size(), pageCapacity * pageNum);
        final PoiResult result = new PoiResult(new ArrayList<PoiInfo>(found.subList(from, Math.min(found.size(), from + pageCapacity))));
        final OnGetPoiSearchResultListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                l.onGetPoiResult(result);
            }
        });
        return true;
    }
}
