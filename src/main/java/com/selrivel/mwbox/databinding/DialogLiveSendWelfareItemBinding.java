/*
 * Binds a dialog layout, R.layout.Z0, rooted in a NestedScrollView, to two MyEditText fields, a
 * LinearLayout, two radio buttons, a RadioGroup and two RefreshViews. inflate builds the tree and
 * calls bind, which first casts the root for the inner scroll field and then looks up Oo through
 * Vo in order. The first absent ID ends binding with a NullPointerException naming that resource.
 * Otherwise all ten references go to the constructor, with rootScroll and innerScroll being the
 * same view.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogLiveSendWelfareItemBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootScroll;

  /**
   * Same object as rootScroll; bind fills both from the one cast root.
   */
  @NonNull
  public final NestedScrollView innerScroll;

  @NonNull
  public final MyEditText editTextA;

  @NonNull
  public final MyEditText editTextB;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatRadioButton radioA;

  @NonNull
  public final AppCompatRadioButton radioB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RefreshView refreshA;

  @NonNull
  public final RefreshView refreshB;

  /**
   * editTextA and editTextB, radioA and radioB, and refreshA and refreshB are pairs of the same
   * type, so their argument order in bind decides which view each field holds.
   */
  public DialogLiveSendWelfareItemBinding(@NonNull NestedScrollView rootScroll,
      @NonNull NestedScrollView innerScroll, @NonNull MyEditText editTextA,
      @NonNull MyEditText editTextB, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatRadioButton radioA, @NonNull AppCompatRadioButton radioB,
      @NonNull RadioGroup radioGroup, @NonNull RefreshView refreshA,
      @NonNull RefreshView refreshB) {
    this.rootScroll = rootScroll;
    this.innerScroll = innerScroll;
    this.editTextA = editTextA;
    this.editTextB = editTextB;
    this.contentLayout = contentLayout;
    this.radioA = radioA;
    this.radioB = radioB;
    this.radioGroup = radioGroup;
    this.refreshA = refreshA;
    this.refreshB = refreshB;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static DialogLiveSendWelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSendWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root itself, and parent only lends layout params;
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a missing child throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogLiveSendWelfareItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException and no ID lookup runs.
      NestedScrollView innerScroll = (NestedScrollView) rootView;

      // If the cast succeeds but Oo is missing, the block is left with id equal to R.id.Oo; with
      // Oo through Qo present and Ro missing, it reports Ro instead.
      id = R.id.Oo;
      MyEditText editTextA = ViewBindings.findChildViewById(rootView, id);
      if (editTextA == null) {
        break missingId;
      }

      id = R.id.Po;
      MyEditText editTextB = ViewBindings.findChildViewById(rootView, id);
      if (editTextB == null) {
        break missingId;
      }

      id = R.id.Qo;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Ro;
      AppCompatRadioButton radioA = ViewBindings.findChildViewById(rootView, id);
      if (radioA == null) {
        break missingId;
      }

      id = R.id.So;
      AppCompatRadioButton radioB = ViewBindings.findChildViewById(rootView, id);
      if (radioB == null) {
        break missingId;
      }

      id = R.id.To;
      // Looked up separately from radioA and radioB, so the layout only needs all three IDs
      // somewhere under the root; nothing here checks that the buttons sit inside this group.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.Uo;
      RefreshView refreshA = ViewBindings.findChildViewById(rootView, id);
      if (refreshA == null) {
        break missingId;
      }

      id = R.id.Vo;
      RefreshView refreshB = ViewBindings.findChildViewById(rootView, id);
      if (refreshB == null) {
        break missingId;
      }

      // The same cast root is passed twice, filling both rootScroll and innerScroll.
      return new DialogLiveSendWelfareItemBinding((NestedScrollView) rootView, innerScroll, editTextA,
          editTextB, contentLayout, radioA, radioB, radioGroup, refreshA, refreshB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
