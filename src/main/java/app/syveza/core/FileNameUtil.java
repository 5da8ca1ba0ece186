/*
 * Returns the text after the last slash of a path or URL, or null when there is no slash; e.g.
 * "a/b.png" gives "b.png".
 */
package app.syveza.core;

public class FileNameUtil {
    public static String getFileName(String fileUrl) {
        int lastDotIndex = fileUrl.lastIndexOf("/");
        if (lastDotIndex != -1) {
            return fileUrl.substring(lastDotIndex + 1);
        }
        return null;
    }
}
