/*
 * Holds typed references to the views of the item_game_list_dz layout so callers can use them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind can also be called directly on a view that was inflated elsewhere. It resolves all
 * twenty-seven child views by id and passes them, with the root, to the private constructor. The
 * result only stores references, so every field stays tied to that one inflated tree, and getRoot
 * returns the ConstraintLayout that must be attached for any of these views to be shown.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DzListView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.imgageview.RoundedImageView;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null whenever a caller can see the object.
 */
public final class ItemGameListDzBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * head0 through head3 are found by civ_head0 through civ_head3 in that order, so renumbering
   * those ids in the layout changes which field points at which view.
   */
  @NonNull
  public final CircleImageView head0;

  @NonNull
  public final CircleImageView head1;

  @NonNull
  public final CircleImageView head2;

  @NonNull
  public final CircleImageView head3;

  /**
   * Found by dz_lv; the element with that id must be a DzListView, or the assignment in bind fails
   * with ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final DzListView dzList;

  /**
   * The stateN image, layout and text fields come in five numbered sets, found by ivN_state,
   * llN_state and tvN_state, with the number in each field name matching the number in its id.
   */
  @NonNull
  public final AppCompatImageView state1Image;

  @NonNull
  public final AppCompatImageView state2Image;

  @NonNull
  public final AppCompatImageView state3Image;

  @NonNull
  public final AppCompatImageView state4Image;

  @NonNull
  public final AppCompatImageView state5Image;

  /**
   * Found by iv_dz, separately from the numbered image set above.
   */
  @NonNull
  public final AppCompatImageView dzImage;

  /**
   * Found by iv_image and typed as RoundedImageView, so the layout element must be that class or a
   * subclass of it.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout state1Layout;

  @NonNull
  public final LinearLayout state2Layout;

  @NonNull
  public final LinearLayout state3Layout;

  @NonNull
  public final LinearLayout state4Layout;

  @NonNull
  public final LinearLayout state5Layout;

  /**
   * Typed as ConstraintLayout, so the element with id ll_np_num must be a ConstraintLayout even
   * though the LinearLayout fields use the same ll prefix; otherwise bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout npNumLayout;

  /**
   * Each text field is a RefreshView, and the tv ids in the layout must all be that type for bind
   * to succeed.
   */
  @NonNull
  public final RefreshView state1Text;

  @NonNull
  public final RefreshView state2Text;

  @NonNull
  public final RefreshView state3Text;

  @NonNull
  public final RefreshView state4Text;

  @NonNull
  public final RefreshView state5Text;

  /**
   * coinText, moreText, nameText and npNumText are found by tv_coin, tv_more, tv_name and
   * tv_np_num.
   */
  @NonNull
  public final RefreshView coinText;

  @NonNull
  public final RefreshView moreText;

  @NonNull
  public final RefreshView nameText;

  @NonNull
  public final RefreshView npNumText;

  /**
   * Only stores references and checks nothing itself; it relies on bind having already rejected
   * any null view.
   */
  private ItemGameListDzBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView head0,
      @NonNull CircleImageView head1, @NonNull CircleImageView head2,
      @NonNull CircleImageView head3, @NonNull DzListView dzList,
      @NonNull AppCompatImageView state1Image, @NonNull AppCompatImageView state2Image,
      @NonNull AppCompatImageView state3Image, @NonNull AppCompatImageView state4Image,
      @NonNull AppCompatImageView state5Image, @NonNull AppCompatImageView dzImage,
      @NonNull RoundedImageView image, @NonNull LinearLayout state1Layout,
      @NonNull LinearLayout state2Layout, @NonNull LinearLayout state3Layout,
      @NonNull LinearLayout state4Layout, @NonNull LinearLayout state5Layout,
      @NonNull ConstraintLayout npNumLayout, @NonNull RefreshView state1Text,
      @NonNull RefreshView state2Text, @NonNull RefreshView state3Text,
      @NonNull RefreshView state4Text, @NonNull RefreshView state5Text,
      @NonNull RefreshView coinText, @NonNull RefreshView moreText, @NonNull RefreshView nameText,
      @NonNull RefreshView npNumText) {
    this.rootView = rootView;
    this.head0 = head0;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.dzList = dzList;
    this.state1Image = state1Image;
    this.state2Image = state2Image;
    this.state3Image = state3Image;
    this.state4Image = state4Image;
    this.state5Image = state5Image;
    this.dzImage = dzImage;
    this.image = image;
    this.state1Layout = state1Layout;
    this.state2Layout = state2Layout;
    this.state3Layout = state3Layout;
    this.state4Layout = state4Layout;
    this.state5Layout = state5Layout;
    this.npNumLayout = npNumLayout;
    this.state1Text = state1Text;
    this.state2Text = state2Text;
    this.state3Text = state3Text;
    this.state4Text = state4Text;
    this.state5Text = state5Text;
    this.coinText = coinText;
    this.moreText = moreText;
    this.nameText = nameText;
    this.npNumText = npNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListDzBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListDzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the explicit
    // addView attaches the root only when asked; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_game_list_dz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated tree, so a layout that lacks any required id fails
    // here, straight after inflation.
    return bind(root);
  }

  @NonNull
  public static ItemGameListDzBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // The labelled block lets each failed lookup jump past the return to the error path while id
    // still holds the id that failed.
    missingId: {
      id = R.id.civ_head0;
      CircleImageView head0 = ViewBindings.findChildViewById(rootView, id);
      if (head0 == null) {
        break missingId;
      }

      id = R.id.civ_head1;
      CircleImageView head1 = ViewBindings.findChildViewById(rootView, id);
      if (head1 == null) {
        break missingId;
      }

      id = R.id.civ_head2;
      CircleImageView head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }

      id = R.id.civ_head3;
      CircleImageView head3 = ViewBindings.findChildViewById(rootView, id);
      if (head3 == null) {
        break missingId;
      }

      id = R.id.dz_lv;
      DzListView dzList = ViewBindings.findChildViewById(rootView, id);
      if (dzList == null) {
        break missingId;
      }

      id = R.id.iv1_state;
      AppCompatImageView state1Image = ViewBindings.findChildViewById(rootView, id);
      if (state1Image == null) {
        break missingId;
      }

      id = R.id.iv2_state;
      AppCompatImageView state2Image = ViewBindings.findChildViewById(rootView, id);
      if (state2Image == null) {
        break missingId;
      }

      id = R.id.iv3_state;
      AppCompatImageView state3Image = ViewBindings.findChildViewById(rootView, id);
      if (state3Image == null) {
        break missingId;
      }

      id = R.id.iv4_state;
      AppCompatImageView state4Image = ViewBindings.findChildViewById(rootView, id);
      if (state4Image == null) {
        break missingId;
      }

      id = R.id.iv5_state;
      AppCompatImageView state5Image = ViewBindings.findChildViewById(rootView, id);
      if (state5Image == null) {
        break missingId;
      }

      id = R.id.iv_dz;
      AppCompatImageView dzImage = ViewBindings.findChildViewById(rootView, id);
      if (dzImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll1_state;
      LinearLayout state1Layout = ViewBindings.findChildViewById(rootView, id);
      if (state1Layout == null) {
        break missingId;
      }

      id = R.id.ll2_state;
      LinearLayout state2Layout = ViewBindings.findChildViewById(rootView, id);
      if (state2Layout == null) {
        break missingId;
      }

      id = R.id.ll3_state;
      LinearLayout state3Layout = ViewBindings.findChildViewById(rootView, id);
      if (state3Layout == null) {
        break missingId;
      }

      id = R.id.ll4_state;
      LinearLayout state4Layout = ViewBindings.findChildViewById(rootView, id);
      if (state4Layout == null) {
        break missingId;
      }

      id = R.id.ll5_state;
      LinearLayout state5Layout = ViewBindings.findChildViewById(rootView, id);
      if (state5Layout == null) {
        break missingId;
      }

      id = R.id.ll_np_num;
      ConstraintLayout npNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (npNumLayout == null) {
        break missingId;
      }

      id = R.id.tv1_state;
      RefreshView state1Text = ViewBindings.findChildViewById(rootView, id);
      if (state1Text == null) {
        break missingId;
      }

      id = R.id.tv2_state;
      RefreshView state2Text = ViewBindings.findChildViewById(rootView, id);
      if (state2Text == null) {
        break missingId;
      }

      id = R.id.tv3_state;
      RefreshView state3Text = ViewBindings.findChildViewById(rootView, id);
      if (state3Text == null) {
        break missingId;
      }

      id = R.id.tv4_state;
      RefreshView state4Text = ViewBindings.findChildViewById(rootView, id);
      if (state4Text == null) {
        break missingId;
      }

      id = R.id.tv5_state;
      RefreshView state5Text = ViewBindings.findChildViewById(rootView, id);
      if (state5Text == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      RefreshView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      RefreshView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RefreshView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_np_num;
      RefreshView npNumText = ViewBindings.findChildViewById(rootView, id);
      if (npNumText == null) {
        break missingId;
      }

      // This cast runs only after all twenty-seven lookups succeed, so a root of another type
      // gives ClassCastException rather than the missing-view message.
      return new ItemGameListDzBinding((ConstraintLayout) rootView, head0, head1, head2, head3,
          dzList, state1Image, state2Image, state3Image, state4Image, state5Image, dzImage, image,
          state1Layout, state2Layout, state3Layout, state4Layout, state5Layout, npNumLayout,
          state1Text, state2Text, state3Text, state4Text, state5Text, coinText, moreText, nameText,
          npNumText);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if tv_coin is
    // absent, the text ends in id/tv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view see a NullPointerException that carries this
    // message, not a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
