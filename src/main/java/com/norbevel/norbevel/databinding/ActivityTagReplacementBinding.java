/*
 * Holds typed references to the views of the tag replacement layout, so callers reach its fields,
 * spinners and buttons without doing their own lookups. An instance comes from inflate, which
 * builds the view tree and passes it to bind, or from calling bind directly on a tree that was
 * inflated elsewhere. bind looks up each of the fifteen required views among the root's
 * descendants in a fixed order and stops at the first one that is absent, throwing with that
 * view's resource name. Only when all fifteen are found does it call the private constructor, so
 * no instance ever holds a null field. An instance keeps no state beyond these final references,
 * each set once.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityTagReplacementBinding implements ViewBinding {
  /**
   * This is not looked up: bind casts the view it was given to ConstraintLayout, and that cast
   * runs only after all fifteen lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button tagReplaceBtnProceed;

  @NonNull
  public final EditText tagReplaceEtAgentCode;

  @NonNull
  public final EditText tagReplaceEtBarcode1;

  @NonNull
  public final EditText tagReplaceEtBarcode2;

  @NonNull
  public final EditText tagReplaceEtBarcode3;

  @NonNull
  public final EditText tagReplaceEtDocNumber;

  @NonNull
  public final EditText tagReplaceEtVehNo;

  @NonNull
  public final FrameLayout tagReplaceFlProgressbar;

  @NonNull
  public final ImageView tagReplaceIvBack;

  @NonNull
  public final ImageView tagReplaceIvDoc;

  @NonNull
  public final Spinner tagReplaceSpinnerClass;

  @NonNull
  public final Spinner tagReplaceSpinnerDocType;

  @NonNull
  public final Spinner tagReplaceSpinnerPaidBy;

  @NonNull
  public final Spinner tagReplaceSpinnerReason;

  @NonNull
  public final TextView tagReplaceTvDocument;

  /**
   * Private, so bind is the only way to create an instance. It only stores the references and
   * checks nothing, relying on bind having already rejected nulls.
   */
  private ActivityTagReplacementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button tagReplaceBtnProceed, @NonNull EditText tagReplaceEtAgentCode,
      @NonNull EditText tagReplaceEtBarcode1, @NonNull EditText tagReplaceEtBarcode2,
      @NonNull EditText tagReplaceEtBarcode3, @NonNull EditText tagReplaceEtDocNumber,
      @NonNull EditText tagReplaceEtVehNo, @NonNull FrameLayout tagReplaceFlProgressbar,
      @NonNull ImageView tagReplaceIvBack, @NonNull ImageView tagReplaceIvDoc,
      @NonNull Spinner tagReplaceSpinnerClass, @NonNull Spinner tagReplaceSpinnerDocType,
      @NonNull Spinner tagReplaceSpinnerPaidBy, @NonNull Spinner tagReplaceSpinnerReason,
      @NonNull TextView tagReplaceTvDocument) {
    this.rootView = rootView;
    this.tagReplaceBtnProceed = tagReplaceBtnProceed;
    this.tagReplaceEtAgentCode = tagReplaceEtAgentCode;
    this.tagReplaceEtBarcode1 = tagReplaceEtBarcode1;
    this.tagReplaceEtBarcode2 = tagReplaceEtBarcode2;
    this.tagReplaceEtBarcode3 = tagReplaceEtBarcode3;
    this.tagReplaceEtDocNumber = tagReplaceEtDocNumber;
    this.tagReplaceEtVehNo = tagReplaceEtVehNo;
    this.tagReplaceFlProgressbar = tagReplaceFlProgressbar;
    this.tagReplaceIvBack = tagReplaceIvBack;
    this.tagReplaceIvDoc = tagReplaceIvDoc;
    this.tagReplaceSpinnerClass = tagReplaceSpinnerClass;
    this.tagReplaceSpinnerDocType = tagReplaceSpinnerDocType;
    this.tagReplaceSpinnerPaidBy = tagReplaceSpinnerPaidBy;
    this.tagReplaceSpinnerReason = tagReplaceSpinnerReason;
    this.tagReplaceTvDocument = tagReplaceTvDocument;
  }

  /**
   * Returns the exact view that was passed to bind. It is typed as ConstraintLayout because bind
   * cast it to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityTagReplacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false. With true it would return the parent
    // rather than the inflated layout, and bind needs the layout's own root. A non-null parent
    // here only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_tag_replacement, parent, false);
    // attachToParent true requires a non-null parent, since the view is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is absent, bind throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * The given view must be the root of this layout. findChildViewById searches only the children
   * of a ViewGroup, so for a root that is not a ViewGroup the first check fails and the error
   * names the tag_replace_btn_proceed id.
   */
  @NonNull
  public static ActivityTagReplacementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, and the steps run in this fixed order. For example,
    // with both barcode 2 and the vehicle number views absent, the error names only
    // tag_replace_et_barcode_2.
    missingId: {
      id = R.id.tag_replace_btn_proceed;
      // A view that carries this id but is not a Button fails with ClassCastException at this
      // assignment, not with the missing-view error below.
      Button tagReplaceBtnProceed = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceBtnProceed == null) {
        break missingId;
      }

      id = R.id.tag_replace_et_agent_code;
      EditText tagReplaceEtAgentCode = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceEtAgentCode == null) {
        break missingId;
      }

      id = R.id.tag_replace_et_barcode_1;
      EditText tagReplaceEtBarcode1 = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceEtBarcode1 == null) {
        break missingId;
      }

      id = R.id.tag_replace_et_barcode_2;
      EditText tagReplaceEtBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceEtBarcode2 == null) {
        break missingId;
      }

      id = R.id.tag_replace_et_barcode_3;
      EditText tagReplaceEtBarcode3 = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceEtBarcode3 == null) {
        break missingId;
      }

      id = R.id.tag_replace_et_doc_number;
      EditText tagReplaceEtDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceEtDocNumber == null) {
        break missingId;
      }

      id = R.id.tag_replace_et_veh_no;
      EditText tagReplaceEtVehNo = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceEtVehNo == null) {
        break missingId;
      }

      id = R.id.tag_replace_fl_progressbar;
      FrameLayout tagReplaceFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceFlProgressbar == null) {
        break missingId;
      }

      id = R.id.tag_replace_iv_back;
      ImageView tagReplaceIvBack = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceIvBack == null) {
        break missingId;
      }

      id = R.id.tag_replace_iv_doc;
      ImageView tagReplaceIvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceIvDoc == null) {
        break missingId;
      }

      id = R.id.tag_replace_spinner_class;
      Spinner tagReplaceSpinnerClass = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceSpinnerClass == null) {
        break missingId;
      }

      id = R.id.tag_replace_spinner_doc_type;
      Spinner tagReplaceSpinnerDocType = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceSpinnerDocType == null) {
        break missingId;
      }

      id = R.id.tag_replace_spinner_paid_by;
      Spinner tagReplaceSpinnerPaidBy = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceSpinnerPaidBy == null) {
        break missingId;
      }

      id = R.id.tag_replace_spinner_reason;
      Spinner tagReplaceSpinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceSpinnerReason == null) {
        break missingId;
      }

      id = R.id.tag_replace_tv_document;
      TextView tagReplaceTvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceTvDocument == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new ActivityTagReplacementBinding((ConstraintLayout) rootView, tagReplaceBtnProceed,
          tagReplaceEtAgentCode, tagReplaceEtBarcode1, tagReplaceEtBarcode2, tagReplaceEtBarcode3,
          tagReplaceEtDocNumber, tagReplaceEtVehNo, tagReplaceFlProgressbar, tagReplaceIvBack,
          tagReplaceIvDoc, tagReplaceSpinnerClass, tagReplaceSpinnerDocType, tagReplaceSpinnerPaidBy,
          tagReplaceSpinnerReason, tagReplaceTvDocument);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message identifies the layout id and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding: it either returns a fully filled instance or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
