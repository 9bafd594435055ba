/*
 * Reads the OAID from a system class found by reflection. The static block runs once per class
 * load. It looks up the class, creates one instance and finds its getOAID(Context) method, leaving
 * null wherever a step fails. isSupported is true only when all three were found.
 */
package app.device;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public final class OaidReflectionProvider implements IdProvider {

    public static Class<?> idProviderClass;
    public static Object idProvider;
    public static Method getOaidMethod;


    static  {
        Class<?> providerClass = null;
        Object provider = null;
        Method getOaid = null;
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            provider = providerClass.newInstance();
            getOaid = providerClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            // A failure leaves the later steps' values null; whatever was found is still assigned
            // below.
            Log.e(OaidSession.TAG, "Api#static reflect exception! " + e.getMessage(), null);
        }
        idProviderClass = providerClass;
        idProvider = provider;
        getOaidMethod = getOaid;
    }

    @Override
    public boolean isSupported(Context context) {
        return idProviderClass != null && idProvider != null && getOaidMethod != null;
    }

    @Override
    public IdResult getIds(Context context) {
        try {
            IdResult result = new IdResult();
            // limitTracking stays false; only oaid is filled in.
            result.oaid = null;
            if (idProvider != null && getOaidMethod != null) {
                try {
                    Object oaidValue = getOaidMethod.invoke(idProvider, context);
                    // A null return or a failed call leaves oaid null, but a result object is
                    // still returned.
                    if (oaidValue != null) {
                        // A non-string return makes this cast throw, and the inner catch swallows
                        // it.
                        result.oaid = (String) oaidValue;
                    }
                } catch (Exception ignored) {
                }
            }
            return result;
        } catch (Exception e) {
            Logger.logError("", e);
            return null;
        }
    }
}
