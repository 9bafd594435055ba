/*
 * Creates a value once, on first get, using double-checked locking; the volatile field makes the
 * finished value visible to other threads.
 */
package app.device;

public abstract class LazyValue<T> {

    public volatile T value;

    public final T get(Object... args) {
        // A null result from create is not kept, so create runs again on the next get.
        if (value == null) {
            synchronized (this) {
                if (value == null)
                    value  = create(args);
            }
        }
        return value;
    }

    public abstract T create(Object... args);
}
