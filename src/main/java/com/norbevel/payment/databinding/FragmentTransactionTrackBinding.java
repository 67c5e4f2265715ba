/*
 * Holds typed references to every view of the transaction-track layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id and wraps the nested logo view in its own binding.
 * Only when every view is present does bind call the private constructor; otherwise it throws an
 * exception naming the first id it could not find. All fields are final and set once, so an
 * instance keeps pointing at the views of the root it was built from.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norbevel.payment.R;

public final class FragmentTransactionTrackBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view bind received, cast to ConstraintLayout, and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and guideline are layout helpers, yet bind still requires them by id, so taking either
   * out of the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrier2;

  /**
   * Nested binding around the view with id bbps_logo; its children are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final BbpsLogoLayoutBinding bbpsLogo;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final ConstraintLayout clDateChooser;

  @NonNull
  public final ConstraintLayout clDateRangeParent;

  @NonNull
  public final ConstraintLayout clTxnParent;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final EditText etTxnRefId;

  @NonNull
  public final Guideline guideline5;

  /**
   * Typed as FrameLayout; the lookup in bind casts to this type, so the view with id progressBar
   * must be a FrameLayout or binding throws ClassCastException.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RadioButton radioDateRange;

  @NonNull
  public final RadioButton radioTxnId;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgQueryType;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtQueryTxnMsg;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtTxnRefId;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only stores them.
   */
  private FragmentTransactionTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull BbpsLogoLayoutBinding bbpsLogo,
      @NonNull MaterialButton btnDone, @NonNull CardView cardParent,
      @NonNull ConstraintLayout clDateChooser, @NonNull ConstraintLayout clDateRangeParent,
      @NonNull ConstraintLayout clTxnParent, @NonNull EditText etEndDate,
      @NonNull EditText etMobileNumber, @NonNull EditText etStartDate,
      @NonNull EditText etTxnRefId, @NonNull Guideline guideline5,
      @NonNull FrameLayout progressBar, @NonNull RadioButton radioDateRange,
      @NonNull RadioButton radioTxnId, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgQueryType, @NonNull TextView txtEndDate, @NonNull TextView txtHeader,
      @NonNull TextView txtMobileNo, @NonNull TextView txtQueryTxnMsg,
      @NonNull TextView txtStartDate, @NonNull TextView txtTxnRefId) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.bbpsLogo = bbpsLogo;
    this.btnDone = btnDone;
    this.cardParent = cardParent;
    this.clDateChooser = clDateChooser;
    this.clDateRangeParent = clDateRangeParent;
    this.clTxnParent = clTxnParent;
    this.etEndDate = etEndDate;
    this.etMobileNumber = etMobileNumber;
    this.etStartDate = etStartDate;
    this.etTxnRefId = etTxnRefId;
    this.guideline5 = guideline5;
    this.progressBar = progressBar;
    this.radioDateRange = radioDateRange;
    this.radioTxnId = radioTxnId;
    this.recyclerView = recyclerView;
    this.rgQueryType = rgQueryType;
    this.txtEndDate = txtEndDate;
    this.txtHeader = txtHeader;
    this.txtMobileNo = txtMobileNo;
    this.txtQueryTxnMsg = txtQueryTxnMsg;
    this.txtStartDate = txtStartDate;
    this.txtTxnRefId = txtTxnRefId;
  }

  /**
   * Satisfies ViewBinding and returns the same root object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentTransactionTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done in the next step so both paths end in bind. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_transaction_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding only if all
   * are found. Because the order is fixed, the error names the first missing id: if btn_done and
   * guideline5 were both absent, btn_done is reported. rootView must itself be a ConstraintLayout,
   * or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentTransactionTrackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.barrier2;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when no
      // such view exists; a view of the wrong type fails the cast on assignment instead.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.bbps_logo;
      View bbpsLogo = ViewBindings.findChildViewById(rootView, id);
      if (bbpsLogo == null) {
        break missingId;
      }
      // The logo view is wrapped in its own binding right away, before the remaining lookups run.
      BbpsLogoLayoutBinding binding_bbpsLogo = BbpsLogoLayoutBinding.bind(bbpsLogo);

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cardParent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.clDateChooser;
      ConstraintLayout clDateChooser = ViewBindings.findChildViewById(rootView, id);
      if (clDateChooser == null) {
        break missingId;
      }

      id = R.id.clDateRangeParent;
      ConstraintLayout clDateRangeParent = ViewBindings.findChildViewById(rootView, id);
      if (clDateRangeParent == null) {
        break missingId;
      }

      id = R.id.clTxnParent;
      ConstraintLayout clTxnParent = ViewBindings.findChildViewById(rootView, id);
      if (clTxnParent == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      EditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      EditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.etTxnRefId;
      EditText etTxnRefId = ViewBindings.findChildViewById(rootView, id);
      if (etTxnRefId == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioDateRange;
      RadioButton radioDateRange = ViewBindings.findChildViewById(rootView, id);
      if (radioDateRange == null) {
        break missingId;
      }

      id = R.id.radioTxnId;
      RadioButton radioTxnId = ViewBindings.findChildViewById(rootView, id);
      if (radioTxnId == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rgQueryType;
      RadioGroup rgQueryType = ViewBindings.findChildViewById(rootView, id);
      if (rgQueryType == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      TextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtQueryTxnMsg;
      TextView txtQueryTxnMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtQueryTxnMsg == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtTxnRefId;
      TextView txtTxnRefId = ViewBindings.findChildViewById(rootView, id);
      if (txtTxnRefId == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast relies on the layout root being a
      // ConstraintLayout.
      return new FragmentTransactionTrackBinding((ConstraintLayout) rootView, barrier2,
          binding_bbpsLogo, btnDone, cardParent, clDateChooser, clDateRangeParent, clTxnParent,
          etEndDate, etMobileNumber, etStartDate, etTxnRefId, guideline5, progressBar,
          radioDateRange, radioTxnId, recyclerView, rgQueryType, txtEndDate, txtHeader, txtMobileNo,
          txtQueryTxnMsg, txtStartDate, txtTxnRefId);
    }
    // id still holds the value from the lookup that failed, and getResourceName turns it into a
    // readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
