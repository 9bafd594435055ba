/*
 * Process-wide fan-out point for analytics events. One lazily created instance forwards each
 * onEvent and onEventDetail call, unchanged, to every listener in its set.
 */
package app.device;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import events.EventListener;

public class EventDispatcher implements EventListener {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile EventDispatcher instance;
    /**
     * Copy-on-write lets listeners be added or removed while a dispatch loop iterates, and the set
     * semantics drop duplicate registrations.
     */
    public final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEvent(String eventName, JSONObject param) {
        for (EventListener listener : this.listeners) {
            listener.onEvent(eventName, param);
        }
    }

    @Override
    public void onEventDetail(String category, String tag, String label, long value, long extValue, String params) {
        for (EventListener listener : this.listeners) {
            listener.onEventDetail(category, tag, label, value, extValue, params);
        }
    }
}
