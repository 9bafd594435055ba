/*
 * Writes the SIM card's country code, as TelephonyManager reports it, into the JSON under
 * "sim_region".
 */
package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前sim卡地区
 */
public class SimRegionParam 
        extends DataCollector {

    public final Context context;

    public SimRegionParam(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fill(JSONObject json) throws JSONException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountry = tm.getSimCountryIso();
        // The raw value is passed on, and it can be empty when no SIM country is available.
        HeaderBuilder.put(json, "sim_region", simCountry);
        return true;
    }


}
