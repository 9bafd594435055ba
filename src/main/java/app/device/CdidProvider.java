/*
 * Supplies a per-install identifier: a random UUID saved under "cdid" in the SharedPreferences
 * passed as the first argument, created on first request and reused after that.
 */
package app.device;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class CdidProvider {

    public static Factory<String> cdid = new Factory<String>() {
        @Override
        public String create(Object[] args) {
            SharedPreferences prefs = (SharedPreferences) args[0];
            String cdid = prefs.getString("cdid", "");
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                prefs.edit().putString("cdid", cdid).apply();
            }
            return cdid;
        }
    };
}
