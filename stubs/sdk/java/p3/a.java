// Stand-in for a ByteDance AppLog setting object PanoApp puts into the InitConfig (obfuscated p3.a, not identified;
// not served by any registry): it carries nothing, since the stand-in sends nothing.
package p3;

public class a {
}
