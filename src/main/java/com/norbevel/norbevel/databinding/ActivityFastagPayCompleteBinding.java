/*
 * Exposes the seven child views of the activity_fastag_pay_complete layout as typed fields beside
 * its RelativeLayout root. inflate builds the tree and hands its root to bind. bind finds each
 * child below the root in a fixed order and throws at the first ID that is absent; otherwise it
 * passes all seven views to the private constructor. getRoot gives callers the root typed as a
 * RelativeLayout.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityFastagPayCompleteBinding implements ViewBinding {
  /**
   * The top view of the layout, typed as RelativeLayout; bind casts the given root to that type,
   * so any other root type throws ClassCastException after the lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fastpayCompleteBtnCallSupport;

  @NonNull
  public final Button fastpayCompleteBtnClose;

  @NonNull
  public final ImageView fastpayCompleteIvStatus;

  @NonNull
  public final LinearLayout fastpayCompleteLlBanner;

  @NonNull
  public final TextView fastpayCompleteTvDescription;

  /**
   * Bound to fastpay_complete_tv_description_2, a view separate from fastpayCompleteTvDescription;
   * bind looks up the two IDs independently and needs both.
   */
  @NonNull
  public final TextView fastpayCompleteTvDescription2;

  @NonNull
  public final TextView fastpayCompleteTvStatus;

  /**
   * Private, so bind is the only caller, and each argument has been null-checked.
   */
  private ActivityFastagPayCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fastpayCompleteBtnCallSupport, @NonNull Button fastpayCompleteBtnClose,
      @NonNull ImageView fastpayCompleteIvStatus, @NonNull LinearLayout fastpayCompleteLlBanner,
      @NonNull TextView fastpayCompleteTvDescription,
      @NonNull TextView fastpayCompleteTvDescription2, @NonNull TextView fastpayCompleteTvStatus) {
    this.rootView = rootView;
    this.fastpayCompleteBtnCallSupport = fastpayCompleteBtnCallSupport;
    this.fastpayCompleteBtnClose = fastpayCompleteBtnClose;
    this.fastpayCompleteIvStatus = fastpayCompleteIvStatus;
    this.fastpayCompleteLlBanner = fastpayCompleteLlBanner;
    this.fastpayCompleteTvDescription = fastpayCompleteTvDescription;
    this.fastpayCompleteTvDescription2 = fastpayCompleteTvDescription2;
    this.fastpayCompleteTvStatus = fastpayCompleteTvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastagPayCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastagPayCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only informs the layout params; addView does any
    // attaching and throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_fastag_pay_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastagPayCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view's ID. For example, if
    // fastpay_complete_ll_banner is missing, the first three views were found and the last three
    // lookups are skipped.
    missingId: {
      id = R.id.fastpay_complete_btn_call_support;
      Button fastpayCompleteBtnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (fastpayCompleteBtnCallSupport == null) {
        break missingId;
      }

      id = R.id.fastpay_complete_btn_close;
      Button fastpayCompleteBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (fastpayCompleteBtnClose == null) {
        break missingId;
      }

      id = R.id.fastpay_complete_iv_status;
      ImageView fastpayCompleteIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (fastpayCompleteIvStatus == null) {
        break missingId;
      }

      id = R.id.fastpay_complete_ll_banner;
      LinearLayout fastpayCompleteLlBanner = ViewBindings.findChildViewById(rootView, id);
      if (fastpayCompleteLlBanner == null) {
        break missingId;
      }

      id = R.id.fastpay_complete_tv_description;
      TextView fastpayCompleteTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (fastpayCompleteTvDescription == null) {
        break missingId;
      }

      id = R.id.fastpay_complete_tv_description_2;
      TextView fastpayCompleteTvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (fastpayCompleteTvDescription2 == null) {
        break missingId;
      }

      id = R.id.fastpay_complete_tv_status;
      TextView fastpayCompleteTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (fastpayCompleteTvStatus == null) {
        break missingId;
      }

      // Built only after all seven views are found; the cast of the root to RelativeLayout comes
      // last.
      return new ActivityFastagPayCompleteBinding((RelativeLayout) rootView,
          fastpayCompleteBtnCallSupport, fastpayCompleteBtnClose, fastpayCompleteIvStatus,
          fastpayCompleteLlBanner, fastpayCompleteTvDescription, fastpayCompleteTvDescription2,
          fastpayCompleteTvStatus);
    }
    // Converts the ID into its resource name, ending in id/ plus the entry name, so the exception
    // message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
