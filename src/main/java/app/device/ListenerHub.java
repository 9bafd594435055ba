/*
 * Process-wide singleton that passes tracker status and event callbacks on to every registered
 * listener. The copy-on-write set holds each listener once and lets listeners be added or removed
 * while a callback loop runs.
 */
package app.device;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import trackerapi.TrackerListener;

public class ListenerHub implements TrackerListener {

    public volatile static ListenerHub instance;

    public final CopyOnWriteArraySet<TrackerListener> listeners = new CopyOnWriteArraySet<>();

    public static ListenerHub getInstance() {
        // Double-checked locking; the volatile field ensures other threads see a fully built
        // instance.
        if (instance == null)
            synchronized (ListenerHub.class) {
                if (instance == null)
                    instance = new ListenerHub();
            }
        return instance;
    }


    @Override
    public void onStatus(long absoluteTs, String status) {
        for (TrackerListener listener:listeners)
            listener.onStatus(absoluteTs, status);
    }

    @Override
    public void onEvent(long absoluteTs, String eventName, JSONObject json) {
        // Each listener receives the same JSONObject in turn.
        for (TrackerListener listener:listeners)
            listener.onEvent(absoluteTs, eventName, json);
    }

}
