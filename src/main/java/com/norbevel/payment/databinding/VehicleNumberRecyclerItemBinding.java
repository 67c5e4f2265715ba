/*
 * Binds a list card: a MaterialCardView root holding bank name and vehicle number TextViews and a
 * delete button. bind finds the three children by id in the order bankName, btnDelete,
 * vehicleNumber, and builds the binding only when all three are present. inflate creates the card
 * and then calls bind.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbevel.payment.R;

public final class VehicleNumberRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final FloatingActionButton btnDelete;

  @NonNull
  public final TextView vehicleNumber;

  private VehicleNumberRecyclerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bankName, @NonNull FloatingActionButton btnDelete,
      @NonNull TextView vehicleNumber) {
    this.rootView = rootView;
    this.bankName = bankName;
    this.btnDelete = btnDelete;
    this.vehicleNumber = vehicleNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleNumberRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleNumberRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToRoot is false, so the card itself is
    // returned and bound.
    View root = inflater.inflate(R.layout.vehicle_number_recycler_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleNumberRecyclerItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      // Only the first missing child is reported. If btnDelete and vehicleNumber are both absent,
      // id holds R.id.btnDelete when the block breaks.
      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      FloatingActionButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.vehicleNumber;
      TextView vehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. If the root is not a MaterialCardView, the
      // cast throws ClassCastException.
      return new VehicleNumberRecyclerItemBinding((MaterialCardView) rootView, bankName, btnDelete,
          vehicleNumber);
    }
    // getResourceName converts the stored id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
