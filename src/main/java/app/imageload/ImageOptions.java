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

import x3.zxcxcac_2;

/**
 * Option set whose chain methods return ImageOptions instead of RequestOptions. It is final, so
 * every cast below targets this exact class.
 */
public final class ImageOptions extends RequestOptions {
	/**
	 * Each override only narrows the return type. The cast is valid because the superclass returns
	 * this instance or a same-class copy.
	 */
	@NonNull
	@Override
	public ImageOptions fasdfdasdasd() {
		return (ImageOptions) super.fasdfdasdasd();
	}

	@NonNull
	@Override
	public ImageOptions gggggggg() {
		return (ImageOptions) super.gggggggg();
	}

	@NonNull
	@Override
	public ImageOptions asasasfffa() {
		return (ImageOptions) super.asasasfffa();
	}

	@NonNull
	@Override
	public ImageOptions asdasdasdqfwf(int errorId) {
		return (ImageOptions) super.asdasdasdqfwf(errorId);
	}

	@NonNull
	@Override
	public ImageOptions override(int width, int height) {
		return (ImageOptions) super.override(width, height);
	}

	@NonNull
	@Override
	public ImageOptions asfasdfdsvgs(@DrawableRes int resourceId) {
		return (ImageOptions) super.asfasdfdsvgs(resourceId);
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
	public ImageOptions b(@NonNull zxcxcac_2 options) {
		return (ImageOptions) super.b(options);
	}

	@NonNull
	@Override
	public ImageOptions sizeMultiplier(float sizeMultiplier) {
		return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
	}

	@NonNull
	@Override
	public ImageOptions d(boolean skipMemoryCache) {
		return (ImageOptions) super.d(skipMemoryCache);
	}

	@NonNull
	@Override
	public ImageOptions theme(@Nullable Resources.Theme theme) {
		return (ImageOptions) super.theme(theme);
	}

	@NonNull
	@Override
	public ImageOptions h(@NonNull Transformation<Bitmap> transformation) {
		return (ImageOptions) super.h(transformation);
	}

	@NonNull
	@Override
	public ImageOptions k(boolean isClickable) {
		return (ImageOptions) super.k(isClickable);
	}

	/**
	 * Merges the options in o into this set. The result stays an ImageOptions even when o is a
	 * plain RequestOptions.
	 */
	@NonNull
	@Override
	public ImageOptions apply(@NonNull BaseRequestOptions<?> o) {
		return (ImageOptions) super.apply(o);
	}

	@NonNull
	@Override
	public ImageOptions asfqer() {
		return (ImageOptions) super.asfqer();
	}

	@NonNull
	@Override
	public ImageOptions qwdqwfeqcf() {
		return (ImageOptions) super.qwdqwfeqcf();
	}

	@NonNull
	@Override
	public ImageOptions oooooo() {
		return (ImageOptions) super.oooooo();
	}

	/**
	 * The copy keeps the runtime class ImageOptions, so the narrowing cast holds and later edits
	 * do not touch the original.
	 */
	@NonNull
	@Override
	public ImageOptions clone() {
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
	public ImageOptions eeeeee(int resourceId) {
		return (ImageOptions) super.eeeeee(resourceId);
	}

	@NonNull
	@Override
	public ImageOptions dddddddd() {
		return (ImageOptions) super.dddddddd();
	}
}
