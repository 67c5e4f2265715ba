/*
 * Binds the rsa form layout to typed fields: five text inputs, a submit button, a progress
 * FrameLayout, a back image, a LinearLayout container and a ConstraintLayout parent. inflate
 * builds the activity_rsa layout and passes its root to bind. bind resolves nine children in a
 * fixed order and returns a binding only when all of them are found; otherwise it throws, naming
 * the first one missing. The parent field is not looked up at all but is the root view itself, so
 * rsaClParent and getRoot return the same object.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityRsaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button rsaBtnSubmit;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout rsaClParent;

  @NonNull
  public final EditText rsaEtAgentId;

  @NonNull
  public final EditText rsaEtEmail;

  @NonNull
  public final EditText rsaEtMobile;

  @NonNull
  public final EditText rsaEtName;

  @NonNull
  public final EditText rsaEtVrn;

  @NonNull
  public final FrameLayout rsaFlProgressbar;

  @NonNull
  public final ImageView rsaIvBack;

  @NonNull
  public final LinearLayout rsaLlContainer;

  private ActivityRsaBinding(@NonNull ConstraintLayout rootView, @NonNull Button rsaBtnSubmit,
      @NonNull ConstraintLayout rsaClParent, @NonNull EditText rsaEtAgentId,
      @NonNull EditText rsaEtEmail, @NonNull EditText rsaEtMobile, @NonNull EditText rsaEtName,
      @NonNull EditText rsaEtVrn, @NonNull FrameLayout rsaFlProgressbar,
      @NonNull ImageView rsaIvBack, @NonNull LinearLayout rsaLlContainer) {
    this.rootView = rootView;
    this.rsaBtnSubmit = rsaBtnSubmit;
    this.rsaClParent = rsaClParent;
    this.rsaEtAgentId = rsaEtAgentId;
    this.rsaEtEmail = rsaEtEmail;
    this.rsaEtMobile = rsaEtMobile;
    this.rsaEtName = rsaEtName;
    this.rsaEtVrn = rsaEtVrn;
    this.rsaFlProgressbar = rsaFlProgressbar;
    this.rsaIvBack = rsaIvBack;
    this.rsaLlContainer = rsaLlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRsaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it on the next lines, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rsa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRsaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The id variable records the lookup in progress. If rsa_et_mobile is absent, the submit
    // button, agent id and email fields are found and dropped, the break skips the return, and the
    // message names rsa_et_mobile.
    missingId: {
      id = R.id.rsa_btn_submit;
      Button rsaBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rsaBtnSubmit == null) {
        break missingId;
      }

      // Taken from the root rather than searched for: ViewBindings.findChildViewById searches only
      // among the root's children, so it would never return the root itself. This cast and the one
      // in the return act on the same object, and both throw ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout rsaClParent = (ConstraintLayout) rootView;

      id = R.id.rsa_et_agent_id;
      EditText rsaEtAgentId = ViewBindings.findChildViewById(rootView, id);
      if (rsaEtAgentId == null) {
        break missingId;
      }

      id = R.id.rsa_et_email;
      EditText rsaEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (rsaEtEmail == null) {
        break missingId;
      }

      id = R.id.rsa_et_mobile;
      EditText rsaEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (rsaEtMobile == null) {
        break missingId;
      }

      id = R.id.rsa_et_name;
      EditText rsaEtName = ViewBindings.findChildViewById(rootView, id);
      if (rsaEtName == null) {
        break missingId;
      }

      id = R.id.rsa_et_vrn;
      EditText rsaEtVrn = ViewBindings.findChildViewById(rootView, id);
      if (rsaEtVrn == null) {
        break missingId;
      }

      id = R.id.rsa_fl_progressbar;
      FrameLayout rsaFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rsaFlProgressbar == null) {
        break missingId;
      }

      id = R.id.rsa_iv_back;
      ImageView rsaIvBack = ViewBindings.findChildViewById(rootView, id);
      if (rsaIvBack == null) {
        break missingId;
      }

      id = R.id.rsa_ll_container;
      LinearLayout rsaLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rsaLlContainer == null) {
        break missingId;
      }

      // rootView is passed twice here, once as the private root and once as rsaClParent.
      return new ActivityRsaBinding((ConstraintLayout) rootView, rsaBtnSubmit, rsaClParent,
          rsaEtAgentId, rsaEtEmail, rsaEtMobile, rsaEtName, rsaEtVrn, rsaFlProgressbar, rsaIvBack,
          rsaLlContainer);
    }
    // The name comes from the last id assigned before the break, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
