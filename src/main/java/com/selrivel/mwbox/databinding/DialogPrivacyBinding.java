/*
 * Binds the views of layout dialog_privacy to typed final fields. inflate creates the tree and
 * passes its root to bind, which looks up each required id in turn and then either builds the
 * binding or throws, naming the first missing id. The private constructor only stores the views,
 * and getRoot returns the ConstraintLayout root.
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

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView agreementIcon;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final AgreementTextView agreementText;

  @NonNull
  public final AgreementTextView contentText;

  @NonNull
  public final RefreshView supportView;

  @NonNull
  public final AppCompatTextView refuseText;

  /**
   * Two AgreementTextView and two AppCompatTextView parameters sit side by side, so swapping those
   * arguments in bind's call would still compile. Keep this order in step with that call.
   */
  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView agreementIcon, @NonNull LinearLayout agreementLayout,
      @NonNull LinearLayout buttonLayout, @NonNull AppCompatTextView agreeText,
      @NonNull AgreementTextView agreementText, @NonNull AgreementTextView contentText,
      @NonNull RefreshView supportView, @NonNull AppCompatTextView refuseText) {
    this.rootView = rootView;
    this.agreementIcon = agreementIcon;
    this.agreementLayout = agreementLayout;
    this.buttonLayout = buttonLayout;
    this.agreeText = agreeText;
    this.agreementText = agreementText;
    this.contentText = contentText;
    this.supportView = supportView;
    this.refuseText = refuseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent, while
    // parent still supplies LayoutParams. Attaching is done by hand afterwards, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. That is only checked by the cast after all eight lookups
   * have succeeded.
   */
  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_agreement;
      AppCompatImageView agreementIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreementIcon == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.ll_btn1;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AgreementTextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AgreementTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The field name doesn't follow the id here: supportView comes from R.id.tv_kf, just as
      // buttonLayout comes from ll_btn1 and agreementIcon comes from iv_agreement.
      id = R.id.tv_kf;
      RefreshView supportView = ViewBindings.findChildViewById(rootView, id);
      if (supportView == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      AppCompatTextView refuseText = ViewBindings.findChildViewById(rootView, id);
      if (refuseText == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((ConstraintLayout) rootView, agreementIcon, agreementLayout,
          buttonLayout, agreeText, agreementText, contentText, supportView, refuseText);
    }
    // Any break lands here with id set to the lookup that failed. For example, if only tv_refuse
    // is absent, id is R.id.tv_refuse and the thrown message ends with id/tv_refuse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
