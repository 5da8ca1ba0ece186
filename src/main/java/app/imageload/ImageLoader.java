/*
 * Gets the Glide request manager for a Context and casts it to this app's ImageManager.
 */
package app.imageload;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class ImageLoader {
	@NonNull
	public static ImageManager with(@NonNull Context loader) {
		return (ImageManager) Glide.with(loader);
	}
}
