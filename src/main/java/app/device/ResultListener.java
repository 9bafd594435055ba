package app.device;

import org.json.JSONArray;

/**
 * Callback receiving JSON array results tagged by type, with an enabled switch.
 */
public interface ResultListener {

    boolean isEnabled();

    void onResult(String type, JSONArray result);
}
