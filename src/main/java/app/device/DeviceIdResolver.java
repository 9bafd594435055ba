package app.device;

import android.text.TextUtils;

import app.common.LogStrings;

/**
 * Resolver is used raw, so values are cast to String, and any other type throws
 * ClassCastException.
 */
public class DeviceIdResolver implements IdCache.Resolver {

    public final IdCache idCache;

    @Override
    public boolean isValid(Object value) {
        return !TextUtils.isEmpty((String) value);
    }

    @Override
    public void save(Object value) {
        String str = (String) value;
        idCache.put("device_id", str);
    }

    @Override
    public Object fetch() {
        return idCache.get("device_id");
    }

    @Override
    public Object merge(Object newValue, Object oldValue, IdCache parent) {
        String newValue1 = (String) newValue;
        String oldValue1 = (String) oldValue;
        // The parent runs the same resolution against its own device_id entry.
        return parent.getDeviceId(newValue1, oldValue1);
    }

    @Override
    public boolean isSame(Object lhs, Object rhs) {
        String str = (String) lhs;
        String str2 = (String) rhs;
        return LogStrings.isEqual(str, str2);
    }

    public DeviceIdResolver(IdCache idCache) {
        this.idCache = idCache;

    }
}
