/*
 * Abstract key-value store for identifiers that can be chained to a parent store. resolve chooses
 * the value to use from a new value, a previously known one and the cached one: a valid cached
 * value replaces an invalid new value, a parent decides the result when one is set, and otherwise
 * the result is written back only when needed. getDeviceId, getOpenUdid and getClientUdid each
 * bind resolve to one key through a Resolver.
 */
package app.device;

import android.os.Handler;

import app.common.LogStrings;

public abstract class IdCache {

    public IdCache parent;
    public Handler handler;

    public abstract String get(String id);

    public abstract String[] getArray(String id);

    public abstract void put(String id, String value);

    public abstract void putArray(String id, String[] value);

    public abstract void remove(String id);

    /**
     * Sets the handler on the whole parent chain first, then on this store.
     */
    public void setHandler(Handler newHandler) {
        if (parent != null) {
            parent.setHandler(newHandler);
        }
        handler = newHandler;
    }

    public final <T> T resolve(T newValue, T oldValue, Resolver<T> resolver) {
        IdCache parent = this.parent;
        T cached = resolver.fetch();
        boolean cachedValid = resolver.isValid(cached);
        boolean newValueValid = resolver.isValid(newValue);
        if (!newValueValid && cachedValid) {
            newValue = cached;
        }
        if (parent != null) {
            // With a parent, the parent resolves recursively and this store only mirrors its
            // result, saving it when it differs from the cache.
            T result = resolver.merge(newValue, oldValue, parent);
            if (!resolver.isSame(result, cached)) {
                resolver.save(result);
            }
            return result;
        }
        // 新值和缓存都无效时沿用旧值
        boolean useOldValue = false;
        if (!newValueValid && !cachedValid) {
            useOldValue = true;
        } else {
            // Reached when the new value is valid or was replaced by the valid cached value, so
            // that value becomes the result.
            oldValue = newValue;
        }
        // Saves when falling back to a valid old value, or when a valid new value differs from the
        // cache; a cached value that stood in for an invalid new value is not rewritten. Example:
        // new "b" with cache "a" saves and returns "b"; new null with cache "a" returns "a" with
        // no write.
        if ((useOldValue && resolver.isValid(oldValue)) || ((newValueValid && !resolver.isSame(oldValue, cached)))) {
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
                put("openudid", value);
            }

            @Override
            public boolean isValid(String value) {
                return LogStrings.isValidUdid(value);
            }

            @Override
            public boolean isSame(String lhs, String rhs) {
                return LogStrings.isEqual(lhs, rhs);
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
                put("clientudid", value);
            }

            @Override
            public boolean isValid(String value) {
                return LogStrings.isValidUdid(value);
            }

            @Override
            public boolean isSame(String lhs, String rhs) {
                return LogStrings.isEqual(lhs, rhs);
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

    /**
     * Per-id strategy for resolve: how to read, validate, compare, delegate to a parent and store
     * one kind of value.
     */
    public interface Resolver<T> {
        T fetch();

        boolean isValid(T value);

        boolean isSame(T lhs, T rhs);

        T merge(T newValue, T oldValue, IdCache parent);

        void save(T value);
    }
}
