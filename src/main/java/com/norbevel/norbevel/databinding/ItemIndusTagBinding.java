/*
 * Binds a CardView item layout holding a button and two text views. inflate builds the tree and
 * calls bind, which finds btn_replace, tvStatus and tvVrn in that order and throws naming the
 * first absent one. A complete match yields an instance with all three fields set.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemIndusTagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnReplace;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVrn;

  private ItemIndusTagBinding(@NonNull CardView rootView, @NonNull Button btnReplace,
      @NonNull TextView tvStatus, @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.btnReplace = btnReplace;
    this.tvStatus = tvStatus;
    this.tvVrn = tvVrn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndusTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndusTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false keeps the card detached while fitting its
    // layout parameters to parent. attachToParent then decides whether addView runs, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_indus_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndusTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_replace;
      Button btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      // Reached only if btn_replace was found. The id is set before the search, so a failure here
      // reports tvStatus.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, id);
      if (tvVrn == null) {
        break missingId;
      }

      // The CardView cast happens after all three lookups, so a root of another type surfaces as
      // ClassCastException only once the children are present.
      return new ItemIndusTagBinding((CardView) rootView, btnReplace, tvStatus, tvVrn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
