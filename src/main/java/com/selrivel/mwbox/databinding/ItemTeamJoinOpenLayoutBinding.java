/*
 * Wraps a view tree rooted at a NestedScrollView and exposes its MyEditText, RecyclerView,
 * RefreshView, LinearLayout, AppCompatImageView and ConstraintLayout children as public final
 * references. Both inflate overloads end in bind. bind resolves each child by id in a set order
 * and either builds the binding from all of them or throws for the first id that has no view. The
 * constructor adds no checks of its own.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemTeamJoinOpenLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RefreshView refreshFirst;

  @NonNull
  public final RefreshView refreshSecond;

  /**
   * Typed as MyEditText, so the view found under R.id.R9 must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyEditText searchEdit;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final RefreshView refreshThird;

  @NonNull
  public final RefreshView refreshFourth;

  /**
   * Declared as plain View, so its lookup places no type requirement on the view under R.id.X9.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RefreshView refreshFifth;

  @NonNull
  public final RefreshView refreshSixth;

  @NonNull
  public final RefreshView refreshSeventh;

  @NonNull
  public final RefreshView refreshEighth;

  @NonNull
  public final RefreshView refreshNinth;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final RefreshView refreshTenth;

  @NonNull
  public final RefreshView refreshEleventh;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerThird;

  /**
   * Arguments are matched by position. Eleven of them are RefreshView, so an order slip among them
   * compiles silently and misbinds views. bind passes them in the parameter order.
   */
  public ItemTeamJoinOpenLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerFirst, @NonNull RefreshView refreshFirst,
      @NonNull RefreshView refreshSecond, @NonNull MyEditText searchEdit,
      @NonNull LinearLayout linearFirst, @NonNull RecyclerView recyclerSecond,
      @NonNull AppCompatImageView imageFirst, @NonNull RefreshView refreshThird,
      @NonNull RefreshView refreshFourth, @NonNull View dividerView,
      @NonNull RefreshView refreshFifth, @NonNull RefreshView refreshSixth,
      @NonNull RefreshView refreshSeventh, @NonNull RefreshView refreshEighth,
      @NonNull RefreshView refreshNinth, @NonNull LinearLayout linearSecond,
      @NonNull RefreshView refreshTenth, @NonNull RefreshView refreshEleventh,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerThird) {
    this.rootView = rootView;
    this.recyclerFirst = recyclerFirst;
    this.refreshFirst = refreshFirst;
    this.refreshSecond = refreshSecond;
    this.searchEdit = searchEdit;
    this.linearFirst = linearFirst;
    this.recyclerSecond = recyclerSecond;
    this.imageFirst = imageFirst;
    this.refreshThird = refreshThird;
    this.refreshFourth = refreshFourth;
    this.dividerView = dividerView;
    this.refreshFifth = refreshFifth;
    this.refreshSixth = refreshSixth;
    this.refreshSeventh = refreshSeventh;
    this.refreshEighth = refreshEighth;
    this.refreshNinth = refreshNinth;
    this.linearSecond = linearSecond;
    this.refreshTenth = refreshTenth;
    this.refreshEleventh = refreshEleventh;
    this.contentLayout = contentLayout;
    this.recyclerThird = recyclerThird;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamJoinOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamJoinOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView below does it,
    // and it needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.x4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamJoinOpenLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every lookup that returns null breaks out of this block, so the code after it runs only on
    // failure. The return at the block's end is the only success path.
    missingId: {
      // Worked example: if R.id.O9 through R.id.Q9 resolve and R.id.R9 does not, the break leaves
      // id equal to R.id.R9. The message then names that id, and the lookups after it are never
      // tried.
      id = R.id.O9;
      RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = R.id.P9;
      RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshFirst == null) {
        break missingId;
      }

      id = R.id.Q9;
      RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshSecond == null) {
        break missingId;
      }

      id = R.id.R9;
      // The generic lookup casts on assignment, so a view of the wrong type under this id throws
      // ClassCastException rather than reporting it as missing.
      MyEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.S9;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.T9;
      RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = R.id.U9;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.V9;
      RefreshView refreshThird = ViewBindings.findChildViewById(rootView, id);
      if (refreshThird == null) {
        break missingId;
      }

      id = R.id.W9;
      RefreshView refreshFourth = ViewBindings.findChildViewById(rootView, id);
      if (refreshFourth == null) {
        break missingId;
      }

      id = R.id.X9;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.Y9;
      RefreshView refreshFifth = ViewBindings.findChildViewById(rootView, id);
      if (refreshFifth == null) {
        break missingId;
      }

      id = R.id.Z9;
      RefreshView refreshSixth = ViewBindings.findChildViewById(rootView, id);
      if (refreshSixth == null) {
        break missingId;
      }

      id = R.id.aa;
      RefreshView refreshSeventh = ViewBindings.findChildViewById(rootView, id);
      if (refreshSeventh == null) {
        break missingId;
      }

      id = R.id.ba;
      RefreshView refreshEighth = ViewBindings.findChildViewById(rootView, id);
      if (refreshEighth == null) {
        break missingId;
      }

      id = R.id.ca;
      RefreshView refreshNinth = ViewBindings.findChildViewById(rootView, id);
      if (refreshNinth == null) {
        break missingId;
      }

      id = R.id.da;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.ea;
      RefreshView refreshTenth = ViewBindings.findChildViewById(rootView, id);
      if (refreshTenth == null) {
        break missingId;
      }

      id = R.id.fa;
      RefreshView refreshEleventh = ViewBindings.findChildViewById(rootView, id);
      if (refreshEleventh == null) {
        break missingId;
      }

      id = R.id.ga;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This is the final lookup; once it succeeds, all the references the constructor needs are
      // non-null.
      id = R.id.ha;
      RecyclerView recyclerThird = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThird == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another type fails here with
      // ClassCastException, not the missing-view exception.
      return new ItemTeamJoinOpenLayoutBinding((NestedScrollView) rootView, recyclerFirst,
          refreshFirst, refreshSecond, searchEdit, linearFirst, recyclerSecond, imageFirst,
          refreshThird, refreshFourth, dividerView, refreshFifth, refreshSixth, refreshSeventh,
          refreshEighth, refreshNinth, linearSecond, refreshTenth, refreshEleventh, contentLayout,
          recyclerThird);
    }
    // This runs only after a break, with id holding the first lookup that found no view.
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
