// Stand-in for ByteDance AppLog's report-address setting (UriConfig, obfuscated r3.a; not served by any registry):
// the default one, a, names no server, since the stand-in sends nothing.
package r3;

public class a {
    public static final a a = new a();
}
