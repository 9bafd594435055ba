// Stand-in for the Baidu map SDK's GeoCoder (not served by any registry): reverse geocoding answers the nearest
// city of a small table (the backend replacement's domestic cities), on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    // city, address, latitude, longitude
    private static final Object[][] CITIES = {
            {"北京", "北京市", 39.9042, 116.4074}, {"上海", "上海市", 31.2304, 121.4737},
            {"广州", "广东省广州市", 23.1291, 113.2644}, {"深圳", "广东省深圳市", 22.5431, 114.0579},
            {"杭州", "浙江省杭州市", 30.2741, 120.1551}, {"成都", "四川省成都市", 30.5728, 104.0668},
            {"西安", "陕西省西安市", 34.3416, 108.9398}, {"南京", "江苏省南京市", 32.0603, 118.7969},
            {"重庆", "重庆市", 29.5630, 106.5516}, {"苏州", "江苏省苏州市", 31.2990, 120.5853},
            {"厦门", "福建省厦门市", 24.4798, 118.0894}, {"桂林", "广西壮族自治区桂林市", 25.2342, 110.1799}};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** A destroyed coder searches no more: false, and no answer. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed) return false;
        LatLng p = option.location;
        Object[] nearest = CITIES[0];
        double best = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double dLat = (Double) c[2] - p.latitude;
            double dLng = ((Double) c[3] - p.longitude) * Math.cos(Math.toRadians(p.latitude));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = c;
            }
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult((String) nearest[1], (String) nearest[0]);
        OnGetGeoCoderResultListener l = listener;
        handler.post(() -> {
            if (l != null) l.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        destroyed = true;
    }
}
