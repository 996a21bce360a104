/*
 * Wraps one inflated dialog layout, rooted in a ConstraintLayout, and holds direct references to
 * fifteen views in it, so callers reach children through fields instead of repeated lookups.
 * Either inflate builds the view tree from R.layout.M0 and hands its root to bind, or a caller
 * that already has the tree calls bind directly. bind resolves each child by ID in a fixed order
 * and stops at the first one that is absent, throwing with that ID's resource name. The
 * constructor is called only when every lookup succeeds, and every field is final.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogGuanNewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind as rootView, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final RefreshView topRefresh;

  @NonNull
  public final RefreshView secondRefresh;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final RefreshView contentRefreshA;

  @NonNull
  public final RefreshView contentRefreshB;

  @NonNull
  public final RefreshView contentRefreshC;

  @NonNull
  public final AppCompatImageView imageA;

  @NonNull
  public final AppCompatImageView imageB;

  @NonNull
  public final AppCompatImageView imageC;

  @NonNull
  public final RefreshView refreshA;

  @NonNull
  public final RefreshView refreshB;

  @NonNull
  public final RefreshView refreshC;

  public DialogGuanNewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView topImage, @NonNull RefreshView topRefresh,
      @NonNull RefreshView secondRefresh, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView contentImage, @NonNull RefreshView contentRefreshA,
      @NonNull RefreshView contentRefreshB, @NonNull RefreshView contentRefreshC,
      @NonNull AppCompatImageView imageA, @NonNull AppCompatImageView imageB,
      @NonNull AppCompatImageView imageC, @NonNull RefreshView refreshA,
      @NonNull RefreshView refreshB, @NonNull RefreshView refreshC) {
    this.rootLayout = rootLayout;
    this.topImage = topImage;
    this.topRefresh = topRefresh;
    this.secondRefresh = secondRefresh;
    this.contentLayout = contentLayout;
    this.contentImage = contentImage;
    this.contentRefreshA = contentRefreshA;
    this.contentRefreshB = contentRefreshB;
    this.contentRefreshC = contentRefreshC;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.refreshA = refreshA;
    this.refreshB = refreshB;
    this.refreshC = refreshC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGuanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // while a given parent still supplies layout params for that root. Attaching is then done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.M0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogGuanNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that failed,
    // which skips the return and falls through to the throw. For example, if the Q0 view is found
    // but z2 is not, id equals R.id.z2 at the break, and the message carries that ID's resource
    // name.
    missingId: {
      id = R.id.Q0;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.z2;
      RefreshView topRefresh = ViewBindings.findChildViewById(rootView, id);
      if (topRefresh == null) {
        break missingId;
      }

      id = R.id.A2;
      RefreshView secondRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondRefresh == null) {
        break missingId;
      }

      id = R.id.s3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.S4;
      AppCompatImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.T4;
      RefreshView contentRefreshA = ViewBindings.findChildViewById(rootView, id);
      if (contentRefreshA == null) {
        break missingId;
      }

      id = R.id.U4;
      RefreshView contentRefreshB = ViewBindings.findChildViewById(rootView, id);
      if (contentRefreshB == null) {
        break missingId;
      }

      id = R.id.V4;
      RefreshView contentRefreshC = ViewBindings.findChildViewById(rootView, id);
      if (contentRefreshC == null) {
        break missingId;
      }

      id = R.id.p8;
      AppCompatImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.Q8;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.F9;
      AppCompatImageView imageC = ViewBindings.findChildViewById(rootView, id);
      if (imageC == null) {
        break missingId;
      }

      id = R.id.Mc;
      RefreshView refreshA = ViewBindings.findChildViewById(rootView, id);
      if (refreshA == null) {
        break missingId;
      }

      id = R.id.ji;
      RefreshView refreshB = ViewBindings.findChildViewById(rootView, id);
      if (refreshB == null) {
        break missingId;
      }

      id = R.id.Vm;
      RefreshView refreshC = ViewBindings.findChildViewById(rootView, id);
      if (refreshC == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups have succeeded; the root is cast rather than
      // looked up, so a root of another type throws ClassCastException here.
      return new DialogGuanNewBinding((ConstraintLayout) rootView, topImage, topRefresh,
          secondRefresh, contentLayout, contentImage, contentRefreshA, contentRefreshB,
          contentRefreshC, imageA, imageB, imageC, refreshA, refreshB, refreshC);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports a layout whose tree lacks a view that this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
