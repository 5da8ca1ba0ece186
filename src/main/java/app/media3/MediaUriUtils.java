package app.media3;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Provides a common set of functions which can be accessed from various Media URIs.
 */
public final class MediaUriUtils {

    /**
     * @return Whether the URI is a Picker URI.
     */
    public static boolean isPickerUri(Uri uri) {
        // Only content URIs with the MediaStore authority and a "picker" path segment count.
        return isMediaContentUri(uri) && uri.getPathSegments().contains("picker");
    }

    /**
     * @return Whether the URI is a Media URI.
     */
    public static boolean isMediaContentUri(Uri uri) {
        // Null returns false here, so the callers built on this check accept null.
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) &&
                MediaStore.AUTHORITY.equals(uri.getAuthority());
    }


    /**
     * @return Whether the Picker Media or Media URI is of a video.
     */
    public static boolean isVideoUri(Uri uri) {
        // Matches any path segment equal to "video"; null throws, unlike isMediaContentUri.
        return uri.getPathSegments().contains("video");
    }

    /**
     * @return Whether the given width and height fall within accepted thumbnail limits.
     */
    public static boolean isWithinThumbLimit(int width, int height) {
        // MIN_VALUE marks an unknown dimension, which never counts as within the limit.
        if (width == Integer.MIN_VALUE
                || height == Integer.MIN_VALUE) {
            return false;
        }
        // For example, 512x384 passes, while 513x100 or 100x385 fails.
        return width <= 512 && height <= 384;
    }


    /**
     * @return Whether the URI is a video Media URI.
     */
    public static boolean isVideoMediaUri(Uri uri) {
        return isMediaContentUri(uri) && isVideoUri(uri);
    }


    /**
     * @return Whether the URI is an image Media URI.
     */
    public static boolean isImageMediaUri(Uri uri) {
        // Any MediaStore URI without a "video" segment is taken to be an image.
        return isMediaContentUri(uri) && !isVideoUri(uri);
    }

}
