/*
 * Binds an item_reminder layout to an object holding its CardView root and six typed children, two
 * of them CardViews, two ImageViews and two TextViews. Inflation and lookup both go through bind,
 * which checks the six ids in a fixed order. Only when all six are present does bind call the
 * private constructor. Callers therefore get either a complete binding whose fields are never
 * null, or a NullPointerException naming the first id that was absent.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemReminderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivDDelete;

  @NonNull
  public final ImageView ivDocIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvReminderName;

  private ItemReminderBinding(@NonNull CardView rootView, @NonNull CardView cvDelete,
      @NonNull CardView cvImage, @NonNull ImageView ivDDelete, @NonNull ImageView ivDocIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvReminderName) {
    this.rootView = rootView;
    this.cvDelete = cvDelete;
    this.cvImage = cvImage;
    this.ivDDelete = ivDDelete;
    this.ivDocIcon = ivDocIcon;
    this.tvDescription = tvDescription;
    this.tvReminderName = tvReminderName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attach, so the root has no LayoutParams from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned View is the item root. Attaching is done
    // separately below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cvDelete;
      // cvDelete is checked first. If it is missing, the exception names it even when every other
      // view is also missing.
      CardView cvDelete = ViewBindings.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivDDelete;
      ImageView ivDDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDDelete == null) {
        break missingId;
      }

      id = R.id.ivDocIcon;
      ImageView ivDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDocIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvReminderName;
      TextView tvReminderName = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderName == null) {
        break missingId;
      }

      // rootView is cast to CardView only after all six lookups succeed. A root of another type
      // therefore throws a ClassCastException, not the missing-view exception.
      return new ItemReminderBinding((CardView) rootView, cvDelete, cvImage, ivDDelete, ivDocIcon,
          tvDescription, tvReminderName);
    }
    // id still holds the last id assigned before the break. For example, if the first five views
    // exist but tvReminderName does not, the message names tvReminderName after five successful
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
