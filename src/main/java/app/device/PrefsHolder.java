/*
 * Process-wide static slot for one shared SharedPreferences instance.
 */
package app.device;

import android.content.SharedPreferences;

public final class PrefsHolder {

    public static SharedPreferences prefs;

}
