/*
 * Wraps the room-booking form layout as eleven typed fields: a proceed button, check-in and
 * check-out EditTexts, a progress frame, a back image, plus and minus images for adults and
 * children, and two count TextViews. inflate builds the tree from R.layout.activity_room and
 * passes it to bind. bind resolves all eleven children by id, in a fixed order, and throws naming
 * the first one that is absent, so no field of a returned instance is null. The root must be a
 * ConstraintLayout, which bind casts only after every lookup succeeds.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityRoomBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed back by getRoot; it is not found by id but is the view bind
   * was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button roomdateBtnProceed;

  @NonNull
  public final EditText roomdateEtCheckin;

  @NonNull
  public final EditText roomdateEtCheckout;

  @NonNull
  public final FrameLayout roomdateFlProgressbar;

  @NonNull
  public final ImageView roomdateIvAdultMinus;

  @NonNull
  public final ImageView roomdateIvAdultPlus;

  @NonNull
  public final ImageView roomdateIvBack;

  @NonNull
  public final ImageView roomdateIvChildMinus;

  @NonNull
  public final ImageView roomdateIvChildPlus;

  @NonNull
  public final TextView roomdateTvAdultCount;

  @NonNull
  public final TextView roomdateTvChildCount;

  /**
   * Private so that bind, having checked all eleven lookups, is the only source of instances.
   */
  private ActivityRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button roomdateBtnProceed, @NonNull EditText roomdateEtCheckin,
      @NonNull EditText roomdateEtCheckout, @NonNull FrameLayout roomdateFlProgressbar,
      @NonNull ImageView roomdateIvAdultMinus, @NonNull ImageView roomdateIvAdultPlus,
      @NonNull ImageView roomdateIvBack, @NonNull ImageView roomdateIvChildMinus,
      @NonNull ImageView roomdateIvChildPlus, @NonNull TextView roomdateTvAdultCount,
      @NonNull TextView roomdateTvChildCount) {
    // Each argument goes into the field of the same name. Swapping two same-typed arguments, such
    // as the adult and child ImageViews, would compile but bind the wrong views.
    this.rootView = rootView;
    this.roomdateBtnProceed = roomdateBtnProceed;
    this.roomdateEtCheckin = roomdateEtCheckin;
    this.roomdateEtCheckout = roomdateEtCheckout;
    this.roomdateFlProgressbar = roomdateFlProgressbar;
    this.roomdateIvAdultMinus = roomdateIvAdultMinus;
    this.roomdateIvAdultPlus = roomdateIvAdultPlus;
    this.roomdateIvBack = roomdateIvBack;
    this.roomdateIvChildMinus = roomdateIvChildMinus;
    this.roomdateIvChildPlus = roomdateIvChildPlus;
    this.roomdateTvAdultCount = roomdateTvAdultCount;
    this.roomdateTvChildCount = roomdateTvChildCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent and no attach, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root correct layout params without adding
    // it. The addView below is the only attach and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The proceed button is checked first. If it and roomdate_tv_child_count are both missing,
      // the error names only roomdate_btn_proceed.
      id = R.id.roomdate_btn_proceed;
      Button roomdateBtnProceed = ViewBindings.findChildViewById(rootView, id);
      if (roomdateBtnProceed == null) {
        break missingId;
      }

      id = R.id.roomdate_et_checkin;
      EditText roomdateEtCheckin = ViewBindings.findChildViewById(rootView, id);
      if (roomdateEtCheckin == null) {
        break missingId;
      }

      id = R.id.roomdate_et_checkout;
      EditText roomdateEtCheckout = ViewBindings.findChildViewById(rootView, id);
      if (roomdateEtCheckout == null) {
        break missingId;
      }

      id = R.id.roomdate_fl_progressbar;
      FrameLayout roomdateFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (roomdateFlProgressbar == null) {
        break missingId;
      }

      // The four adult and child plus/minus images are each required. Losing any one of them from
      // the layout makes bind throw, even if the other ten views are present.
      id = R.id.roomdate_iv_adult_minus;
      ImageView roomdateIvAdultMinus = ViewBindings.findChildViewById(rootView, id);
      if (roomdateIvAdultMinus == null) {
        break missingId;
      }

      id = R.id.roomdate_iv_adult_plus;
      ImageView roomdateIvAdultPlus = ViewBindings.findChildViewById(rootView, id);
      if (roomdateIvAdultPlus == null) {
        break missingId;
      }

      id = R.id.roomdate_iv_back;
      ImageView roomdateIvBack = ViewBindings.findChildViewById(rootView, id);
      if (roomdateIvBack == null) {
        break missingId;
      }

      id = R.id.roomdate_iv_child_minus;
      ImageView roomdateIvChildMinus = ViewBindings.findChildViewById(rootView, id);
      if (roomdateIvChildMinus == null) {
        break missingId;
      }

      id = R.id.roomdate_iv_child_plus;
      ImageView roomdateIvChildPlus = ViewBindings.findChildViewById(rootView, id);
      if (roomdateIvChildPlus == null) {
        break missingId;
      }

      id = R.id.roomdate_tv_adult_count;
      TextView roomdateTvAdultCount = ViewBindings.findChildViewById(rootView, id);
      if (roomdateTvAdultCount == null) {
        break missingId;
      }

      id = R.id.roomdate_tv_child_count;
      TextView roomdateTvChildCount = ViewBindings.findChildViewById(rootView, id);
      if (roomdateTvChildCount == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a wrong root type surfaces as
      // ClassCastException and not as a missing-view error.
      return new ActivityRoomBinding((ConstraintLayout) rootView, roomdateBtnProceed,
          roomdateEtCheckin, roomdateEtCheckout, roomdateFlProgressbar, roomdateIvAdultMinus,
          roomdateIvAdultPlus, roomdateIvBack, roomdateIvChildMinus, roomdateIvChildPlus,
          roomdateTvAdultCount, roomdateTvChildCount);
    }
    // Reached only by break. id still holds the last lookup attempted, which is the first missing
    // one, and is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
