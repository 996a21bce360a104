/*
 * Binds a selection dialog layout whose root is a LinearLayout holding a list and two refresh
 * views. inflate hands the new root to bind. bind finds the three children by ID in order and
 * throws NullPointerException naming the first missing one, so every field of a returned binding
 * is non-null.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

public final class DialogPropSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RefreshView refreshFirst;

    @NonNull
    public final RefreshView refreshSecond;

    @NonNull
    public final RecyclerView list;

    /**
     * The list comes first, then the two RefreshViews in lookup order. Those two share a type, so
     * a swap would compile unnoticed.
     */
    public DialogPropSelectBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView list, @NonNull RefreshView refreshFirst,
            @NonNull RefreshView refreshSecond) {
        this.rootView = rootView;
        this.refreshFirst = refreshFirst;
        this.refreshSecond = refreshSecond;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPropSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPropSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches through the inflater. The root is added to parent below only on
        // request, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.w1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPropSelectBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup exits this block to the throw. Otherwise the method returns from inside
        // it.
        missingId: {
            id = R.id.jg;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.Wj;
            RefreshView refreshFirst = ViewBindings.findChildViewById(rootView, id);
            if (refreshFirst == null) {
                break missingId;
            }

            id = R.id.Vm;
            RefreshView refreshSecond = ViewBindings.findChildViewById(rootView, id);
            if (refreshSecond == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so it must be this layout's top-level type, or the
            // cast throws before the constructor runs.
            return new DialogPropSelectBinding((LinearLayout) rootView, list, refreshFirst,
                    refreshSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
