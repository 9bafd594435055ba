/*
 * Plugs the device id into IdCache.resolve: it reads and writes the "device_id" key of its cache,
 * treats empty strings as invalid, and leaves merging to the parent.
 */
package app.device;

import android.text.TextUtils;

import app.common.LogStrings;

public class DeviceIdResolver implements IdCache.Resolver {

    public final IdCache idCache;

    @Override
    public boolean isValid(Object value) {
        return !TextUtils.isEmpty((String) value);
    }

    @Override
    public void save(Object value) {
        idCache.put("device_id", (String) value);
    }

    @Override
    public Object fetch() {
        return idCache.get("device_id");
    }

    @Override
    public Object merge(Object newValue, Object oldValue, IdCache parent) {
        // Recurses into the parent's getDeviceId, so the parent's own cache and chain decide the
        // merged value.
        return parent.getDeviceId((String) newValue, (String) oldValue);
    }

    @Override
    public boolean isSame(Object lhs, Object rhs) {
        return LogStrings.isEqual((String) lhs, (String) rhs);
    }

    public DeviceIdResolver(IdCache idCache) {
        this.idCache = idCache;

    }
}
