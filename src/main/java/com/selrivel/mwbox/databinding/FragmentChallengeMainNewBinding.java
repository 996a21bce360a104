package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.TimeDMHSView;

/**
 * A view Binding object that is generated based on a layout xml file using ViewBinding.
 */
public final class FragmentChallengeMainNewBinding implements ViewBinding {
  /**
   * Root of fragment_challenge_main_new.xml. It is the same FixRefreshLayout instance as
   * refreshLayout, since bind casts the root into both.
   */
  @NonNull
  public final FixRefreshLayout rootView;

  /**
   * The One view with ID appBar in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The One view with ID recyclerView in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root view in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  /**
   * The One view with ID imageFirst in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageFirst;

  /**
   * The One view with ID refreshFirst in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshFirst;

  /**
   * The One view with ID linearFirst in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final LinearLayout linearFirst;

  /**
   * The One view with ID imageSecond in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageSecond;

  /**
   * The One view with ID imageThird in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageThird;

  /**
   * The One view with ID timeView in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final TimeDMHSView timeView;

  /**
   * The One view with ID refreshSecond in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshSecond;

  /**
   * The One view with ID circleImage in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final CircleImageView circleImage;

  /**
   * The One view with ID imageFourth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageFourth;

  /**
   * The One view with ID imageFifth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageFifth;

  /**
   * The One view with ID refreshThird in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshThird;

  /**
   * The One view with ID refreshFourth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshFourth;

  /**
   * The One view with ID refreshFifth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshFifth;

  /**
   * The One view with ID refreshSixth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshSixth;

  /**
   * The One view with ID imageSixth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageSixth;

  /**
   * The One view with ID imageSeventh in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageSeventh;

  /**
   * The One view with ID imageEighth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageEighth;

  /**
   * The One view with ID imageNinth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageNinth;

  /**
   * The One view with ID imageTenth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageTenth;

  /**
   * The One view with ID imageEleventh in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final AppCompatImageView imageEleventh;

  /**
   * The One view with ID refreshSeventh in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshSeventh;

  /**
   * The One view with ID refreshEighth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshEighth;

  /**
   * The One view with ID refreshNinth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshNinth;

  /**
   * The One view with ID linearSecond in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final LinearLayout linearSecond;

  /**
   * The One view with ID refreshTenth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshTenth;

  /**
   * The One view with ID linearThird in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final LinearLayout linearThird;

  /**
   * The One view with ID refreshEleventh in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final RefreshView refreshEleventh;

  /**
   * The One view with ID linearFourth in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final LinearLayout linearFourth;

  /**
   * The One view with ID spacerView in file: fragment_challenge_main_new.xml
   */
  @NonNull
  public final View spacerView;

