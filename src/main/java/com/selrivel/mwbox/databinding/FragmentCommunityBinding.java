/*
 * Holds typed references to the views of a screen layout whose root is a FixRefreshLayout. These
 * are two ConstraintLayouts, a FrameLayout, three image views, a MarqueeTextView, two
 * RecyclerViews, four RefreshView instances and one plain View. inflate builds the hierarchy from
 * a layout resource and hands it to bind. bind resolves fourteen children by id in a fixed order
 * and stops at the first missing one with a NullPointerException naming its id. The root itself
 * fills two fields, rootView and refreshLayout, so both refer to the same object.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MarqueeTextView;
import com.selrivel.mwbox.widget.RefreshView;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RefreshView topRefreshView;

  @NonNull
  public final RefreshView feedRefreshView;

  /**
   * Typed as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView postIcon;

  @NonNull
  public final AppCompatImageView publishIcon;

  @NonNull
  public final RecyclerView feedList;

  /**
   * This is the same instance as rootView; bind takes both from the root view passed in rather
   * than from a child lookup.
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  @NonNull
  public final RefreshView bottomRefreshView;

  @NonNull
  public final RefreshView sideRefreshView;

  public FragmentCommunityBinding(@NonNull FixRefreshLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView headerIcon, @NonNull MarqueeTextView marqueeText,
      @NonNull ConstraintLayout bottomLayout, @NonNull RecyclerView topList,
      @NonNull RefreshView topRefreshView, @NonNull RefreshView feedRefreshView,
      @NonNull View emptyView, @NonNull AppCompatImageView postIcon,
      @NonNull AppCompatImageView publishIcon, @NonNull RecyclerView feedList,
      @NonNull FixRefreshLayout refreshLayout, @NonNull RefreshView bottomRefreshView,
      @NonNull RefreshView sideRefreshView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentFrame = contentFrame;
    this.headerIcon = headerIcon;
    this.marqueeText = marqueeText;
    this.bottomLayout = bottomLayout;
    this.topList = topList;
    this.topRefreshView = topRefreshView;
    this.feedRefreshView = feedRefreshView;
    this.emptyView = emptyView;
    this.postIcon = postIcon;
    this.publishIcon = publishIcon;
    this.feedList = feedList;
    this.refreshLayout = refreshLayout;
    this.bottomRefreshView = bottomRefreshView;
    this.sideRefreshView = sideRefreshView;
  }

  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated FixRefreshLayout rather than
    // the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.f2, parent, false);
    // Attachment is done by hand, so a null parent with attachToParent set to true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id at the value
    // that failed. The code after the block can then report it without tracking which view was
    // missing.
    missingId: {
      id = R.id.x2;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.e7;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.h7;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.i7;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.n7;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.t7;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.D7;
      RefreshView topRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (topRefreshView == null) {
        break missingId;
      }

      id = R.id.G7;
      RefreshView feedRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (feedRefreshView == null) {
        break missingId;
      }

      id = R.id.H7;
      // Declared as View, so this lookup only checks that some view with the id exists.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.Q8;
      AppCompatImageView postIcon = ViewBindings.findChildViewById(rootView, id);
      if (postIcon == null) {
        break missingId;
      }

      id = R.id.y9;
      AppCompatImageView publishIcon = ViewBindings.findChildViewById(rootView, id);
      if (publishIcon == null) {
        break missingId;
      }

      id = R.id.jg;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // The root needs no search, only a cast. A root that is not a FixRefreshLayout throws
      // ClassCastException here, before the last two lookups run.
      FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

      // Lookups resume after the cast; a failure from here on still reports its id. For example, a
      // missing side view leaves id at R.id.vn.
      id = R.id.km;
      RefreshView bottomRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRefreshView == null) {
        break missingId;
      }

      id = R.id.vn;
      RefreshView sideRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (sideRefreshView == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so the rootView and refreshLayout arguments
      // are one object.
      return new FragmentCommunityBinding((FixRefreshLayout) rootView, headerLayout, contentFrame,
          headerIcon, marqueeText, bottomLayout, topList, topRefreshView, feedRefreshView,
          emptyView, postIcon, publishIcon, feedList, refreshLayout, bottomRefreshView,
          sideRefreshView);
    }
    // id holds the last value assigned before the break, which is the lookup that returned null.
    // getResourceName converts it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
