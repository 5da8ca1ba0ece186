/*
 * Subclasses Glide's RequestOptions so that chained option calls return ImageOptions, which keeps
 * the subtype through a chain for code such as ImageManager.setRequestOptions. Each override
 * forwards to the base method and casts the result. The cast holds because the base methods return
 * this object, or a clone of it once autoClone is on, and a clone keeps its runtime class. The
 * class holds no state of its own; every setting lives in the RequestOptions fields.
 */
package app.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;

public final class ImageOptions extends RequestOptions {
	@NonNull
	@Override
	public ImageOptions optionalCenterCrop() {
		return (ImageOptions) super.optionalCenterCrop();
	}

	@NonNull
	@Override
	public ImageOptions optionalCenterInside() {
		return (ImageOptions) super.optionalCenterInside();
	}

	@NonNull
	@Override
	public ImageOptions optionalCircleCrop() {
		return (ImageOptions) super.optionalCircleCrop();
	}

	@NonNull
	@Override
	public ImageOptions override(int errorId) {
		// The single-argument form uses the same value for both width and height; for example, 64
		// gives a 64 by 64 target.
		return (ImageOptions) super.override(errorId);
	}

	@NonNull
	@Override
	public ImageOptions override(int width, int height) {
		return (ImageOptions) super.override(width, height);
	}

	@NonNull
	@Override
	public ImageOptions placeholder(@DrawableRes int resourceId) {
		return (ImageOptions) super.placeholder(resourceId);
	}

	@NonNull
	@Override
	public ImageOptions priority(@NonNull Priority priority) {
		return (ImageOptions) super.priority(priority);
	}

	@NonNull
	@Override
	public <Y> ImageOptions set(@NonNull Option<Y> option, @NonNull Y y) {
		return (ImageOptions) super.set(option, y);
	}

	@NonNull
	@Override
	public ImageOptions signature(@NonNull Key options) {
		return (ImageOptions) super.signature(options);
	}

	@NonNull
	@Override
	public ImageOptions sizeMultiplier(float sizeMultiplier) {
		// The multiplier must be between 0 and 1, or Glide throws.
		return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
	}

	@NonNull
	@Override
	public ImageOptions skipMemoryCache(boolean skipMemoryCache) {
		return (ImageOptions) super.skipMemoryCache(skipMemoryCache);
	}

	@NonNull
	@Override
	public ImageOptions theme(@Nullable Resources.Theme theme) {
		return (ImageOptions) super.theme(theme);
	}

	@NonNull
	@Override
	public ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
		return (ImageOptions) super.transform(transformation);
	}

	@NonNull
	@Override
	public ImageOptions useAnimationPool(boolean isClickable) {
		return (ImageOptions) super.useAnimationPool(isClickable);
	}

	@NonNull
	@Override
	public ImageOptions apply(@NonNull BaseRequestOptions<?> o) {
		// Settings present in o replace the ones on this object, while settings o leaves unset are
		// kept. ImageManager calls this on a new instance to copy options of the plain
		// RequestOptions type.
		return (ImageOptions) super.apply(o);
	}

	@NonNull
	@Override
	public ImageOptions autoClone() {
		// Also locks the object; after that, a setter returns a changed clone instead of throwing,
		// so shared locked defaults are never altered.
		return (ImageOptions) super.autoClone();
	}

	@NonNull
	@Override
	public ImageOptions centerCrop() {
		return (ImageOptions) super.centerCrop();
	}

	@NonNull
	@Override
	public ImageOptions circleCrop() {
		return (ImageOptions) super.circleCrop();
	}

	@NonNull
	@Override
	public ImageOptions clone() {
		// Changing the copy leaves this object as it was, and the copy starts unlocked even when
		// this object is locked.
		return (ImageOptions) super.clone();
	}

	@NonNull
	@Override
	public ImageOptions decode(@NonNull Class<?> resourceClass) {
		return (ImageOptions) super.decode(resourceClass);
	}

	@NonNull
	@Override
	public ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		return (ImageOptions) super.diskCacheStrategy(strategy);
	}

	@NonNull
	@Override
	public ImageOptions downsample(@NonNull DownsampleStrategy strategy) {
		return (ImageOptions) super.downsample(strategy);
	}

	@NonNull
	@Override
	public ImageOptions error(int resourceId) {
		return (ImageOptions) super.error(resourceId);
	}

	@NonNull
	@Override
	public ImageOptions lock() {
		// Further setters throw from here on unless autoClone is enabled; take a clone first to
		// make changes.
		return (ImageOptions) super.lock();
	}
}
