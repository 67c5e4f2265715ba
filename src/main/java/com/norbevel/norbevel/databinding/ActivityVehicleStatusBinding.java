/*
 * Wraps the inflated vehicle status layout and exposes each of its required child views as a typed
 * final field. There are two ways to get an instance. The inflate methods build
 * R.layout.activity_vehicle_status and pass it to bind, or a caller can pass bind a root view it
 * already holds. bind looks up all twenty-one children by ID and stops at the first one it cannot
 * find, throwing a NullPointerException that names that ID. A returned instance therefore never
 * holds a null field. The private constructor sets every field once, and no field changes
 * afterwards.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * The constructor is private, so instances come only from bind, directly or through one of the
 * inflate overloads.
 */
public final class ActivityVehicleStatusBinding implements ViewBinding {
  /**
   * The {@link RelativeLayout}.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The {@link Button} ID: {@code veh_status_btn_check}
   */
  @NonNull
  public final Button vehStatusBtnCheck;

  /**
   * The {@link Button} ID: {@code veh_status_btn_history}
   */
  @NonNull
  public final Button vehStatusBtnHistory;

  /**
   * The {@link Button} ID: {@code veh_status_btn_next}
   */
  @NonNull
  public final Button vehStatusBtnNext;

  /**
   * The {@link EditText} ID: {@code veh_status_et_veh_num}
   */
  @NonNull
  public final EditText vehStatusEtVehNum;

  /**
   * The {@link FrameLayout} ID: {@code veh_status_fl_progressbar}
   */
  @NonNull
  public final FrameLayout vehStatusFlProgressbar;

  /**
   * The {@link AppCompatImageView} ID: {@code veh_status_ic_back}
   */
  @NonNull
  public final AppCompatImageView vehStatusIcBack;

