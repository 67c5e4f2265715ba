/*
 * Binds the activity_indus_replacement layout, which exposes no child views, so the binding only
 * wraps its root. Both inflate overloads end in bind, which rejects a null view and casts the root
 * to ConstraintLayout.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbevel.norbevel.R;

public final class ActivityIndusReplacementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityIndusReplacementBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIndusReplacementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndusReplacementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the layout's own root reaches bind; attachToParent true with a null
        // parent fails at addView below.
        View root = inflater.inflate(R.layout.activity_indus_replacement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIndusReplacementBinding bind(@NonNull View rootView) {
        // Explicit null check, since bind has no child lookups that would otherwise reject a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's top element is not a
        // ConstraintLayout.
        return new ActivityIndusReplacementBinding((ConstraintLayout) rootView);
    }
}
