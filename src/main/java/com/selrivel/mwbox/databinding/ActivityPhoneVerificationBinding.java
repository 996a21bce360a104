/*
 * Binds the views of a layout whose top view is a NestedScrollView to typed public fields. inflate
 * builds the view tree and hands it to bind. bind looks up each child by id in declaration order
 * and exits at the first missing one with an exception naming that id. Otherwise it passes every
 * view, plus the cast root, to the constructor, and the resulting object only keeps references and
 * exposes the root through getRoot.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CountDownTextView;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.RotateImageView;

public final class ActivityPhoneVerificationBinding implements ViewBinding {
  /**
   * Set in bind from the root cast to NestedScrollView and returned by getRoot. Every other field
   * is a descendant found by id.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CountDownTextView countDownText;

  @NonNull
  public final MyEditText phoneInput;

  @NonNull
  public final MyEditText codeInput;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final AppCompatImageView rightImg;

  @NonNull
  public final LinearLayout phoneRow;

  @NonNull
  public final LinearLayout codeRow;

  @NonNull
  public final RotateImageView refreshIcon;

  @NonNull
  public final RefreshView agreementCheck;

  @NonNull
  public final RefreshView privacyLink;

  @NonNull
  public final RefreshView serviceLink;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RefreshView hintText;

  @NonNull
  public final RefreshView errorText;

  @NonNull
  public final RefreshView helpButton;

  @NonNull
  public final RefreshView loginButton;

  @NonNull
  public final RefreshView submitButton;

  @NonNull
  public final RefreshView tipText;

  @NonNull
  public final RefreshView countryCodeText;

  @NonNull
  public final RefreshView titleText;

  @NonNull
  public final View divider;

  public ActivityPhoneVerificationBinding(@NonNull NestedScrollView rootView,
      @NonNull CountDownTextView countDownText, @NonNull MyEditText phoneInput,
      @NonNull MyEditText codeInput, @NonNull AppCompatImageView backImg,
      @NonNull AppCompatImageView rightImg, @NonNull LinearLayout phoneRow,
      @NonNull LinearLayout codeRow, @NonNull RotateImageView refreshIcon,
      @NonNull RefreshView agreementCheck, @NonNull RefreshView privacyLink,
      @NonNull RefreshView serviceLink, @NonNull ConstraintLayout contentLayout,
      @NonNull RefreshView hintText, @NonNull RefreshView errorText,
      @NonNull RefreshView helpButton, @NonNull RefreshView loginButton,
      @NonNull RefreshView submitButton, @NonNull RefreshView tipText,
      @NonNull RefreshView countryCodeText, @NonNull RefreshView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.backImg = backImg;
    this.rightImg = rightImg;
    this.phoneRow = phoneRow;
    this.codeRow = codeRow;
    this.refreshIcon = refreshIcon;
    this.agreementCheck = agreementCheck;
    this.privacyLink = privacyLink;
    this.serviceLink = serviceLink;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.errorText = errorText;
    this.helpButton = helpButton;
    this.loginButton = loginButton;
    this.submitButton = submitButton;
    this.tipText = tipText;
    this.countryCodeText = countryCodeText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, while parent still shapes the layout params. The
    // addView below attaches by hand, so bind always receives the same root.
    View root = inflater.inflate(R.layout.y, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before every lookup, so after a break it holds the one id that was not found. A
   * view that exists under an id but has a different class fails with ClassCastException at the
   * generic assignment, not with the missing-view error.
   */
  @NonNull
  public static ActivityPhoneVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the exception at the end, and success returns from inside
    // the block, so the exception is reached only on a missing view.
    missingId: {
      id = R.id.a4;
      // If countDownText is absent, the break leaves id as R.id.a4, the first id tried, and none
      // of the later lookups run. Only the first absent view in this order is ever reported.
      CountDownTextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.j5;
      MyEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.r5;
      MyEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // R.id.o8, R.id.p8, R.id.vn and R.id.So are also looked up in ActivityMainTaskBinding. Each
      // search is limited to the root passed in, so each binding finds the view with that id in
      // its own tree.
      id = R.id.o8;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.p8;
      AppCompatImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.Bc;
      LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.Ic;
      LinearLayout codeRow = ViewBindings.findChildViewById(rootView, id);
      if (codeRow == null) {
        break missingId;
      }

      id = R.id.jh;
      RotateImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.kh;
      RefreshView agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.lh;
      RefreshView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.mh;
      RefreshView serviceLink = ViewBindings.findChildViewById(rootView, id);
      if (serviceLink == null) {
        break missingId;
      }

      id = R.id.nh;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ph;
      RefreshView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.qh;
      RefreshView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.Hj;
      RefreshView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.Ij;
      RefreshView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.Rj;
      RefreshView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.Wj;
      RefreshView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.im;
      RefreshView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.vn;
      RefreshView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.So;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root of another type
      // throws ClassCastException at this point, not the missing-view exception.
      return new ActivityPhoneVerificationBinding((NestedScrollView) rootView, countDownText,
          phoneInput, codeInput, backImg, rightImg, phoneRow, codeRow, refreshIcon,
          agreementCheck, privacyLink, serviceLink, contentLayout, hintText, errorText,
          helpButton, loginButton, submitButton, tipText, countryCodeText, titleText, divider);
    }
    // getResourceName gives the package:type/entry name of the failing id, and throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
