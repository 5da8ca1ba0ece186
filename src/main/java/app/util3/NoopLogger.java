/*
 * Static logging hooks whose bodies do nothing, so calling them has no effect; findIndex always
 * returns -1 for any tag.
 */
package app.util3;

public final class NoopLogger {

  public static void logCount(String tag, int count) {
    // no-op
  }

  public static void logDebug(String m) {
    // no-op
  }

  public static void logEvent(String tag, Object first, Object second, Object third) {
    // no-op
  }

  public static void logInfo(String tag, Object first, Object second) {
    // no-op
  }

  public static void flush() {
    // no-op
  }

  public static int findIndex(String tag) {
    return -1;
  }
}
