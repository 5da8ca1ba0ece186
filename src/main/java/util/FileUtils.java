/*
 * Converts a file's length to a chosen unit by dividing by 1024 repeatedly.
 */
package util;

import java.io.File;

/** File sizes. */
public class FileUtils {

    /** The size of the file at path: in bytes for unit 1, in KB for 2, MB for 3, GB for 4; 0 when there is none. */
    public static long getFileSize(String path, int unit) {
        if (path == null) return 0;
        long bytes = new File(path).length();
        // Integer division truncates: 1,500,000 bytes at unit 3 gives 1464, then 1. A unit of 1 or
        // less returns bytes, and a missing file has length 0.
        for (int i = 1; i < unit; i++) bytes /= 1024;
        return bytes;
    }

    public static long getSize(String path, int unit) {
        return getFileSize(path, unit);
    }
}
