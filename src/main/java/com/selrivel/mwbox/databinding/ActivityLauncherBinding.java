/*
 * Holds typed references to the views of the activity_launcher layout. The inflate overloads
 * inflate the layout without letting the inflater attach it, optionally add it to the parent, and
 * pass the root to bind. bind finds each required child by id in a fixed order and uses the root
 * itself for panelLayout. It builds the binding only when no child is missing; otherwise the first
 * absent id ends the lookups and is named in a NullPointerException.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.AgreementTextView;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * @noinspection nullness
 */
public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AgreementTextView agreementText;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final RefreshView refreshA;

  @NonNull
  public final LinearLayout linearA;

  @NonNull
  public final LinearLayout linearB;

  @NonNull
  public final LinearLayout linearC;

  @NonNull
  public final LinearLayout linearD;

  @NonNull
  public final RefreshView refreshB;

  /**
   * Same object as rootLayout: bind fills it with the root view cast to ConstraintLayout rather
   * than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RefreshView refreshC;

  @NonNull
  public final LinearLayout linearE;

  @NonNull
  public final AgreementTextView secondaryAgreementText;

  @NonNull
  public final RefreshView refreshD;

  @NonNull
  public final RefreshView refreshE;

  public ActivityLauncherBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond,
      @NonNull AgreementTextView agreementText, @NonNull AppCompatImageView iconThird,
      @NonNull AppCompatImageView iconFourth, @NonNull RefreshView refreshA,
      @NonNull LinearLayout linearA, @NonNull LinearLayout linearB,
      @NonNull LinearLayout linearC, @NonNull LinearLayout linearD, @NonNull RefreshView refreshB,
      @NonNull ConstraintLayout panelLayout, @NonNull AppCompatTextView titleText,
      @NonNull RefreshView refreshC, @NonNull LinearLayout linearE,
      @NonNull AgreementTextView secondaryAgreementText, @NonNull RefreshView refreshD,
      @NonNull RefreshView refreshE) {
    this.rootLayout = rootLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.agreementText = agreementText;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.refreshA = refreshA;
    this.linearA = linearA;
    this.linearB = linearB;
    this.linearC = linearC;
    this.linearD = linearD;
    this.refreshB = refreshB;
    this.panelLayout = panelLayout;
    this.titleText = titleText;
    this.refreshC = refreshC;
    this.linearE = linearE;
    this.secondaryAgreementText = secondaryAgreementText;
    this.refreshD = refreshD;
    this.refreshE = refreshE;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return value is the layout root itself. A non-null
    // parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the root is added to it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it tried,
    // jumping past the return to the error code. For example, if launcher_linear_c is absent,
    // lookups stop there and launcher_linear_d onward are never checked.
    missingId: {
      id = R.id.launcher_icon_first;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not the missing-view message.
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.launcher_icon_second;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.launcher_agreement_text;
      AgreementTextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.launcher_icon_third;
      AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.launcher_icon_fourth;
      AppCompatImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.launcher_refresh_a;
      RefreshView refreshA = ViewBindings.findChildViewById(rootView, id);
      if (refreshA == null) {
        break missingId;
      }

      id = R.id.launcher_linear_a;
      LinearLayout linearA = ViewBindings.findChildViewById(rootView, id);
      if (linearA == null) {
        break missingId;
      }

      id = R.id.launcher_linear_b;
      LinearLayout linearB = ViewBindings.findChildViewById(rootView, id);
      if (linearB == null) {
        break missingId;
      }

      id = R.id.launcher_linear_c;
      LinearLayout linearC = ViewBindings.findChildViewById(rootView, id);
      if (linearC == null) {
        break missingId;
      }

      id = R.id.launcher_linear_d;
      LinearLayout linearD = ViewBindings.findChildViewById(rootView, id);
      if (linearD == null) {
        break missingId;
      }

      id = R.id.launcher_refresh_b;
      RefreshView refreshB = ViewBindings.findChildViewById(rootView, id);
      if (refreshB == null) {
        break missingId;
      }

      // Filled by casting, not by lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout panelLayout = (ConstraintLayout) rootView;

      id = R.id.launcher_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.launcher_refresh_c;
      RefreshView refreshC = ViewBindings.findChildViewById(rootView, id);
      if (refreshC == null) {
        break missingId;
      }

      id = R.id.launcher_linear_e;
      LinearLayout linearE = ViewBindings.findChildViewById(rootView, id);
      if (linearE == null) {
        break missingId;
      }

      id = R.id.launcher_secondary_agreement_text;
      AgreementTextView secondaryAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAgreementText == null) {
        break missingId;
      }

      id = R.id.launcher_refresh_d;
      RefreshView refreshD = ViewBindings.findChildViewById(rootView, id);
      if (refreshD == null) {
        break missingId;
      }

      id = R.id.launcher_refresh_e;
      RefreshView refreshE = ViewBindings.findChildViewById(rootView, id);
      if (refreshE == null) {
        break missingId;
      }

      // Arguments are matched by position and many share a type, so their order must follow the
      // constructor. A swap of two LinearLayout arguments compiles but binds the wrong views.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, iconFirst, iconSecond,
          agreementText, iconThird, iconFourth, refreshA, linearA, linearB, linearC, linearD,
          refreshB, panelLayout, titleText, refreshC, linearE, secondaryAgreementText, refreshD,
          refreshE);
    }
    // getResourceName gives the package:id/entry form of the id left by the break. For example,
    // the name ends in id/launcher_refresh_e when that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
