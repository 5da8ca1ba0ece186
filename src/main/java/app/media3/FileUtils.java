/*
 * Instance methods wrapping java.io.File: build a File from a path, check whether it exists, and
 * read its length.
 */
package app.media3;

import java.io.File;

public class FileUtils {

    public boolean fileExists(File file) {
        return file.exists();
    }

    public long fileLength(File file) {
        return file.length();
    }

    public File fileAt(String filePath) {
        return new File(filePath);
    }
}
