/*
 * Wraps an inflated add-agent layout in an object whose public final fields hold each of its
 * required child views, so callers reach them without repeated lookups. Both inflate overloads
 * lead into bind. bind resolves every view by its resource ID in a fixed order and either builds
 * the binding or fails on the first ID it cannot find. The root view is kept privately and
 * returned by getRoot, and the same root object is also stored as addAgentClParent. Instances are
 * created only inside bind, so every field a caller sees has already passed a null check.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Holds view references only. It keeps no other state and changes no view itself, so all on-screen
 * behaviour comes from whoever uses the fields.
 */
public final class ActivityAddAgentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so the layout's top-level
   * element must be a ConstraintLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addAgentBtnSubmit;

  @NonNull
  public final Button addAgentBtnValidate;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout addAgentClParent;

  @NonNull
  public final EditText addAgentEtAgentId;

  @NonNull
  public final EditText addAgentEtAgentName;

  @NonNull
  public final EditText addAgentEtAlternateNo;

  @NonNull
  public final EditText addAgentEtCity;

  @NonNull
  public final EditText addAgentEtDocumentNumber;

  @NonNull
  public final EditText addAgentEtMobileNo;

  @NonNull
  public final EditText addAgentEtReferralCode;

  @NonNull
  public final EditText addAgentEtShopName;

  @NonNull
  public final FrameLayout addAgentFlProgressbar;

  @NonNull
  public final ImageView addAgentIvBack;

  @NonNull
  public final ImageView addAgentIvDocFront;

  @NonNull
  public final ImageView addAgentIvShopFront;

  @NonNull
  public final ImageView addAgentIvShopInside;

  @NonNull
  public final LinearLayout addAgentLlContainer;

  @NonNull
  public final Spinner addAgentSpinnerDocument;

  @NonNull
  public final Spinner addAgentSpinnerShopType;

  @NonNull
  public final Spinner addAgentSpinnerState;

  @NonNull
  public final TextView addAgentTvCloseTime;

  @NonNull
  public final TextView addAgentTvDocFront;

  @NonNull
  public final TextView addAgentTvDocument;

  @NonNull
  public final TextView addAgentTvOpenTime;

  @NonNull
  public final TextView addAgentTvRcBack;

  @NonNull
  public final TextView addAgentTvShopFront;

  @NonNull
  public final TextView addAgentTvShopInside;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument without checks
   * because bind has already rejected a null result for every looked-up view.
   */
  private ActivityAddAgentBinding(@NonNull ConstraintLayout rootView, @NonNull Button addAgentBtnSubmit,
      @NonNull Button addAgentBtnValidate, @NonNull ConstraintLayout addAgentClParent,
      @NonNull EditText addAgentEtAgentId, @NonNull EditText addAgentEtAgentName,
      @NonNull EditText addAgentEtAlternateNo, @NonNull EditText addAgentEtCity,
      @NonNull EditText addAgentEtDocumentNumber, @NonNull EditText addAgentEtMobileNo,
      @NonNull EditText addAgentEtReferralCode, @NonNull EditText addAgentEtShopName,
      @NonNull FrameLayout addAgentFlProgressbar, @NonNull ImageView addAgentIvBack,
      @NonNull ImageView addAgentIvDocFront, @NonNull ImageView addAgentIvShopFront,
      @NonNull ImageView addAgentIvShopInside, @NonNull LinearLayout addAgentLlContainer,
      @NonNull Spinner addAgentSpinnerDocument, @NonNull Spinner addAgentSpinnerShopType,
      @NonNull Spinner addAgentSpinnerState, @NonNull TextView addAgentTvCloseTime,
      @NonNull TextView addAgentTvDocFront, @NonNull TextView addAgentTvDocument,
      @NonNull TextView addAgentTvOpenTime, @NonNull TextView addAgentTvRcBack,
      @NonNull TextView addAgentTvShopFront, @NonNull TextView addAgentTvShopInside) {
    this.rootView = rootView;
    this.addAgentBtnSubmit = addAgentBtnSubmit;
    this.addAgentBtnValidate = addAgentBtnValidate;
    this.addAgentClParent = addAgentClParent;
    this.addAgentEtAgentId = addAgentEtAgentId;
    this.addAgentEtAgentName = addAgentEtAgentName;
    this.addAgentEtAlternateNo = addAgentEtAlternateNo;
    this.addAgentEtCity = addAgentEtCity;
    this.addAgentEtDocumentNumber = addAgentEtDocumentNumber;
    this.addAgentEtMobileNo = addAgentEtMobileNo;
    this.addAgentEtReferralCode = addAgentEtReferralCode;
    this.addAgentEtShopName = addAgentEtShopName;
    this.addAgentFlProgressbar = addAgentFlProgressbar;
    this.addAgentIvBack = addAgentIvBack;
    this.addAgentIvDocFront = addAgentIvDocFront;
    this.addAgentIvShopFront = addAgentIvShopFront;
    this.addAgentIvShopInside = addAgentIvShopInside;
    this.addAgentLlContainer = addAgentLlContainer;
    this.addAgentSpinnerDocument = addAgentSpinnerDocument;
    this.addAgentSpinnerShopType = addAgentSpinnerShopType;
    this.addAgentSpinnerState = addAgentSpinnerState;
    this.addAgentTvCloseTime = addAgentTvCloseTime;
    this.addAgentTvDocFront = addAgentTvDocFront;
    this.addAgentTvDocument = addAgentTvDocument;
    this.addAgentTvOpenTime = addAgentTvOpenTime;
    this.addAgentTvRcBack = addAgentTvRcBack;
    this.addAgentTvShopFront = addAgentTvShopFront;
    this.addAgentTvShopInside = addAgentTvShopInside;
  }

  /**
   * Satisfies ViewBinding by returning the top-level view, typed as ConstraintLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form that inflates with no parent and no attaching, leaving the returned tree detached.
   */
  @NonNull
  public static ActivityAddAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, since addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityAddAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false even when a parent is given. The parent then only supplies
    // layout parameters, and inflate returns the layout's own root rather than the parent, which
    // bind needs for its casts. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attaching. If a view is missing, bind throws while the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Turns an already inflated view tree into a binding. Each required ID is searched for below
   * rootView, one after another. The first search that returns null leaves the labelled block with
   * id still holding that ID, and the code after the block reports it. The class of each view is
   * not checked explicitly: a view of the wrong class under a matching ID fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityAddAgentBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives a break and names the view that was
    // not found.
    int id;
    // Used in place of a chain of early returns. Reaching the end of the block means success
    // through the return, while leaving it by break means a view was missing.
    missingId: {
      id = R.id.add_agent_btn_submit;
      Button addAgentBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first gap. Views later in the order are never looked up, so each call reports
      // at most one missing ID.
      if (addAgentBtnSubmit == null) {
        break missingId;
      }

      id = R.id.add_agent_btn_validate;
      Button addAgentBtnValidate = ViewBindings.findChildViewById(rootView, id);
      if (addAgentBtnValidate == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself fills this field, and the cast throws if
      // the root is of another type.
      ConstraintLayout addAgentClParent = (ConstraintLayout) rootView;

      id = R.id.add_agent_et_agent_id;
      EditText addAgentEtAgentId = ViewBindings.findChildViewById(rootView, id);
      if (addAgentEtAgentId == null) {
        break missingId;
      }

      id = R.id.add_agent_et_agent_name;
      EditText addAgentEtAgentName = ViewBindings.findChildViewById(rootView, id);
      if (addAgentEtAgentName == null) {
        break missingId;
      }

      id = R.id.add_agent_et_alternate_no;
      EditText addAgentEtAlternateNo = ViewBindings.findChildViewById(rootView, id);
      if (addAgentEtAlternateNo == null) {
        break missingId;
      }

      id = R.id.add_agent_et_city;
      EditText addAgentEtCity = ViewBindings.findChildViewById(rootView, id);
      if (addAgentEtCity == null) {
        break missingId;
      }

      id = R.id.add_agent_et_document_number;
      EditText addAgentEtDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (addAgentEtDocumentNumber == null) {
        break missingId;
      }

      id = R.id.add_agent_et_mobile_no;
      EditText addAgentEtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (addAgentEtMobileNo == null) {
        break missingId;
      }

      id = R.id.add_agent_et_referral_code;
      EditText addAgentEtReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (addAgentEtReferralCode == null) {
        break missingId;
      }

      id = R.id.add_agent_et_shop_name;
      EditText addAgentEtShopName = ViewBindings.findChildViewById(rootView, id);
      if (addAgentEtShopName == null) {
        break missingId;
      }

      id = R.id.add_agent_fl_progressbar;
      FrameLayout addAgentFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (addAgentFlProgressbar == null) {
        break missingId;
      }

      id = R.id.add_agent_iv_back;
      ImageView addAgentIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addAgentIvBack == null) {
        break missingId;
      }

      id = R.id.add_agent_iv_doc_front;
      ImageView addAgentIvDocFront = ViewBindings.findChildViewById(rootView, id);
      if (addAgentIvDocFront == null) {
        break missingId;
      }

      id = R.id.add_agent_iv_shop_front;
      ImageView addAgentIvShopFront = ViewBindings.findChildViewById(rootView, id);
      if (addAgentIvShopFront == null) {
        break missingId;
      }

      id = R.id.add_agent_iv_shop_inside;
      ImageView addAgentIvShopInside = ViewBindings.findChildViewById(rootView, id);
      if (addAgentIvShopInside == null) {
        break missingId;
      }

      id = R.id.add_agent_ll_container;
      LinearLayout addAgentLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (addAgentLlContainer == null) {
        break missingId;
      }

      id = R.id.add_agent_spinner_document;
      Spinner addAgentSpinnerDocument = ViewBindings.findChildViewById(rootView, id);
      if (addAgentSpinnerDocument == null) {
        break missingId;
      }

      id = R.id.add_agent_spinner_shop_type;
      Spinner addAgentSpinnerShopType = ViewBindings.findChildViewById(rootView, id);
      if (addAgentSpinnerShopType == null) {
        break missingId;
      }

      id = R.id.add_agent_spinner_state;
      Spinner addAgentSpinnerState = ViewBindings.findChildViewById(rootView, id);
      if (addAgentSpinnerState == null) {
        break missingId;
      }

      id = R.id.add_agent_tv_close_time;
      TextView addAgentTvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (addAgentTvCloseTime == null) {
        break missingId;
      }

      id = R.id.add_agent_tv_doc_front;
      TextView addAgentTvDocFront = ViewBindings.findChildViewById(rootView, id);
      if (addAgentTvDocFront == null) {
        break missingId;
      }

      id = R.id.add_agent_tv_document;
      TextView addAgentTvDocument = ViewBindings.findChildViewById(rootView, id);
      if (addAgentTvDocument == null) {
        break missingId;
      }

      id = R.id.add_agent_tv_open_time;
      TextView addAgentTvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (addAgentTvOpenTime == null) {
        break missingId;
      }

      id = R.id.add_agent_tv_rc_back;
      TextView addAgentTvRcBack = ViewBindings.findChildViewById(rootView, id);
      if (addAgentTvRcBack == null) {
        break missingId;
      }

      id = R.id.add_agent_tv_shop_front;
      TextView addAgentTvShopFront = ViewBindings.findChildViewById(rootView, id);
      if (addAgentTvShopFront == null) {
        break missingId;
      }

      id = R.id.add_agent_tv_shop_inside;
      TextView addAgentTvShopInside = ViewBindings.findChildViewById(rootView, id);
      if (addAgentTvShopInside == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view. The root is cast again for the private
      // field, and both casts act on the same object.
      return new ActivityAddAgentBinding((ConstraintLayout) rootView, addAgentBtnSubmit,
          addAgentBtnValidate, addAgentClParent, addAgentEtAgentId, addAgentEtAgentName,
          addAgentEtAlternateNo, addAgentEtCity, addAgentEtDocumentNumber, addAgentEtMobileNo,
          addAgentEtReferralCode, addAgentEtShopName, addAgentFlProgressbar, addAgentIvBack,
          addAgentIvDocFront, addAgentIvShopFront, addAgentIvShopInside, addAgentLlContainer,
          addAgentSpinnerDocument, addAgentSpinnerShopType, addAgentSpinnerState, addAgentTvCloseTime,
          addAgentTvDocFront, addAgentTvDocument, addAgentTvOpenTime, addAgentTvRcBack,
          addAgentTvShopFront, addAgentTvShopInside);
    }
    // getResourceName gives the full "package:type/entry" form. For example,
    // "com.norbevel.norbevel:id/add_agent_et_city" when the city field is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a dedicated exception type, so any
    // caller that catches by type must catch that class. Its message is the fixed prefix followed
    // by the name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
