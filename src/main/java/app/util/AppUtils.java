package app.util;

public final class AppUtils {
    /** The mapper's error messages: the text followed by the value. */
    public static String concatObject(String text, Object value) {
        return text + value;
    }
}
