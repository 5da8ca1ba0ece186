/*
 * Subclasses Glide's RequestManager so that requests started from it come back as ImageBuilder
 * instead of RequestBuilder. The method as is the single place where builders are created. The
 * load, asDrawable, asBitmap and asFile overrides call their base versions and cast the result,
 * which holds because Glide's RequestManager routes those calls through as. Default options passed
 * to setRequestOptions are always stored as ImageOptions.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageManager extends RequestManager {
	public ImageManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
	                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
		super(glide, lifecycle, treeNode, context);
	}


	@NonNull
	@Override
	@CheckResult
	@SuppressWarnings("unchecked")
	public ImageBuilder<Drawable> load(@Nullable Integer integer) {
		return (ImageBuilder<Drawable>) super.load(integer);
	}

	@NonNull
	@Override
	@CheckResult
	@SuppressWarnings("unchecked")
	public ImageBuilder<Drawable> asDrawable() {
		return (ImageBuilder<Drawable>) super.asDrawable();
	}

	@NonNull
	@Override
	@CheckResult
	@SuppressWarnings("unchecked")
	public ImageBuilder<Drawable> load(@Nullable String url) {
		return (ImageBuilder<Drawable>) super.load(url);
	}

	@NonNull
	@Override
	@CheckResult
	@SuppressWarnings("unchecked")
	public ImageBuilder<Drawable> load(@Nullable Drawable drawable) {
		return (ImageBuilder<Drawable>) super.load(drawable);
	}

	@NonNull
	public ImageBuilder<File> asFile() {
		return (ImageBuilder<File>) super.asFile();
	}

	@NonNull
	@Override
	@CheckResult
	public <ResourceType> ImageBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
		// Uses the glide and context fields inherited from RequestManager, with this manager as
		// owner, so each request follows this manager's lifecycle.
		return new ImageBuilder<>(glide, this, resourceClass, context);
	}

	// Options that are not ImageOptions are first copied into a fresh ImageOptions.
	@Override
	public void setRequestOptions(@NonNull RequestOptions toSet) {
		if (toSet instanceof ImageOptions) {
			super.setRequestOptions(toSet);
		} else {
			// Wrapping keeps the stored defaults of type ImageOptions while carrying over every
			// setting that toSet holds.
			super.setRequestOptions(new ImageOptions().apply(toSet));
		}
	}

	@NonNull
	@CheckResult
	@Override
	public ImageBuilder<Bitmap> asBitmap() {
		return (ImageBuilder<Bitmap>) super.asBitmap();
	}
}
