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

import m3.a_2;
import m3.g_2;

import s2.b_2;
import s2.d_2;
import s2.h_2;

import v2.c_2;

/**
 * Subclass of g_2 whose instance methods only call the same method on super and cast the result,
 * so chained calls keep the RequestOptions type. Each cast throws ClassCastException if super
 * returns an object of another class.
 */
public final class RequestOptions extends g_2 implements Cloneable {
  /**
   * These start null and are filled on first use by the matching get* methods.
   */
  public static RequestOptions centerCropCache;
  public static RequestOptions fitCenterCache;
  public static RequestOptions circleCropCache;
  public static RequestOptions centerInsideCache;
  public static RequestOptions noTransformCache;
  public static RequestOptions noAnimationCache;

  /**
   * Each of* factory starts from a new instance, so its result never shares state with another
   * factory result or with the cached get* instances.
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return new RequestOptions().F0(onlyRetrieveFromCache);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofResourceClass(@NonNull Class<?> resourceClass) {
    return new RequestOptions().o(resourceClass);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofTimeout(@IntRange(from = 0) int value) {
    return new RequestOptions().H0(value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofDiskCacheStrategy(@NonNull c_2 diskCacheStrategy) {
    return new RequestOptions().q(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofDownsample(@NonNull DownsampleStrategy strategy) {
    return new RequestOptions().t(strategy);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofEncodeFormat(@NonNull Bitmap.CompressFormat format) {
    return new RequestOptions().u(format);
  }

  /**
   * The 0 to 100 range is an annotation checked by lint only, and nothing here rejects an
   * out-of-range value at runtime. The same holds for the ranges on ofTimeout, ofFrame and
   * ofSizeMultiplier.
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofEncodeQuality(@IntRange(from = 0, to = 100) int value) {
    return new RequestOptions().v(value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofPlaceholder(@DrawableRes int value) {
    return new RequestOptions().v0(value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofPlaceholderDrawable(@Nullable Drawable drawable) {
    return new RequestOptions().w0(drawable);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofDecodeFormat(@NonNull DecodeFormat format) {
    return new RequestOptions().B(format);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofFrame(@IntRange(from = 0) long value) {
    return new RequestOptions().C(value);
  }

  /**
   * Generic over T, so the value's type must match the option's type parameter at compile time.
   */
  @CheckResult
  @NonNull
   public static <T> RequestOptions ofOption(@NonNull d_2<T> option, @NonNull T value) {
    return new RequestOptions().C0(option, value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofOverrideSquare(int size) {
    return new RequestOptions().t0(size);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofOverrideDimensions(int width, int height) {
    return new RequestOptions().u0(width, height);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofError(@DrawableRes int resourceId) {
    return new RequestOptions().w(resourceId);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofErrorDrawable(@Nullable Drawable drawable) {
    return new RequestOptions().x(drawable);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofTransform(@NonNull h_2<Bitmap> transformation) {
    return new RequestOptions().L0(transformation);
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofPriority(@NonNull Priority priority) {
    return new RequestOptions().x0(priority);
  }

  /**
   * Built on the first call and kept in a public static field; every later call returns that same
   * shared instance.
   */
  @CheckResult
  @NonNull
  public static RequestOptions getCircleCrop() {
    if (circleCropCache == null) {
      circleCropCache =
          new RequestOptions().k().d();
    }
    return circleCropCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions getFitCenter() {
    if (fitCenterCache == null) {
      fitCenterCache =
          new RequestOptions().A().d();
    }
    return fitCenterCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofSignature(@NonNull b_2 key) {
    return new RequestOptions().D0(key);
  }

  @CheckResult
  @NonNull
  public static RequestOptions getCenterInside() {
    if (centerInsideCache == null) {
      centerInsideCache =
          new RequestOptions().j().d();
    }
    return centerInsideCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions ofSizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
    return new RequestOptions().E0(value);
  }

  @CheckResult
  @NonNull
  public static RequestOptions getNoTransform() {
    if (noTransformCache == null) {
      noTransformCache =
          new RequestOptions().s().d();
    }
    return noTransformCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions getNoAnimation() {
    if (noAnimationCache == null) {
      noAnimationCache =
          new RequestOptions().r().d();
    }
    return noAnimationCache;
  }

  @CheckResult
  @NonNull
  public static RequestOptions getCenterCrop() {
    if (centerCropCache == null) {
      centerCropCache = new RequestOptions().h().d();
    }
    return centerCropCache;
  }

  /**
   * The cast holds only as long as super.clone() returns an object of this runtime class.
   */
  @Override
  @CheckResult
  public RequestOptions clone() {
    return (RequestOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions F0(boolean enabled) {
    return (RequestOptions) super.F0(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions o(@NonNull Class<?> resourceClass) {
    return (RequestOptions) super.o(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions G0(@Nullable Resources.Theme theme) {
    return (RequestOptions) super.G0(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions p() {
    return (RequestOptions) super.p();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions H0(@IntRange(from = 0) int value) {
    return (RequestOptions) super.H0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions q(@NonNull c_2 diskCacheStrategy) {
    return (RequestOptions) super.q(diskCacheStrategy);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> RequestOptions J0(@NonNull Class<Y> resourceClass, @NonNull h_2<Y> transformation) {
    return (RequestOptions) super.J0(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions r() {
    return (RequestOptions) super.r();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions L0(@NonNull h_2<Bitmap> transformation) {
    return (RequestOptions) super.L0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions s() {
    return (RequestOptions) super.s();
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final RequestOptions N0(@NonNull h_2<Bitmap>... transformations) {
    return (RequestOptions) super.N0(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions t(@NonNull DownsampleStrategy strategy) {
    return (RequestOptions) super.t(strategy);
  }

  /**
   * The same final requirement as for N0 applies here.
   */
  @Override
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  public final RequestOptions O0(@NonNull h_2<Bitmap>... transformations) {
    return (RequestOptions) super.O0(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions P0(boolean enabled) {
    return (RequestOptions) super.P0(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions u(@NonNull Bitmap.CompressFormat format) {
    return (RequestOptions) super.u(format);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions Q0(boolean enabled) {
    return (RequestOptions) super.Q0(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions v(@IntRange(from = 0, to = 100) int value) {
    return (RequestOptions) super.v(value);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions w(@DrawableRes int resourceId) {
    return (RequestOptions) super.w(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions x(@Nullable Drawable drawable) {
    return (RequestOptions) super.x(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions y(@DrawableRes int resourceId) {
    return (RequestOptions) super.y(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions z(@Nullable Drawable drawable) {
    return (RequestOptions) super.z(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions A() {
    return (RequestOptions) super.A();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions B(@NonNull DecodeFormat format) {
    return (RequestOptions) super.B(format);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions C(@IntRange(from = 0) long value) {
    return (RequestOptions) super.C(value);
  }

  @Override
  @NonNull
  public RequestOptions j0() {
    return (RequestOptions) super.j0();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions k0(boolean enabled) {
    return (RequestOptions) super.k0(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions l0() {
    return (RequestOptions) super.l0();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions m0() {
    return (RequestOptions) super.m0();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions n0() {
    return (RequestOptions) super.n0();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions o0() {
    return (RequestOptions) super.o0();
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> RequestOptions r0(@NonNull Class<Y> resourceClass, @NonNull h_2<Y> transformation) {
    return (RequestOptions) super.r0(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions s0(@NonNull h_2<Bitmap> transformation) {
    return (RequestOptions) super.s0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions t0(int size) {
    return (RequestOptions) super.t0(size);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions u0(int width, int height) {
    return (RequestOptions) super.u0(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions v0(@DrawableRes int resourceId) {
    return (RequestOptions) super.v0(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions w0(@Nullable Drawable drawable) {
    return (RequestOptions) super.w0(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions a(@NonNull a_2<?> options) {
    return (RequestOptions) super.a(options);
  }

  @Override
  @NonNull
  public RequestOptions d() {
    return (RequestOptions) super.d();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions x0(@NonNull Priority priority) {
    return (RequestOptions) super.x0(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions h() {
    return (RequestOptions) super.h();
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> RequestOptions C0(@NonNull d_2<Y> option, @NonNull Y value) {
    return (RequestOptions) super.C0(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions j() {
    return (RequestOptions) super.j();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions D0(@NonNull b_2 key) {
    return (RequestOptions) super.D0(key);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions k() {
    return (RequestOptions) super.k();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestOptions E0(@FloatRange(from = 0, to = 1) float value) {
    return (RequestOptions) super.E0(value);
  }
}
