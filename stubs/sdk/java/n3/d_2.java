// Stand-in for ByteDance AppLog's ILogger (obfuscated n3.d_2; not served by any registry): where AppLog's log lines go.
package n3;

public interface d_2 {
    void log(String message, Throwable t);
}
