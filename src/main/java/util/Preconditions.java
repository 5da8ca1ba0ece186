/*
 * Static guards that return the checked value on success so that a call can be nested inside an
 * assignment.
 */
package util;

/** Argument and state checks that throw at once. */
public class Preconditions {

    public static <T> T checkNotNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    public static <T> T checkNotNull(T obj, String format, Object... args) {
        // The message is built only when obj is null, so formatting costs nothing on the passing
        // path.
        if (obj == null) throw new NullPointerException(String.format(format, args));
        return obj;
    }

    public static void checkState(boolean state) {
        if (!state) throw new IllegalStateException();
    }
}
