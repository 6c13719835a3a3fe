/*
 * Wraps the item_my_class row, a LinearLayout root holding one TextView, so callers reach that
 * TextView without their own lookups. Both inflate overloads end in bind, which can also be called
 * directly on a row that is already inflated. bind finds the TextView among the root's descendants
 * or throws a NullPointerException naming the missing ID.
 */
package com.quavonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavonex.main.R;

/**
 * 我的班级Item
 */
public final class ItemMyClassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemClassName;

    private ItemMyClassBinding(@NonNull LinearLayout rootView, @NonNull TextView itemClassName) {
        this.rootView = rootView;
        this.itemClassName = itemClassName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyClassBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing parent to the inflater with attach false still builds layout params from the
        // parent, and the returned view stays the row itself; attachToParent true then requires a
        // non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.item_my_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyClassBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.item_class_name;
            TextView itemClassName = ViewBindings.findChildViewById(rootView, id);
            if (itemClassName == null) {
                break missingId;
            }

            return new ItemMyClassBinding((LinearLayout) rootView, itemClassName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
