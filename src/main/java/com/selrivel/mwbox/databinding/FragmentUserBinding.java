/*
 * Gives typed, named access to the views of the fragment_user layout, so callers never look them
 * up by id themselves. Both inflate overloads build the tree from R.layout.fragment_user and pass
 * its root to bind. bind searches for forty-three child ids in a fixed order and hands the results
 * to the constructor, which only stores them. If a lookup comes back null, bind throws a
 * NullPointerException naming the first missing id, so bind never builds an instance with a null
 * view. The root itself must be a FixRefreshLayout and is stored in two fields, rootView and
 * refreshLayoutSecond.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Fields are public and final and are set once in the constructor. The instance keeps only these
 * references and does not follow later changes to the view tree, so a view removed or replaced
 * after bind is still the one referenced here.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind obtains it by casting the view
   * it was given, not by an id lookup.
   */
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final RefreshView refreshViewTop;

  @NonNull
  public final RefreshView refreshViewMiddle;

  @NonNull
  public final RefreshView refreshViewBottom;

  @NonNull
  public final LinearLayout linearLayoutTop;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleImageView coverImage;

  @NonNull
  public final AppCompatImageView iconImageOne;

  @NonNull
  public final AppCompatImageView iconImageTwo;

  @NonNull
  public final AppCompatImageView iconImageThree;

  @NonNull
  public final AppCompatImageView iconImageFour;

  @NonNull
  public final AppCompatImageView iconImageFive;

  @NonNull
  public final LinearLayout linearLayoutMiddle;

  @NonNull
  public final ConstraintLayout constraintLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final ConstraintLayout constraintLayoutSecond;

  @NonNull
  public final AppCompatImageView imageViewFirst;

  @NonNull
  public final AppCompatImageView imageViewSecond;

  @NonNull
  public final LinearLayout linearLayoutThird;

  @NonNull
  public final RefreshView refreshViewFourth;

  /**
   * Not found by id: bind passes the same root object it uses for rootView, so refreshLayoutSecond
   * == rootView holds for every instance bind creates.
   */
  @NonNull
  public final FixRefreshLayout refreshLayoutSecond;

  @NonNull
  public final RefreshView refreshViewFifth;

  @NonNull
  public final RefreshView refreshViewSixth;

  @NonNull
  public final RefreshView refreshViewSeventh;

  @NonNull
  public final RefreshView refreshViewEighth;

  @NonNull
  public final RefreshView refreshViewNinth;

  @NonNull
  public final RefreshView refreshViewTenth;

  @NonNull
  public final RefreshView refreshViewEleventh;

  @NonNull
  public final RefreshView refreshViewTwelfth;

  @NonNull
  public final RefreshView refreshViewThirteenth;

  @NonNull
  public final ConstraintLayout constraintLayoutThird;

  @NonNull
  public final AppCompatImageView imageViewThird;

  @NonNull
  public final AppCompatImageView imageViewFourth;

  @NonNull
  public final RefreshView refreshViewFourteenth;

  @NonNull
  public final ConstraintLayout constraintLayoutFourth;

  @NonNull
  public final AppCompatImageView imageViewFifth;

  @NonNull
  public final AppCompatImageView imageViewSixth;

  @NonNull
  public final RefreshView refreshViewFifteenth;

  @NonNull
  public final LinearLayout linearLayoutFourth;

  /**
   * Only located, not configured: the binding attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout constraintLayoutFifth;

  @NonNull
  public final AppCompatImageView imageViewSeventh;

  @NonNull
  public final AppCompatImageView imageViewEighth;

  @NonNull
  public final RefreshView refreshViewSixteenth;

  /**
   * Declared as plain View, so the layout may use any view class for divider_view; only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * Only stores its arguments, with no null checks and no check that the views share one tree;
   * bind is what ensures they are non-null and come from the same root. Many parameters share a
   * type, for example sixteen RefreshView arguments. Swapping two of them in a call still compiles
   * but wires the wrong view to a field, so the argument order in bind must match this list.
   */
  public FragmentUserBinding(@NonNull FixRefreshLayout rootView,
      @NonNull RefreshView refreshViewTop,
      @NonNull RefreshView refreshViewMiddle, @NonNull RefreshView refreshViewBottom,
      @NonNull LinearLayout linearLayoutTop, @NonNull CircleImageView avatarImage,
      @NonNull CircleImageView coverImage, @NonNull AppCompatImageView iconImageOne,
      @NonNull AppCompatImageView iconImageTwo, @NonNull AppCompatImageView iconImageThree,
      @NonNull AppCompatImageView iconImageFour, @NonNull AppCompatImageView iconImageFive,
      @NonNull LinearLayout linearLayoutMiddle,
      @NonNull ConstraintLayout constraintLayoutFirst, @NonNull LinearLayout linearLayoutSecond,
      @NonNull ConstraintLayout constraintLayoutSecond, @NonNull AppCompatImageView imageViewFirst,
      @NonNull AppCompatImageView imageViewSecond, @NonNull LinearLayout linearLayoutThird,
      @NonNull RefreshView refreshViewFourth, @NonNull FixRefreshLayout refreshLayoutSecond,
      @NonNull RefreshView refreshViewFifth, @NonNull RefreshView refreshViewSixth,
      @NonNull RefreshView refreshViewSeventh, @NonNull RefreshView refreshViewEighth,
      @NonNull RefreshView refreshViewNinth, @NonNull RefreshView refreshViewTenth,
      @NonNull RefreshView refreshViewEleventh, @NonNull RefreshView refreshViewTwelfth,
      @NonNull RefreshView refreshViewThirteenth, @NonNull ConstraintLayout constraintLayoutThird,
      @NonNull AppCompatImageView imageViewThird, @NonNull AppCompatImageView imageViewFourth,
      @NonNull RefreshView refreshViewFourteenth, @NonNull ConstraintLayout constraintLayoutFourth,
      @NonNull AppCompatImageView imageViewFifth, @NonNull AppCompatImageView imageViewSixth,
      @NonNull RefreshView refreshViewFifteenth, @NonNull LinearLayout linearLayoutFourth,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayoutFifth,
      @NonNull AppCompatImageView imageViewSeventh, @NonNull AppCompatImageView imageViewEighth,
      @NonNull RefreshView refreshViewSixteenth, @NonNull View dividerView) {
    this.rootView = rootView;
    this.refreshViewTop = refreshViewTop;
    this.refreshViewMiddle = refreshViewMiddle;
    this.refreshViewBottom = refreshViewBottom;
    this.linearLayoutTop = linearLayoutTop;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.iconImageOne = iconImageOne;
    this.iconImageTwo = iconImageTwo;
    this.iconImageThree = iconImageThree;
    this.iconImageFour = iconImageFour;
    this.iconImageFive = iconImageFive;
    this.linearLayoutMiddle = linearLayoutMiddle;
    this.constraintLayoutFirst = constraintLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.constraintLayoutSecond = constraintLayoutSecond;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.linearLayoutThird = linearLayoutThird;
    this.refreshViewFourth = refreshViewFourth;
    this.refreshLayoutSecond = refreshLayoutSecond;
    this.refreshViewFifth = refreshViewFifth;
    this.refreshViewSixth = refreshViewSixth;
    this.refreshViewSeventh = refreshViewSeventh;
    this.refreshViewEighth = refreshViewEighth;
    this.refreshViewNinth = refreshViewNinth;
    this.refreshViewTenth = refreshViewTenth;
    this.refreshViewEleventh = refreshViewEleventh;
    this.refreshViewTwelfth = refreshViewTwelfth;
    this.refreshViewThirteenth = refreshViewThirteenth;
    this.constraintLayoutThird = constraintLayoutThird;
    this.imageViewThird = imageViewThird;
    this.imageViewFourth = imageViewFourth;
    this.refreshViewFourteenth = refreshViewFourteenth;
    this.constraintLayoutFourth = constraintLayoutFourth;
    this.imageViewFifth = imageViewFifth;
    this.imageViewSixth = imageViewSixth;
    this.refreshViewFifteenth = refreshViewFifteenth;
    this.linearLayoutFourth = linearLayoutFourth;
    this.recyclerView = recyclerView;
    this.constraintLayoutFifth = constraintLayoutFifth;
    this.imageViewSeventh = imageViewSeventh;
    this.imageViewEighth = imageViewEighth;
    this.refreshViewSixteenth = refreshViewSixteenth;
    this.dividerView = dividerView;
  }

  /**
   * Narrows ViewBinding's View return type to FixRefreshLayout, so callers can use the refresh
   * layout's own methods on the root without a cast.
   */
  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    // For instances made by bind, this is the same object as refreshLayoutSecond.
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout parameters from a container and
   * is returned unattached.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater so the root's layout parameters are
   * generated for that parent type, even when attachToParent is false.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException before
      // any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate. ViewBindings.findChildViewById
   * searches the children of rootView, not rootView itself, which is why the root is taken by a
   * cast instead.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every success path returns inside the labeled block, so the code after it runs only when a
    // break has left id holding the id whose lookup failed.
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, if
      // refreshView_top and divider_view are both missing, the message names refreshView_top, and
      // divider_view is never searched.
      id = R.id.refreshView_top;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but of another class ends bind with a ClassCastException rather than the missing-view
      // message.
      RefreshView refreshViewTop = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewTop == null) {
        break missingId;
      }

      id = R.id.refreshView_middle;
      RefreshView refreshViewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewMiddle == null) {
        break missingId;
      }

      id = R.id.refreshView_bottom;
      RefreshView refreshViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewBottom == null) {
        break missingId;
      }

      id = R.id.linear_layout_top;
      LinearLayout linearLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTop == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      CircleImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.icon_image_one;
      AppCompatImageView iconImageOne = ViewBindings.findChildViewById(rootView, id);
      if (iconImageOne == null) {
        break missingId;
      }

      id = R.id.icon_image_two;
      AppCompatImageView iconImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconImageTwo == null) {
        break missingId;
      }

      id = R.id.icon_image_three;
      AppCompatImageView iconImageThree = ViewBindings.findChildViewById(rootView, id);
      if (iconImageThree == null) {
        break missingId;
      }

      id = R.id.icon_image_four;
      AppCompatImageView iconImageFour = ViewBindings.findChildViewById(rootView, id);
      if (iconImageFour == null) {
        break missingId;
      }

      id = R.id.icon_image_five;
      AppCompatImageView iconImageFive = ViewBindings.findChildViewById(rootView, id);
      if (iconImageFive == null) {
        break missingId;
      }

      id = R.id.linear_layout_middle;
      LinearLayout linearLayoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMiddle == null) {
        break missingId;
      }

      id = R.id.constraint_layout_first;
      ConstraintLayout constraintLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFirst == null) {
        break missingId;
      }

      id = R.id.linear_layout_second;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      id = R.id.constraint_layout_second;
      ConstraintLayout constraintLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSecond == null) {
        break missingId;
      }

      id = R.id.image_view_first;
      AppCompatImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = R.id.image_view_second;
      AppCompatImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = R.id.linear_layout_third;
      LinearLayout linearLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThird == null) {
        break missingId;
      }

      // Nineteenth lookup, and the last one done before the root is cast.
      id = R.id.refreshView_fourth;
      RefreshView refreshViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFourth == null) {
        break missingId;
      }

      // Cast without an instanceof test: a root that is not a FixRefreshLayout throws
      // ClassCastException here, but only after the first nineteen lookups succeed. If one of
      // those ids is missing, the missing-view NullPointerException is reported instead.
      FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

      id = R.id.refreshView_fifth;
      RefreshView refreshViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFifth == null) {
        break missingId;
      }

      id = R.id.refreshView_sixth;
      RefreshView refreshViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewSixth == null) {
        break missingId;
      }

      id = R.id.refreshView_seventh;
      RefreshView refreshViewSeventh = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewSeventh == null) {
        break missingId;
      }

      id = R.id.refreshView_eighth;
      RefreshView refreshViewEighth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewEighth == null) {
        break missingId;
      }

      id = R.id.refreshView_ninth;
      RefreshView refreshViewNinth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewNinth == null) {
        break missingId;
      }

      id = R.id.refreshView_tenth;
      RefreshView refreshViewTenth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewTenth == null) {
        break missingId;
      }

      id = R.id.refreshView_eleventh;
      RefreshView refreshViewEleventh = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewEleventh == null) {
        break missingId;
      }

      id = R.id.refreshView_twelfth;
      RefreshView refreshViewTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewTwelfth == null) {
        break missingId;
      }

      id = R.id.refreshView_thirteenth;
      RefreshView refreshViewThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewThirteenth == null) {
        break missingId;
      }

      id = R.id.constraint_layout_third;
      ConstraintLayout constraintLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutThird == null) {
        break missingId;
      }

      id = R.id.image_view_third;
      AppCompatImageView imageViewThird = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThird == null) {
        break missingId;
      }

      id = R.id.image_view_fourth;
      AppCompatImageView imageViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFourth == null) {
        break missingId;
      }

      id = R.id.refreshView_fourteenth;
      RefreshView refreshViewFourteenth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFourteenth == null) {
        break missingId;
      }

      id = R.id.constraint_layout_fourth;
      ConstraintLayout constraintLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFourth == null) {
        break missingId;
      }

      id = R.id.image_view_fifth;
      AppCompatImageView imageViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFifth == null) {
        break missingId;
      }

      id = R.id.image_view_sixth;
      AppCompatImageView imageViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSixth == null) {
        break missingId;
      }

      id = R.id.refreshView_fifteenth;
      RefreshView refreshViewFifteenth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewFifteenth == null) {
        break missingId;
      }

      id = R.id.linear_layout_fourth;
      LinearLayout linearLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFourth == null) {
        break missingId;
      }

      // The RecyclerView is found the same way as the other views; nothing about its contents is
      // checked here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.constraint_layout_fifth;
      ConstraintLayout constraintLayoutFifth = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFifth == null) {
        break missingId;
      }

      id = R.id.image_view_seventh;
      AppCompatImageView imageViewSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeventh == null) {
        break missingId;
      }

      id = R.id.image_view_eighth;
      AppCompatImageView imageViewEighth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEighth == null) {
        break missingId;
      }

      id = R.id.refreshView_sixteenth;
      RefreshView refreshViewSixteenth = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewSixteenth == null) {
        break missingId;
      }

      // Last of the forty-three lookups; reaching the return below means every id above was found.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // refreshLayout appears twice, filling both rootView and refreshLayoutSecond; each position
      // must line up with the constructor's parameter order.
      return new FragmentUserBinding(refreshLayout, refreshViewTop,
          refreshViewMiddle, refreshViewBottom, linearLayoutTop, avatarImage, coverImage,
          iconImageOne, iconImageTwo, iconImageThree, iconImageFour, iconImageFive,
          linearLayoutMiddle, constraintLayoutFirst, linearLayoutSecond, constraintLayoutSecond,
          imageViewFirst, imageViewSecond, linearLayoutThird, refreshViewFourth, refreshLayout,
          refreshViewFifth, refreshViewSixth, refreshViewSeventh, refreshViewEighth,
          refreshViewNinth, refreshViewTenth, refreshViewEleventh, refreshViewTwelfth,
          refreshViewThirteenth, constraintLayoutThird, imageViewThird, imageViewFourth,
          refreshViewFourteenth, constraintLayoutFourth, imageViewFifth, imageViewSixth,
          refreshViewFifteenth, linearLayoutFourth, recyclerView, constraintLayoutFifth,
          imageViewSeventh, imageViewEighth, refreshViewSixteenth, dividerView);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message names
    // the exact id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial layout yields no binding at all; callers get an unchecked NullPointerException
    // that carries the missing id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
