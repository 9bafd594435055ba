// Stand-in for the Baidu location SDK's LocationClient (not served by any registry): the position comes from the
// settings pano3d.location.lat / pano3d.location.lng (default Beijing) and reaches the listeners on the main thread,
// once per start() or every scanSpan ms until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(this::deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver() {
        if (!started) return;
        BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("pano3d.location.lat", "39.9042")),
                Double.parseDouble(System.getProperty("pano3d.location.lng", "116.4074")), BDLocation.TypeGpsLocation);
        if (option.getScanSpan() >= 1000) handler.postDelayed(this::deliver, option.getScanSpan());
        else started = false;
        for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(location);
    }
}
