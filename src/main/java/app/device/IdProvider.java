/*
 * Contract for sources that report an OAID and a limit-tracking flag through IdResult.
 */
package app.device;

import android.content.Context;

public interface IdProvider {

    class IdResult {
        public String oaid;
        public boolean limitTracking;
    }

    boolean isSupported(Context context);

    IdResult getIds(Context context);

}
