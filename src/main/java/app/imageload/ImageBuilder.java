/*
 * Subclasses Glide's RequestBuilder so that each chained option call returns an ImageBuilder
 * rather than the base type. This lets a caller still reach the methods that exist only here,
 * applyPresetOption, setTransform and setBitmapTransform, after any other call in the chain. Each
 * override forwards to the matching base method and casts the result back. The cast holds because
 * those base methods return this builder, or a clone of it when auto-cloning is on, and a clone
 * keeps the runtime class. Instances are created by ImageManager.as.
 */
package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.Key;

public class ImageBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
	/**
	 * Arguments go straight to RequestBuilder; transcodeClass fixes the resource type the finished
	 * request delivers, for example Bitmap.class when reached through ImageManager.asBitmap.
	 */
	public ImageBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
	                               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
		super(glide, requestManager, transcodeClass, context);
	}


	@NonNull
	@Override
	@SuppressWarnings("unchecked")
	public ImageBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
		// Adds to any listeners already set rather than replacing them, which Glide's listener
		// method would do instead.
		return (ImageBuilder<TranscodeType>) super.addListener(requestListener);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> transitionOptions) {
		// Settings carried by the given options replace the ones already on this builder; settings
		// they leave unset stay as they are.
		return (ImageBuilder<TranscodeType>) super.apply(transitionOptions);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> centerCrop() {
		return (ImageBuilder<TranscodeType>) super.centerCrop();
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	public ImageBuilder<TranscodeType> clone() {
		// The copy can be changed without affecting this builder, and it keeps the ImageBuilder
		// class, so the cast holds.
		return (ImageBuilder<TranscodeType>) super.clone();
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
		return (ImageBuilder<TranscodeType>) super.decode(resourceClass);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		return (ImageBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	public ImageBuilder<TranscodeType> applyPresetOption() {
		// Calls nothing but Glide's dontAnimate; it is a new method rather than an override, so it
		// can only be reached through an ImageBuilder reference.
		return (ImageBuilder<TranscodeType>) super.dontAnimate();
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
		return (ImageBuilder<TranscodeType>) super.downsample(strategy);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> error(@DrawableRes int resourceId) {
		// resourceId names a drawable resource that is shown when the load fails.
		return (ImageBuilder<TranscodeType>) super.error(resourceId);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> load(@Nullable Drawable drawable) {
		return (ImageBuilder<TranscodeType>) super.load(drawable);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> load(@Nullable Integer resourceId) {
		return (ImageBuilder<TranscodeType>) super.load(resourceId);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> load(@Nullable Object path) {
		// The Object overload accepts any model type Glide has a registered loader for, such as a
		// File or Uri.
		return (ImageBuilder<TranscodeType>) super.load(path);
	}


	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> load(@Nullable String path) {
		return (ImageBuilder<TranscodeType>) super.load(path);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> lock() {
		// After this, setters throw instead of changing the options in place, unless auto-cloning
		// is enabled.
		return (ImageBuilder<TranscodeType>) super.lock();
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> optionalCenterCrop() {
		// The optional variants do not fail on resource types the transformation cannot handle;
		// those are simply left untransformed.
		return (ImageBuilder<TranscodeType>) super.optionalCenterCrop();
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> optionalCenterInside() {
		return (ImageBuilder<TranscodeType>) super.optionalCenterInside();
	}

	@NonNull
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> optionalCircleCrop() {
		return (ImageBuilder<TranscodeType>) super.optionalCircleCrop();
	}

	@NonNull
	public <Y> ImageBuilder<TranscodeType> setTransform(@NonNull Class<Y> resourceClass,
	                                                        @NonNull Transformation<Y> transformation) {
		// Delegates to optionalTransform, so transformation is registered for resourceClass and
		// skipped for types it does not match; the different name keeps it apart from Glide's own
		// overloads.
		return (ImageBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
	}

	@NonNull
	public ImageBuilder<TranscodeType> setBitmapTransform(@NonNull Transformation<Bitmap> transformation) {
		// Bitmap-only form; Glide also registers it for the drawable types that wrap bitmaps, so
		// Drawable requests are transformed as well.
		return (ImageBuilder<TranscodeType>) super.optionalTransform(transformation);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> override(int width, int height) {
		// Fixes the target size in pixels instead of measuring the view; for example,
		// override(200, 100) decodes for a 200 by 100 target.
		return (ImageBuilder<TranscodeType>) super.override(width, height);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
		return (ImageBuilder<TranscodeType>) super.placeholder(resourceId);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> priority(@NonNull Priority priority) {
		return (ImageBuilder<TranscodeType>) super.priority(priority);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public <Y> ImageBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
		// Stores a typed option for decoders; y must have the value type that the Option declares.
		return (ImageBuilder<TranscodeType>) super.set(option, y);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> signature(@NonNull Key options) {
		// The key becomes part of the cache key, so changing it makes cached entries for the same
		// model miss.
		return (ImageBuilder<TranscodeType>) super.signature(options);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
		// Scales the measured target size; for example, 0.5 on a 400 by 200 view loads at 200 by
		// 100. Glide throws for values outside 0 to 1.
		return (ImageBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
		return (ImageBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
	}


	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	public ImageBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
		// The theme is used to resolve the placeholder, error and resource drawables for this
		// load.
		return (ImageBuilder<TranscodeType>) super.theme(theme);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
		// Unlike the optional forms, this transformation is required for the requested resource
		// type.
		return (ImageBuilder<TranscodeType>) super.transform(transformation);
	}

	@NonNull
	@SuppressWarnings({"unchecked", "varargs"})
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
		// The transformations run in the order given, with each one working on the previous one's
		// output.
		return (ImageBuilder<TranscodeType>) super.transform(transformations);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	@Override
	@CheckResult
	public ImageBuilder<TranscodeType> useAnimationPool(boolean isClickable) {
		// Passing true runs the load on Glide's animation executor rather than its usual source
		// executor.
		return (ImageBuilder<TranscodeType>) super.useAnimationPool(isClickable);
	}
}
