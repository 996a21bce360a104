/*
 * Narrows Glide's request option builder so chained calls keep this class as their type. Each
 * static of* factory starts from a new instance and sets one option, so the caller gets an object
 * of its own. Each static get* method builds one shared instance per common transform on first
 * call, keeps it in a public static field and returns it on later calls. Those shared instances
 * are made with autoClone, so a further chained call on one returns a modified copy and leaves the
 * shared object as it was.
 */
package app.settings;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Subclass of Glide's RequestOptions whose instance methods only call the same method on super and cast the result,
 * so chained calls keep the RequestOptions type. Each cast throws ClassCastException if super
 * returns an object of another class.
 */
public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
  /**
   * Null until the matching get* method first runs. The fields are public and not final, so code
   * elsewhere can also replace them.
   */
  public static RequestOptions centerCropCache;
  public static RequestOptions fitCenterCache;
  public static RequestOptions circleCropCache;
  public static RequestOptions centerInsideCache;
  public static RequestOptions noTransformCache;
  public static RequestOptions noAnimationCache;

  @CheckResult
  @NonNull
  public static RequestOptions ofOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // Each of* factory returns a fresh instance, so changing it further affects no other request.
    return new RequestOptions().onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofResourceClass(@NonNull Class<?> resourceClass) {
    return new RequestOptions().decode(resourceClass);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofTimeout(@IntRange(from = 0) int value) {
    // Timeout in milliseconds, 0 or more, passed to timeout on the new instance.
    return new RequestOptions().timeout(value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return new RequestOptions().diskCacheStrategy(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofDownsample(@NonNull DownsampleStrategy strategy) {
    return new RequestOptions().downsample(strategy);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofEncodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Sets the format used when transformed images are written to the disk cache.
    return new RequestOptions().encodeFormat(format);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofEncodeQuality(@IntRange(from = 0, to = 100) int value) {
    // Quality from 0 to 100, used together with the encode format.
    return new RequestOptions().encodeQuality(value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofPlaceholder(@DrawableRes int value) {
    return new RequestOptions().placeholder(value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofPlaceholderDrawable(@Nullable Drawable drawable) {
    return new RequestOptions().placeholder(drawable);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofDecodeFormat(@NonNull DecodeFormat format) {
    return new RequestOptions().format(format);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofFrame(@IntRange(from = 0) long value) {
    // Frame time in microseconds, used when decoding a still from a video source.
    return new RequestOptions().frame(value);
  }

  @CheckResult
  @NonNull
   public static <T> RequestOptions ofOption(@NonNull Option<T> option, @NonNull T value) {
    // Sets any Glide Option with a value of its own type, for settings without a dedicated
    // factory.
    return new RequestOptions().set(option, value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofOverrideSquare(int size) {
    // A single size is used for both width and height, so 100 asks for 100 by 100 pixels.
    return new RequestOptions().override(size);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofOverrideDimensions(int width, int height) {
    return new RequestOptions().override(width, height);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofError(@DrawableRes int resourceId) {
    return new RequestOptions().error(resourceId);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofErrorDrawable(@Nullable Drawable drawable) {
    return new RequestOptions().error(drawable);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofTransform(@NonNull Transformation<Bitmap> transformation) {
    return new RequestOptions().transform(transformation);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofPriority(@NonNull Priority priority) {
    return new RequestOptions().priority(priority);
  }

  @CheckResult
  @NonNull
  public static RequestOptions getCircleCrop() {
    // Built on first call and then shared; the other get* methods below use the same lazy pattern.
    if (circleCropCache == null) {
      circleCropCache =
          new RequestOptions().circleCrop().autoClone();
    }
    return circleCropCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions getFitCenter() {
    if (fitCenterCache == null) {
      fitCenterCache =
          new RequestOptions().fitCenter().autoClone();
    }
    return fitCenterCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofSignature(@NonNull Key key) {
    // The key is mixed into the cache key, so changing it makes Glide load again instead of
    // reusing a cached result.
    return new RequestOptions().signature(key);
  }

  @CheckResult
  @NonNull
  public static RequestOptions getCenterInside() {
    if (centerInsideCache == null) {
      centerInsideCache =
          new RequestOptions().centerInside().autoClone();
    }
    return centerInsideCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofSizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
    // Fraction of the target size to load, from 0 to 1, so 0.5 loads at half the width and height.
    return new RequestOptions().sizeMultiplier(value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions getNoTransform() {
    if (noTransformCache == null) {
      noTransformCache =
          new RequestOptions().dontTransform().autoClone();
    }
    return noTransformCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions getNoAnimation() {
    if (noAnimationCache == null) {
      noAnimationCache =
          new RequestOptions().dontAnimate().autoClone();
    }
    return noAnimationCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions getCenterCrop() {
    if (centerCropCache == null) {
      centerCropCache = new RequestOptions().centerCrop().autoClone();
    }
    return centerCropCache;
  }

  @Override
  @CheckResult
  public RequestOptions clone() {
    // The cast relies on super.clone returning an object of this class.
    return (RequestOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions skipMemoryCache(boolean enabled) {
    // When true, the loaded result is neither put in nor taken from the memory cache.
    return (RequestOptions) super.skipMemoryCache(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions decode(@NonNull Class<?> resourceClass) {
    return (RequestOptions) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions theme(@Nullable Resources.Theme theme) {
    // Theme used when resolving placeholder, error and fallback drawables given by resource id.
    return (RequestOptions) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions disallowHardwareConfig() {
    // Keeps Glide from decoding into hardware bitmaps for this request.
    return (RequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions timeout(@IntRange(from = 0) int value) {
    return (RequestOptions) super.timeout(value);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    // Controls which of the source data and decoded resources go to the disk cache.
    return (RequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> RequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (RequestOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions dontAnimate() {
    // Asks Glide to return still images instead of animated ones.
    return (RequestOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (RequestOptions) super.transform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions dontTransform() {
    // Clears the transformations set so far.
    return (RequestOptions) super.dontTransform();
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final RequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    return (RequestOptions) super.transform(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    // Chooses how the source is scaled down when decoded to the requested size.
    return (RequestOptions) super.downsample(strategy);
  }

  /**
   * The same final requirement as for transform(Transformation...) applies here.
   */
  @Override
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  public final RequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (RequestOptions) super.transforms(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions useAnimationPool(boolean enabled) {
    return (RequestOptions) super.useAnimationPool(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (RequestOptions) super.encodeFormat(format);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions useUnlimitedSourceGeneratorsPool(boolean enabled) {
    return (RequestOptions) super.useUnlimitedSourceGeneratorsPool(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
    return (RequestOptions) super.encodeQuality(value);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions error(@DrawableRes int resourceId) {
    // Drawable shown when the load fails; the Drawable overload below does the same with an object
    // instead of a resource id.
    return (RequestOptions) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions error(@Nullable Drawable drawable) {
    return (RequestOptions) super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions fallback(@DrawableRes int resourceId) {
    // Fallback is shown when the model to load is null, unlike error, which covers a failed load.
    return (RequestOptions) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions fallback(@Nullable Drawable drawable) {
    return (RequestOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions fitCenter() {
    return (RequestOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions format(@NonNull DecodeFormat format) {
    // Preferred decode format; the decoder may ignore it.
    return (RequestOptions) super.format(format);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions frame(@IntRange(from = 0) long value) {
    return (RequestOptions) super.frame(value);
  }

  @Override
  @NonNull
  public RequestOptions lock() {
    // Locks this object in place; after this, Glide throws on further changes to it.
    return (RequestOptions) super.lock();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions onlyRetrieveFromCache(boolean enabled) {
    return (RequestOptions) super.onlyRetrieveFromCache(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions optionalCenterCrop() {
    // The optional variants apply the transform only to types Glide knows how to transform, and
    // skip other types instead of failing.
    return (RequestOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions optionalCenterInside() {
    return (RequestOptions) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions optionalCircleCrop() {
    return (RequestOptions) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions optionalFitCenter() {
    return (RequestOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> RequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (RequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (RequestOptions) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions override(int size) {
    // Same as override(size, size).
    return (RequestOptions) super.override(size);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions override(int width, int height) {
    return (RequestOptions) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions placeholder(@DrawableRes int resourceId) {
    // Drawable shown while the load is in progress.
    return (RequestOptions) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions placeholder(@Nullable Drawable drawable) {
    return (RequestOptions) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Copies the options explicitly set on the given object onto this one, with those options
    // taking precedence.
    return (RequestOptions) super.apply(options);
  }

  @Override
  @NonNull
  public RequestOptions autoClone() {
    // After this call, each change returns a changed copy and leaves this object as it was; the
    // get* factories above depend on it for their shared instances.
    return (RequestOptions) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions priority(@NonNull Priority priority) {
    return (RequestOptions) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions centerCrop() {
    return (RequestOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> RequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    // Typed setter for any Glide Option; the ofOption factory above calls it on a new instance.
    return (RequestOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions centerInside() {
    return (RequestOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions signature(@NonNull Key key) {
    return (RequestOptions) super.signature(key);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions circleCrop() {
    // Crops to a centered circle; getCircleCrop shares one such instance.
    return (RequestOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
    // The range annotation only guides tools; the value is passed to super unchanged.
    return (RequestOptions) super.sizeMultiplier(value);
  }
}
