/*
 * Adds the OAID to the report JSON. It gets the shared session from ModuleFactories and starts
 * loading. If the result map is not ready yet, it waits up to 100 ms for the session lock and then
 * reads the map again. The map is stored under "oaid", and collect returns true only when a map
 * was found.
 */
package app.device;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class OaidInfoProvider extends DataCollector {

    public final Context context;
    public final PrefsHolder holder;

    public OaidInfoProvider(Context context, PrefsHolder holder) {
        super(true, false);
        this.context = context;
        this.holder = holder;
    }

    @Override
    public boolean collect(JSONObject json) throws JSONException {
        Map<String, String> oaidInfo = null;
        long start = SystemClock.elapsedRealtime();
        OaidSession session = ModuleFactories.oaidSession.get(context);
        // On an unsupported device, loading is skipped and no oaid is reported.
        if (session.supported) {
            session.load();
            Log.v(OaidSession.TAG, "Oaid#getOaid timeoutMills=100", null);
            if (session.apiMap == null) {
                // Wait at most 100 ms for a pending query to publish its result
                long lockStart = SystemClock.elapsedRealtime();
                boolean locked = false;
                try {
                    // tryLock returns as soon as the lock is free or after 100 ms; the lock is
                    // released right away, because only the wait matters.
                    locked = session.lock.tryLock(100L, TimeUnit.MILLISECONDS);
                    Log.d(OaidSession.TAG, "Oaid#getOaid locked=" + locked + ", took "
                            + (SystemClock.elapsedRealtime() - lockStart) + " ms", null);
                } catch (InterruptedException e) {
                    // After an interrupt, the current map is still read below.
                    Logger.logError("", e);
                } finally {
                    if (locked)
                        session.lock.unlock();
                }
            }
            Log.v(OaidSession.TAG, "Oaid#getOaid return apiMap=" + session.apiMap, null);
            // Read after the wait, so a map published in the meantime is picked up; it can still
            // be null.
            oaidInfo = session.apiMap;
        }
        Log.d("TrackerDr", ModuleFactories.tag + "getOaid takes " + (SystemClock.elapsedRealtime() - start) + " ms", null);
        if (oaidInfo != null) {
            // The map becomes a nested object, e.g. {"oaid": {...}}.
            json.put("oaid", new JSONObject(oaidInfo));
            return true;
        }
        return false;
    }

}
