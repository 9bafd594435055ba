/*
 * Static holders for configuration hooks, plus two checks: whether the channel is the local test
 * one, and whether new-user mode is on, which only that channel reads.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

public class DeviceConfig2 {

    public static volatile ConfigProvider provider;

    public static AccountStorage registrar;

    public static ConfigSource config;

    public static String channel;

    /**
     * 渠道是否为 local_test
     */
    public static boolean isLocalTest() {
        // The channel is read from config once and then cached; while config is null it stays
        // empty and the check returns false.
        if (TextUtils.isEmpty(channel) && config != null) {
            channel = config.getChannel();
        }
        return "local_test".equals(channel);
    }

    /**
     * 仅在 local_test 渠道下读取 New User Mode 配置
     */
    public static boolean isNewUserMode(final Context context) {
        if (context != null && isLocalTest()) {
            final DeviceRegisterConfig parameters = DeviceRegisterConfig.get(context);
            return parameters.newUserMode;
        }
        Logger.logError("DeviceRegisterParameterFactory isNewUserMode false. context=" + context +
                " isDebugChannel()=" + isLocalTest(), null);
        return false;
    }
}
