/*
 * Maps a file name or URI path to a MIME type. getMimeType takes the text after the last dot and
 * lowercases it. It then asks the platform MimeTypeMap and falls back to a small local table for
 * extensions the platform does not know.
 */
package app.mime;

import android.webkit.MimeTypeMap;

import com.facebook.common.internal.ImmutableMap;

import java.util.Locale;
import java.util.Map;

public class MimeTypes {

    public static final Map<String, String> EXTENSION_MIME_TYPES =
        ImmutableMap.of(
            "mkv", "video/x-matroska"
        );

    public static String getFileExtension(String uriPath) {
        int lastDotIndex = uriPath.lastIndexOf('.');
        // A dot in the last position yields no extension, so "clip." gives null while "a.MKV"
        // gives "MKV".
        if (lastDotIndex >= 0 && lastDotIndex != uriPath.length() - 1) {
            return uriPath.substring(lastDotIndex + 1);
        }
        return null;
    }

    /**
     * Returns whether the {@code mimeType} is a video media type.
     */
    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static String getMimeType(String name) {
        String extension = MimeTypes.getFileExtension(name);
        if (extension == null) {
            return null;
        }
        // Locale.US keeps lowercasing stable under locales with special case rules.
        extension = extension.toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : EXTENSION_MIME_TYPES.get(extension);
    }


}