  /**
   * Takes thirty-three positional views, and many share a type. An argument order that does not
   * match the fields still compiles but binds wrong views.
   */
  public FragmentChallengeMainNewBinding(@NonNull FixRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerView,
      @NonNull FixRefreshLayout refreshLayout, @NonNull AppCompatImageView imageFirst,
      @NonNull RefreshView refreshFirst, @NonNull LinearLayout linearFirst,
      @NonNull AppCompatImageView imageSecond, @NonNull AppCompatImageView imageThird,
      @NonNull TimeDMHSView timeView, @NonNull RefreshView refreshSecond,
      @NonNull CircleImageView circleImage, @NonNull AppCompatImageView imageFourth,
      @NonNull AppCompatImageView imageFifth, @NonNull RefreshView refreshThird,
      @NonNull RefreshView refreshFourth, @NonNull RefreshView refreshFifth,
      @NonNull RefreshView refreshSixth, @NonNull AppCompatImageView imageSixth,
      @NonNull AppCompatImageView imageSeventh, @NonNull AppCompatImageView imageEighth,
      @NonNull AppCompatImageView imageNinth, @NonNull AppCompatImageView imageTenth,
      @NonNull AppCompatImageView imageEleventh, @NonNull RefreshView refreshSeventh,
      @NonNull RefreshView refreshEighth, @NonNull RefreshView refreshNinth,
      @NonNull LinearLayout linearSecond, @NonNull RefreshView refreshTenth,
      @NonNull LinearLayout linearThird, @NonNull RefreshView refreshEleventh,
      @NonNull LinearLayout linearFourth, @NonNull View spacerView) {
    // rootView and refreshLayout receive the same instance from bind.
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.imageFirst = imageFirst;
    this.refreshFirst = refreshFirst;
    this.linearFirst = linearFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.timeView = timeView;
    this.refreshSecond = refreshSecond;
    this.circleImage = circleImage;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.refreshThird = refreshThird;
    this.refreshFourth = refreshFourth;
    this.refreshFifth = refreshFifth;
    this.refreshSixth = refreshSixth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.imageEighth = imageEighth;
    this.imageNinth = imageNinth;
    this.imageTenth = imageTenth;
    this.imageEleventh = imageEleventh;
    this.refreshSeventh = refreshSeventh;
    this.refreshEighth = refreshEighth;
    this.refreshNinth = refreshNinth;
    this.linearSecond = linearSecond;
    this.refreshTenth = refreshTenth;
    this.linearThird = linearThird;
    this.refreshEleventh = refreshEleventh;
    this.linearFourth = linearFourth;
    this.spacerView = spacerView;
  }

  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentChallengeMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentChallengeMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind receives the FixRefreshLayout root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_challenge_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be found under rootView, and rootView must be a FixRefreshLayout. Failure
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentChallengeMainNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A break leaves it on the first missing view, and the message
    // below reports that view.
    missingId: {
      // Lookup order decides which missing view is reported. appBar and recyclerView are checked
      // before the root's type.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root has no ID lookup; it is cast directly. A wrong root type throws
      // ClassCastException here, but only after appBar and recyclerView have been found.
      FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

      id = R.id.imageFirst;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.refreshFirst;
      RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
      if (refreshFirst == null) {
        break missingId;
      }

      id = R.id.linearFirst;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.imageThird;
      AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeDMHSView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.refreshSecond;
      RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
      if (refreshSecond == null) {
        break missingId;
      }

      id = R.id.circleImage;
      CircleImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.imageFourth;
      AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.imageFifth;
      AppCompatImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.refreshThird;
      RefreshView refreshThird = ViewBindings.findChildViewById(rootView, id);
      if (refreshThird == null) {
        break missingId;
      }

      id = R.id.refreshFourth;
      RefreshView refreshFourth = ViewBindings.findChildViewById(rootView, id);
      if (refreshFourth == null) {
        break missingId;
      }

      id = R.id.refreshFifth;
      RefreshView refreshFifth = ViewBindings.findChildViewById(rootView, id);
      if (refreshFifth == null) {
        break missingId;
      }

      id = R.id.refreshSixth;
      RefreshView refreshSixth = ViewBindings.findChildViewById(rootView, id);
      if (refreshSixth == null) {
        break missingId;
      }

      id = R.id.imageSixth;
      AppCompatImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.imageSeventh;
      AppCompatImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageSeventh == null) {
        break missingId;
      }

      id = R.id.imageEighth;
      AppCompatImageView imageEighth = ViewBindings.findChildViewById(rootView, id);
      if (imageEighth == null) {
        break missingId;
      }

      id = R.id.imageNinth;
      AppCompatImageView imageNinth = ViewBindings.findChildViewById(rootView, id);
      if (imageNinth == null) {
        break missingId;
      }

      id = R.id.imageTenth;
      AppCompatImageView imageTenth = ViewBindings.findChildViewById(rootView, id);
      if (imageTenth == null) {
        break missingId;
      }

      id = R.id.imageEleventh;
      AppCompatImageView imageEleventh = ViewBindings.findChildViewById(rootView, id);
      if (imageEleventh == null) {
        break missingId;
      }

      id = R.id.refreshSeventh;
      RefreshView refreshSeventh = ViewBindings.findChildViewById(rootView, id);
      if (refreshSeventh == null) {
        break missingId;
      }

      id = R.id.refreshEighth;
      RefreshView refreshEighth = ViewBindings.findChildViewById(rootView, id);
      if (refreshEighth == null) {
        break missingId;
      }

      id = R.id.refreshNinth;
      RefreshView refreshNinth = ViewBindings.findChildViewById(rootView, id);
      if (refreshNinth == null) {
        break missingId;
      }

      id = R.id.linearSecond;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.refreshTenth;
      RefreshView refreshTenth = ViewBindings.findChildViewById(rootView, id);
      if (refreshTenth == null) {
        break missingId;
      }

      id = R.id.linearThird;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.refreshEleventh;
      RefreshView refreshEleventh = ViewBindings.findChildViewById(rootView, id);
      if (refreshEleventh == null) {
        break missingId;
      }

      id = R.id.linearFourth;
      LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourth == null) {
        break missingId;
      }

      // spacerView is looked up as a plain View, so any view type carrying this ID satisfies the
      // check.
      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as refreshLayout, so this cast cannot
      // fail once the one above has succeeded.
      return new FragmentChallengeMainNewBinding((FixRefreshLayout) rootView, appBar, recyclerView,
          refreshLayout, imageFirst, refreshFirst, linearFirst, imageSecond, imageThird, timeView,
          refreshSecond, circleImage, imageFourth, imageFifth, refreshThird, refreshFourth,
          refreshFifth, refreshSixth, imageSixth, imageSeventh, imageEighth, imageNinth, imageTenth,
          imageEleventh, refreshSeventh, refreshEighth, refreshNinth, linearSecond, refreshTenth,
          linearThird, refreshEleventh, linearFourth, spacerView);
    }
    // Reached only through a break. id names the earliest of the thirty-two looked-up views that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
