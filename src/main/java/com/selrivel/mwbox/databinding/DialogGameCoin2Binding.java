/*
 * Binds a small dialog layout whose root is a LinearLayout, holding one image, a RecyclerView and
 * a RefreshView. inflate produces the view tree and passes it to bind. bind resolves the three
 * children in order and either returns the holder or throws naming the first id that was absent.
 */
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

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogGameCoin2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshView refreshView;

    /**
     * Keeps the given views as is; bind supplies them only after checking each for null.
     */
    public DialogGameCoin2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageView,
            @NonNull RecyclerView recyclerView, @NonNull RefreshView refreshView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameCoin2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameCoin2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the return value while a non-null parent still provides
        // layout params.
        View root = inflater.inflate(R.layout.o0, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise a
            // NullPointerException is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGameCoin2Binding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out with id still set to the failed lookup's id, skipping the
        // return.
        missingId: {
            id = R.id.d8;
            // Searches the children of rootView only and returns null when none has this id.
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.og;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.Vm;
            RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }
            // Casting needs a LinearLayout root; a different root type throws ClassCastException.
            return new DialogGameCoin2Binding((LinearLayout) rootView, imageView, recyclerView, refreshView);
        }
        // If the og lookup fails, for example, the message carries that resource name and Vm is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
