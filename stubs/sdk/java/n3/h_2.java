// Stand-in for ByteDance AppLog's InitConfig (obfuscated n3.h_2; not served by any registry): the settings
// PanoApp gives AppLog. a = auto start, c = logger; d, f and h are kept as given (nothing here reads them).
package n3;

public class h_2 {
    public final String appId, channel;
    public boolean a = true;
    public d_2 c;
    public p3.a d;
    public r3.a f;
    public boolean h;

    public h_2(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
