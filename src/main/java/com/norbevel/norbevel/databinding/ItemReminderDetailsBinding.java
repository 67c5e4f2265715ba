/*
 * Gives typed access to an item_reminder_details layout: a CardView root holding a Button, a
 * LinearLayout and two TextViews. Inflating always ends in bind. bind looks up the four ids in
 * order and builds the binding only when all of them are found. Otherwise it throws with the name
 * of the first missing id, so no instance ever holds a null view.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemReminderDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvKms;

  private ItemReminderDetailsBinding(@NonNull CardView rootView, @NonNull Button btnDelete,
      @NonNull LinearLayout llContainer, @NonNull TextView tvDate, @NonNull TextView tvKms) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.llContainer = llContainer;
    this.tvDate = tvDate;
    this.tvKms = tvKms;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_* attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the return value as this item's root. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_reminder_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDelete;
      // The Button type comes from the assignment. If a view with this id exists but is not a
      // Button, the assignment fails with a ClassCastException rather than a null.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvKms;
      TextView tvKms = ViewBindings.findChildViewById(rootView, id);
      if (tvKms == null) {
        break missingId;
      }

      // The layout's root must be a CardView for this cast to succeed.
      return new ItemReminderDetailsBinding((CardView) rootView, btnDelete, llContainer, tvDate,
          tvKms);
    }
    // For example, if btnDelete and llContainer are found but tvDate is not, id equals R.id.tvDate
    // here, and getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
