/*
 * Holds a log tag and a static factory that builds a DeviceRegister from the first parameter,
 * which must be a Context.
 */
package app.device;

import android.content.Context;

public final class ModuleFactories {

    public static final String tag
            = ModuleFactories.class.getSimpleName() + "#";

    /**
     * DeviceRegister的工厂方法
     */
    public static Factory<DeviceRegister> factory = new Factory<DeviceRegister>() {

        @Override
        public DeviceRegister create(Object[] params) {
            final Context context = (Context) params[0];
            return new DeviceRegister(context);
        }
    };

}
