/*
 * Adds the MD5 hex digest of the app's first signing certificate to the report JSON under
 * "sig_hash". Package info is requested with the signatures flag. If the package info or its
 * signatures are missing or empty, or hashing fails, the key is left out.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureHashProvider extends DataCollector {

    public final Context context;

    public SignatureHashProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean collect(JSONObject json) throws JSONException {
        String sigHash = null;

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is logged and handled the same as having no signatures.
            Logger.logError("U SHALL NOT PASS!", e);
        }
        if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0 && packageInfo.signatures[0] != null) {
            byte[] cert = packageInfo.signatures[0].toByteArray();
            // An empty certificate is skipped instead of being hashed.
            if (cert != null && cert.length != 0) {
                try {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(cert);
                    sigHash = HexUtil.toHex(md.digest());
                } catch (Exception ignored) {
                }
            }
        }
        if (sigHash != null)
            json.put("sig_hash", sigHash);

        // Returns true even when no hash was added, unlike OaidInfoProvider, which returns false
        // when nothing is found.
        return true;
    }

}
