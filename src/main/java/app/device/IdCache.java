package app.device;

import android.os.Handler;

import app.common.LogStrings;

/**
 * Caches are chained through parent, and each level stores the id that its parent resolves.
 */
public abstract class IdCache {

    public IdCache parent;
    public Handler handler;

    public abstract String get(String id);

    public abstract String[] getArray(String id);

    public abstract void put(String id, String value);

    public abstract void putArray(String id, String[] value);

    public abstract void remove(String id);

    /**
     * The handler is set along the whole chain, with the root assigned first.
     */
    public void setHandler(Handler handler2) {
        if (parent != null) {
            parent.setHandler(handler2);
        }
        handler = handler2;
    }

    /**
     * A valid new value wins, otherwise a valid cached one. With a parent, the parent decides, and
     * this level saves the answer if it differs from its own cache. At the root, if neither value
     * is valid, oldValue is kept. For example, new "" with cached "abc" returns "abc" and writes
     * nothing.
     */
    public final <T> T resolve(T newValue, T oldValue, Resolver<T> resolver) {
        IdCache parent = this.parent;
        T cached = resolver.fetch();
        boolean cached_valid = resolver.isValid(cached);
        boolean newValue_valid = resolver.isValid(newValue);
        if (!newValue_valid && cached_valid) {
            newValue = cached;
        }
        if (parent != null) {
            T result = resolver.merge(newValue, oldValue, parent);
            // The parent's result is compared with this level's cache, not with newValue.
            if (!resolver.isSame(result, cached)) {
                resolver.save(result);
            }
            return result;
        }
        // 新值和缓存都无效时沿用旧值
        boolean saveDeviceId = false;
        if (!newValue_valid && !cached_valid) {
            saveDeviceId = true;
        } else {
            oldValue = newValue;
        }
        // A write happens only for a valid new value that differs from the cache, or for a
        // fallback oldValue that is itself valid.
        if ((saveDeviceId && resolver.isValid(oldValue)) || ((newValue_valid && !resolver.isSame(oldValue, cached)))) {
            resolver.save(oldValue);
        }
        return oldValue;
    }

    public String getDeviceId(String newDeviceId, String oldDeviceId) {
        return (String) resolve(newDeviceId, oldDeviceId, new DeviceIdResolver(this));
    }

    public String getOpenUdid(String newOpenUdId, String oldOpenUdId) {
        return resolve(newOpenUdId, oldOpenUdId, new Resolver<String>() {

            @Override
            public void save(String value) {
                String str = value;
                put("openudid", str);
            }

            @Override
            public boolean isValid(String value) {
                String str = value;
                return LogStrings.isValidUdid(str);
            }

            @Override
            public boolean isSame(String lhs, String rhs) {
                String str = lhs;
                String str2 = rhs;
                return LogStrings.isEqual(str, str2);
            }

            @Override
            public String fetch() {
                return IdCache.this.get("openudid");
            }

            @Override
            public String merge(String newValue, String oldValue, IdCache parent) {
                return parent.getOpenUdid(newValue, oldValue);
            }
        });
    }

    public String getClientUdid(String newClientUdid, String oldClientUdid) {
        return resolve(newClientUdid, oldClientUdid, new Resolver<String>() {

            @Override
            public void save(String value) {
                String str = value;
                put("clientudid", str);
            }

            @Override
            public boolean isValid(String value) {
                String str = value;
                return LogStrings.isValidUdid(str);
            }

            @Override
            public boolean isSame(String lhs, String rhs) {
                String str = lhs;
                String str2 = rhs;
                return LogStrings.isEqual(str, str2);
            }

            @Override
            public String fetch() {
                return IdCache.this.get("clientudid");
            }

            @Override
            public String merge(String newValue, String oldValue, IdCache parent) {
                return parent.getClientUdid(newValue, oldValue);
            }
        });
    }

    public interface Resolver<L> {
        L fetch();

        boolean isValid(L l);

        boolean isSame(L l, L l2);

        L merge(L l, L l2, IdCache idCache);

        void save(L l);
    }
}