  /**
   * The {@link LinearLayout} ID: {@code veh_status_ll_container}
   */
  @NonNull
  public final LinearLayout vehStatusLlContainer;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_act_date}
   */
  @NonNull
  public final TextView vehStatusTvActDate;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_bank_id}
   */
  @NonNull
  public final TextView vehStatusTvBankId;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_card_stage}
   */
  @NonNull
  public final TextView vehStatusTvCardStage;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_cch}
   */
  @NonNull
  public final TextView vehStatusTvCch;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_close_date}
   */
  @NonNull
  public final TextView vehStatusTvCloseDate;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_commveh}
   */
  @NonNull
  public final TextView vehStatusTvCommveh;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_exc_code}
   */
  @NonNull
  public final TextView vehStatusTvExcCode;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_exempt}
   */
  @NonNull
  public final TextView vehStatusTvExempt;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_issue_date}
   */
  @NonNull
  public final TextView vehStatusTvIssueDate;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_tag_status}
   */
  @NonNull
  public final TextView vehStatusTvTagStatus;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_tagid}
   */
  @NonNull
  public final TextView vehStatusTvTagid;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_tvc}
   */
  @NonNull
  public final TextView vehStatusTvTvc;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_veh_class}
   */
  @NonNull
  public final TextView vehStatusTvVehClass;

  /**
   * The {@link TextView} ID: {@code veh_status_tv_vehno}
   */
  @NonNull
  public final TextView vehStatusTvVehno;

  /**
   * Stores the views exactly as bind resolved them. Each argument has already been checked for
   * null there, so the constructor performs no checks of its own.
   */
  private ActivityVehicleStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button vehStatusBtnCheck, @NonNull Button vehStatusBtnHistory,
      @NonNull Button vehStatusBtnNext, @NonNull EditText vehStatusEtVehNum,
      @NonNull FrameLayout vehStatusFlProgressbar, @NonNull AppCompatImageView vehStatusIcBack,
      @NonNull LinearLayout vehStatusLlContainer, @NonNull TextView vehStatusTvActDate,
      @NonNull TextView vehStatusTvBankId, @NonNull TextView vehStatusTvCardStage,
      @NonNull TextView vehStatusTvCch, @NonNull TextView vehStatusTvCloseDate,
      @NonNull TextView vehStatusTvCommveh, @NonNull TextView vehStatusTvExcCode,
      @NonNull TextView vehStatusTvExempt, @NonNull TextView vehStatusTvIssueDate,
      @NonNull TextView vehStatusTvTagStatus, @NonNull TextView vehStatusTvTagid,
      @NonNull TextView vehStatusTvTvc, @NonNull TextView vehStatusTvVehClass,
      @NonNull TextView vehStatusTvVehno) {
    this.rootView = rootView;
    this.vehStatusBtnCheck = vehStatusBtnCheck;
    this.vehStatusBtnHistory = vehStatusBtnHistory;
    this.vehStatusBtnNext = vehStatusBtnNext;
    this.vehStatusEtVehNum = vehStatusEtVehNum;
    this.vehStatusFlProgressbar = vehStatusFlProgressbar;
    this.vehStatusIcBack = vehStatusIcBack;
    this.vehStatusLlContainer = vehStatusLlContainer;
    this.vehStatusTvActDate = vehStatusTvActDate;
    this.vehStatusTvBankId = vehStatusTvBankId;
    this.vehStatusTvCardStage = vehStatusTvCardStage;
    this.vehStatusTvCch = vehStatusTvCch;
    this.vehStatusTvCloseDate = vehStatusTvCloseDate;
    this.vehStatusTvCommveh = vehStatusTvCommveh;
    this.vehStatusTvExcCode = vehStatusTvExcCode;
    this.vehStatusTvExempt = vehStatusTvExempt;
    this.vehStatusTvIssueDate = vehStatusTvIssueDate;
    this.vehStatusTvTagStatus = vehStatusTvTagStatus;
    this.vehStatusTvTagid = vehStatusTvTagid;
    this.vehStatusTvTvc = vehStatusTvTvc;
    this.vehStatusTvVehClass = vehStatusTvVehClass;
    this.vehStatusTvVehno = vehStatusTvVehno;
  }

  /**
   * Returns the same RelativeLayout object that bind received. This is the view to show or to add
   * to a container, since every field refers to a descendant of it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, LayoutInflater does not turn the
   * layout_ attributes of the layout's root element into LayoutParams.
   */
  @NonNull
  public static ActivityVehicleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ActivityVehicleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. The inflater can then create LayoutParams of
    // the parent's type, while root is still the layout's own top view rather than the parent.
    // With true, inflate would return the parent, and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.activity_vehicle_status, parent, false);
    if (attachToParent) {
      // Attaching happens here, separately from inflation, and uses the LayoutParams made in the
      // previous step. The view is added before bind runs, so a missing child is reported only
      // after root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that holds every required ID somewhere below it.
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
   * Because its return type is generic, a view found under an ID but of an unrelated class fails
   * with ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public static ActivityVehicleStatusBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned just before every lookup and at no other point. After a break, it holds
      // exactly the ID whose lookup returned null. For example, if veh_status_btn_check is found
      // but veh_status_btn_history is not, the exception names veh_status_btn_history and none of
      // the later IDs are checked.
      id = R.id.veh_status_btn_check;
      Button vehStatusBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusBtnCheck == null) {
        break missingId;
      }

      id = R.id.veh_status_btn_history;
      Button vehStatusBtnHistory = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusBtnHistory == null) {
        break missingId;
      }

      id = R.id.veh_status_btn_next;
      Button vehStatusBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusBtnNext == null) {
        break missingId;
      }

      id = R.id.veh_status_et_veh_num;
      EditText vehStatusEtVehNum = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusEtVehNum == null) {
        break missingId;
      }

      id = R.id.veh_status_fl_progressbar;
      FrameLayout vehStatusFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusFlProgressbar == null) {
        break missingId;
      }

      id = R.id.veh_status_ic_back;
      AppCompatImageView vehStatusIcBack = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusIcBack == null) {
        break missingId;
      }

      id = R.id.veh_status_ll_container;
      LinearLayout vehStatusLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusLlContainer == null) {
        break missingId;
      }

      // All remaining lookups are TextViews. Their order matters only for which ID gets reported
      // when several are missing at once.
      id = R.id.veh_status_tv_act_date;
      TextView vehStatusTvActDate = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvActDate == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_bank_id;
      TextView vehStatusTvBankId = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvBankId == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_card_stage;
      TextView vehStatusTvCardStage = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvCardStage == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_cch;
      TextView vehStatusTvCch = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvCch == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_close_date;
      TextView vehStatusTvCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvCloseDate == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_commveh;
      TextView vehStatusTvCommveh = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvCommveh == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_exc_code;
      TextView vehStatusTvExcCode = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvExcCode == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_exempt;
      TextView vehStatusTvExempt = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvExempt == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_issue_date;
      TextView vehStatusTvIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvIssueDate == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_tag_status;
      TextView vehStatusTvTagStatus = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvTagStatus == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_tagid;
      TextView vehStatusTvTagid = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvTagid == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_tvc;
      TextView vehStatusTvTvc = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvTvc == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_veh_class;
      TextView vehStatusTvVehClass = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvVehClass == null) {
        break missingId;
      }

      id = R.id.veh_status_tv_vehno;
      TextView vehStatusTvVehno = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvVehno == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed. A root that is not a
      // RelativeLayout but does contain every child therefore fails here with ClassCastException.
      return new ActivityVehicleStatusBinding((RelativeLayout) rootView, vehStatusBtnCheck,
          vehStatusBtnHistory, vehStatusBtnNext, vehStatusEtVehNum, vehStatusFlProgressbar,
          vehStatusIcBack, vehStatusLlContainer, vehStatusTvActDate, vehStatusTvBankId,
          vehStatusTvCardStage, vehStatusTvCch, vehStatusTvCloseDate, vehStatusTvCommveh,
          vehStatusTvExcCode, vehStatusTvExempt, vehStatusTvIssueDate, vehStatusTvTagStatus,
          vehStatusTvTagid, vehStatusTvTvc, vehStatusTvVehClass, vehStatusTvVehno);
    }
    // getResourceName maps the numeric ID back to its package:type/entry form, so the message
    // names the layout ID instead of a bare integer. It throws Resources.NotFoundException if the
    // ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message is the fixed prefix followed by that
    // resource name, whichever child was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
