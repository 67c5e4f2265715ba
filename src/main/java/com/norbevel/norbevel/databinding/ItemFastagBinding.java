/*
 * Binds the item_fastag layout: a CardView root with ten required children, a mix of TextViews,
 * Buttons and a nested CardView. inflate creates the view tree from the layout, and bind resolves
 * each child by id in declaration order. The binding is built only when all ten are found; the
 * first missing id stops the sequence and is reported by resource name in a NullPointerException.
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

public final class ItemFastagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as TextView although named like a button; the view with this id must be a TextView or
   * a subclass.
   */
  @NonNull
  public final TextView btnKycUpdate;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final TextView btnUpgradeIdfc;

  /**
   * A nested CardView found by id, distinct from the root CardView returned by getRoot().
   */
  @NonNull
  public final CardView cVBottomBar;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvChassisNumber;

  /**
   * A Button, unlike the other tv fields; bind assigns the lookup to a Button variable, so the
   * view with id tvCheckBalance must be one.
   */
  @NonNull
  public final Button tvCheckBalance;

  @NonNull
  public final TextView tvDocuments;

  @NonNull
  public final TextView tvReminders;

  @NonNull
  public final TextView tvVrn;

  private ItemFastagBinding(@NonNull CardView rootView, @NonNull TextView btnKycUpdate,
      @NonNull Button btnRecharge, @NonNull TextView btnUpgradeIdfc, @NonNull CardView cVBottomBar,
      @NonNull TextView tvBankName, @NonNull TextView tvChassisNumber,
      @NonNull Button tvCheckBalance, @NonNull TextView tvDocuments,
      @NonNull TextView tvReminders, @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.btnKycUpdate = btnKycUpdate;
    this.btnRecharge = btnRecharge;
    this.btnUpgradeIdfc = btnUpgradeIdfc;
    this.cVBottomBar = cVBottomBar;
    this.tvBankName = tvBankName;
    this.tvChassisNumber = tvChassisNumber;
    this.tvCheckBalance = tvCheckBalance;
    this.tvDocuments = tvDocuments;
    this.tvReminders = tvReminders;
    this.tvVrn = tvVrn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added via addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_fastag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastagBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Example: with tvBankName and tvVrn both absent, the walk breaks at the fifth lookup with id
    // equal to R.id.tvBankName, so only that name reaches the message.
    missingId: {
      id = R.id.btnKycUpdate;
      TextView btnKycUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnKycUpdate == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnUpgradeIdfc;
      TextView btnUpgradeIdfc = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeIdfc == null) {
        break missingId;
      }

      id = R.id.cVBottomBar;
      CardView cVBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (cVBottomBar == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvChassisNumber;
      TextView tvChassisNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChassisNumber == null) {
        break missingId;
      }

      id = R.id.tvCheckBalance;
      Button tvCheckBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBalance == null) {
        break missingId;
      }

      id = R.id.tvDocuments;
      TextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.tvReminders;
      TextView tvReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvReminders == null) {
        break missingId;
      }

      id = R.id.tvVrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, id);
      if (tvVrn == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after every lookup, so a missing child is reported
      // before a wrong root type would be.
      return new ItemFastagBinding((CardView) rootView, btnKycUpdate, btnRecharge, btnUpgradeIdfc,
          cVBottomBar, tvBankName, tvChassisNumber, tvCheckBalance, tvDocuments, tvReminders, tvVrn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
