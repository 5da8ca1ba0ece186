/*
 * Callback contract for an image load: reset, placeholder, progress, ready resource and failure,
 * plus the drawable from DrawableSource.
 */
package app.imageview2;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends DrawableSource {

    void reset();

    void onLoadFailed(Throwable e);

    void setProgress(float progress, boolean isCompleted);

    void onLoadError(Throwable e);

    void onLoadPlaceholder(Drawable drawable);

    void onResourceReady(Drawable resource, float progress, boolean isCompleted);

}
