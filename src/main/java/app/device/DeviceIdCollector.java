/*
 * Builds the device-identity part of a JSON header by adding carrier name, operator code, a client
 * UDID and an open UDID to the caller's object. Each UDID is read first from a static cache on
 * DeviceIdState. On a cache miss it comes from private shared preferences and a file store, or is
 * newly generated and written to both. The open UDID prefers the system ANDROID_ID and falls back
 * to a random hex id. The state object is taken from headerBuilder.deviceIdSource and must be
 * non-null, or requireNonNull throws before any UDID is added.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogStrings;

public class DeviceIdCollector extends BaseIdProvider {
    public final Context context;
    public final HeaderBuilder headerBuilder;

    /**
     * Always returns true; failures while deriving an id are logged and leave that id empty or
     * null rather than aborting the header.
     */
    @Override
    public boolean collect(JSONObject jsonObject) throws JSONException {
        // Carrier fields are skipped entirely when the telephony service is unavailable, so
        // callers must not assume they are present.
        final TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            HeaderBuilder.putString(jsonObject, "carrier", telephonyManager.getNetworkOperatorName());
            HeaderBuilder.putString(jsonObject, "mcc_mnc", telephonyManager.getNetworkOperator());
        }
        final DeviceIdState clientUdidState = (DeviceIdState) this.headerBuilder.deviceIdSource;
        Objects.requireNonNull(clientUdidState);
        String clientUdid;
        // The static cache is shared across instances, so the preference and file work runs at
        // most once per process after a successful derivation.
        if (!TextUtils.isEmpty(DeviceIdState.cachedClientUdid)) {
            clientUdid = DeviceIdState.cachedClientUdid;
        } else {
            try {
                SharedPreferences prefs = clientUdidState.context.getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE);
                clientUdid = prefs.getString("clientudid", null);
                // When the stored preference value is not a valid id, a new random UUID is made; a
                // valid id returned by the file store replaces it, so an id persisted in the file
                // wins over the fresh one.
                if (!LogStrings.isValidId(clientUdid)) {
                    clientUdid = UUID.randomUUID().toString();
                    String path = DeviceIdState.getFilePath("clientudid.dat", null);
                    String stored = clientUdidState.fileStore.syncClientUdid(path, clientUdid);
                    if (LogStrings.isValidId(stored)) {
                        clientUdid = stored;
                    }
                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("clientudid", clientUdid);
                    editor.commit();
                } else {
                    // A valid preference value is passed to the file store and the return value is
                    // ignored; the preference stays the source of truth.
                    clientUdidState.fileStore.syncClientUdid(clientUdid, null);
                }
                if (!TextUtils.isEmpty(clientUdid)) {
                    clientUdid = clientUdid + clientUdidState.idSuffix;
                }
                // Only reached on the success path; after an exception the cache stays empty, so
                // the next call retries the whole derivation.
                DeviceIdState.cachedClientUdid = clientUdid;
            } catch (Exception e) {
                Logger.logError("", e);
                clientUdid = "";
            }
        }
        HeaderBuilder.putString(jsonObject, "clientudid", clientUdid);
        final DeviceIdState openUdidState = (DeviceIdState) this.headerBuilder.deviceIdSource;
        Objects.requireNonNull(openUdidState);

        String openUdid;
        if (!TextUtils.isEmpty(DeviceIdState.cachedOpenUdid)) {
            openUdid = DeviceIdState.cachedOpenUdid;
        } else {
            final Context appContext = openUdidState.context;
            try {
                openUdid = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Logger.logError("", e);
                openUdid = null;
            }

            try {
                // One fixed ANDROID_ID value is rejected like an invalid one and sends control to
                // the locally generated id.
                if (LogStrings.isValidId(openUdid) && !"9774d56d682e549c".equals(openUdid)) {
                    openUdid = openUdidState.primaryStore.syncOpenUdid(null, openUdid);
                } else {
                    final SharedPreferences prefs = openUdidState.context.getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE);
                    String localOpenUdid = prefs.getString("openudid", null);
                    if (!LogStrings.isValidId(localOpenUdid)) {
                        final SecureRandom secureRandom = new SecureRandom();
                        // 80 random bits in hex give up to 20 characters; shorter results are
                        // left-padded below, e.g. a 4-character "1a2b" becomes nine F's then
                        // "1a2b", 13 characters in total.
                        localOpenUdid = new BigInteger(80, secureRandom).toString(16);
                        if (localOpenUdid.charAt(0) == '-') {
                            localOpenUdid = localOpenUdid.substring(1);
                        }
                        // Pad to 13 characters with leading 'F'
                        final int padding = 13 - localOpenUdid.length();
                        if (padding > 0) {
                            final StringBuilder sb = new StringBuilder();
                            for (int i = padding; i > 0; --i) {
                                sb.append('F');
                            }
                            sb.append(localOpenUdid);
                            localOpenUdid = sb.toString();
                        }
                        final String path = DeviceIdState.getFilePath("openudid.dat", null);
                        final String stored = openUdidState.fileStore.syncOpenUdid(path, localOpenUdid);
                        if (LogStrings.isValidId(stored)) {
                            localOpenUdid = stored;
                        }
                        final SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("openudid", localOpenUdid);
                        editor.commit();
                    } else {
                        // As with the client id, a valid stored value is handed to the file store
                        // without using its result.
                        openUdidState.fileStore.syncOpenUdid(localOpenUdid, null);
                    }
                    openUdid = localOpenUdid;
                }
            } catch (Exception ex) {
                Logger.logError("", ex);
            }
            // The suffix is appended only to a non-empty id, and only a non-empty result is
            // cached, so a failed lookup is retried on the next call.
            if (!TextUtils.isEmpty(openUdid)) {
                openUdid = LogStrings.newBuilder(openUdid).append(openUdidState.idSuffix).toString();
            }
            if (!TextUtils.isEmpty(openUdid)) {
                DeviceIdState.cachedOpenUdid = openUdid;
            }
        }
        HeaderBuilder.putString(jsonObject, "openudid", openUdid);
        // In new-user mode any "google_aid" already placed in the object by earlier code is
        // removed before the header is returned.
        if (DeviceConfig2.isNewUserMode(this.context)) {
            jsonObject.remove("google_aid");
        }
        return true;
    }

    public DeviceIdCollector(Context context, HeaderBuilder header) {
        super(false, false);
        this.context = context;
        this.headerBuilder = header;
    }
}
