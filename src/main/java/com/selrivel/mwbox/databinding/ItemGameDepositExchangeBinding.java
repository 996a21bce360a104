/*
 * Binds one inflated layout whose root is a LinearLayout, exposing a MyEditText, three
 * LinearLayout fields and five RefreshView children. inflate builds the view tree and hands it to
 * bind. bind resolves the children by ID in order and throws on the first one missing.
 * linearLayout2 is not looked up at all; it is the root view itself.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

public final class ItemGameDepositExchangeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyEditText editText;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Refers to the same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final RefreshView refreshView1;

    @NonNull
    public final RefreshView refreshView2;

    @NonNull
    public final RefreshView refreshView3;

    @NonNull
    public final RefreshView refreshView4;

    @NonNull
    public final RefreshView refreshView5;

    /**
     * Parameter order matches the lookup order in bind; several parameters share a type, so a
     * swapped argument would still compile.
     */
    public ItemGameDepositExchangeBinding(@NonNull LinearLayout rootView, @NonNull MyEditText editText,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull RefreshView refreshView1,
            @NonNull RefreshView refreshView2, @NonNull RefreshView refreshView3,
            @NonNull RefreshView refreshView4, @NonNull RefreshView refreshView5) {
        this.rootView = rootView;
        this.editText = editText;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.refreshView1 = refreshView1;
        this.refreshView2 = refreshView2;
        this.refreshView3 = refreshView3;
        this.refreshView4 = refreshView4;
        this.refreshView5 = refreshView5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDepositExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDepositExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens below, only if
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.w3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDepositExchangeBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup the break skips the return and leaves id naming the lookup that
        // failed, for the error below.
        missingId: {
            id = R.id.m5;
            MyEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.fc;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, because ViewBindings.findChildViewById
            // searches the root's children and not the root itself. This cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout linearLayout2 = (LinearLayout) rootView;

            id = R.id.hc;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.vk;
            RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView1 == null) {
                break missingId;
            }

            id = R.id.xk;
            RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView2 == null) {
                break missingId;
            }

            id = R.id.yk;
            RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView3 == null) {
                break missingId;
            }

            id = R.id.zk;
            RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView4 == null) {
                break missingId;
            }

            id = R.id.Ak;
            RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
            if (refreshView5 == null) {
                break missingId;
            }

            // rootView is cast again for the root field, giving the same object as linearLayout2.
            return new ItemGameDepositExchangeBinding((LinearLayout) rootView, editText,
                    linearLayout1, linearLayout2, linearLayout3, refreshView1, refreshView2,
                    refreshView3, refreshView4, refreshView5);
        }
        // Example: if R.id.m5 and R.id.fc resolve but R.id.hc does not, id holds R.id.hc and the
        // message reports that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
