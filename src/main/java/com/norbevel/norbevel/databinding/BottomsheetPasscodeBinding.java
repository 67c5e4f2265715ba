/*
 * Binds the bottomsheet_passcode layout under a LinearLayout root. The layout holds three buttons,
 * twelve EditTexts in the four-field groups et1Pass, et1Pin and et2Pass, and the two LinearLayouts
 * llSetPasscode and llValidatePasscode. inflate reads the layout and delegates to bind, which
 * looks up the seventeen ids one at a time in declared order. bind returns a fully populated
 * holder or throws; no partly filled instance can exist. Because every field is final and checked
 * in bind, callers can use any field without null checks.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class BottomsheetPasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmPasscode;

  @NonNull
  public final Button btnForgotPasscode;

  @NonNull
  public final Button btnValidatePasscode;

  /**
   * et1Pass1 through et1Pass4 are four separate views, each with its own id and lookup, so a
   * layout that drops any single one makes bind throw.
   */
  @NonNull
  public final EditText et1Pass1;

  @NonNull
  public final EditText et1Pass2;

  @NonNull
  public final EditText et1Pass3;

  @NonNull
  public final EditText et1Pass4;

  @NonNull
  public final EditText et1Pin1;

  @NonNull
  public final EditText et1Pin2;

  @NonNull
  public final EditText et1Pin3;

  @NonNull
  public final EditText et1Pin4;

  @NonNull
  public final EditText et2Pass1;

  @NonNull
  public final EditText et2Pass2;

  @NonNull
  public final EditText et2Pass3;

  @NonNull
  public final EditText et2Pass4;

  /**
   * Both this and llValidatePasscode are required by bind; a layout missing either one cannot be
   * bound at all.
   */
  @NonNull
  public final LinearLayout llSetPasscode;

  @NonNull
  public final LinearLayout llValidatePasscode;

  /**
   * Private, so bind is the only way to get an instance. Many neighbouring parameters share a
   * type, so the argument order in bind must match this list exactly; swapping two EditTexts would
   * still compile.
   */
  private BottomsheetPasscodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmPasscode, @NonNull Button btnForgotPasscode,
      @NonNull Button btnValidatePasscode, @NonNull EditText et1Pass1, @NonNull EditText et1Pass2,
      @NonNull EditText et1Pass3, @NonNull EditText et1Pass4, @NonNull EditText et1Pin1,
      @NonNull EditText et1Pin2, @NonNull EditText et1Pin3, @NonNull EditText et1Pin4,
      @NonNull EditText et2Pass1, @NonNull EditText et2Pass2, @NonNull EditText et2Pass3,
      @NonNull EditText et2Pass4, @NonNull LinearLayout llSetPasscode,
      @NonNull LinearLayout llValidatePasscode) {
    this.rootView = rootView;
    this.btnConfirmPasscode = btnConfirmPasscode;
    this.btnForgotPasscode = btnForgotPasscode;
    this.btnValidatePasscode = btnValidatePasscode;
    this.et1Pass1 = et1Pass1;
    this.et1Pass2 = et1Pass2;
    this.et1Pass3 = et1Pass3;
    this.et1Pass4 = et1Pass4;
    this.et1Pin1 = et1Pin1;
    this.et1Pin2 = et1Pin2;
    this.et1Pin3 = et1Pin3;
    this.et1Pin4 = et1Pin4;
    this.et2Pass1 = et2Pass1;
    this.et2Pass2 = et2Pass2;
    this.et2Pass3 = et2Pass3;
    this.et2Pass4 = et2Pass4;
    this.llSetPasscode = llSetPasscode;
    this.llValidatePasscode = llValidatePasscode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, must reach bind; that is why attachToRoot is false here
    // and the optional attach is done by hand. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPasscodeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run buttons first, then the EditText groups, then the two layouts. For example, if
      // btnForgotPasscode and llSetPasscode are both absent, the error names btnForgotPasscode,
      // because btnForgotPasscode is checked first.
      id = R.id.btnConfirmPasscode;
      Button btnConfirmPasscode = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPasscode == null) {
        break missingId;
      }

      id = R.id.btnForgotPasscode;
      Button btnForgotPasscode = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPasscode == null) {
        break missingId;
      }

      id = R.id.btnValidatePasscode;
      Button btnValidatePasscode = ViewBindings.findChildViewById(rootView, id);
      if (btnValidatePasscode == null) {
        break missingId;
      }

      id = R.id.et1Pass1;
      EditText et1Pass1 = ViewBindings.findChildViewById(rootView, id);
      if (et1Pass1 == null) {
        break missingId;
      }

      id = R.id.et1Pass2;
      EditText et1Pass2 = ViewBindings.findChildViewById(rootView, id);
      if (et1Pass2 == null) {
        break missingId;
      }

      id = R.id.et1Pass3;
      EditText et1Pass3 = ViewBindings.findChildViewById(rootView, id);
      if (et1Pass3 == null) {
        break missingId;
      }

      id = R.id.et1Pass4;
      EditText et1Pass4 = ViewBindings.findChildViewById(rootView, id);
      if (et1Pass4 == null) {
        break missingId;
      }

      id = R.id.et1Pin1;
      EditText et1Pin1 = ViewBindings.findChildViewById(rootView, id);
      if (et1Pin1 == null) {
        break missingId;
      }

      id = R.id.et1Pin2;
      EditText et1Pin2 = ViewBindings.findChildViewById(rootView, id);
      if (et1Pin2 == null) {
        break missingId;
      }

      id = R.id.et1Pin3;
      EditText et1Pin3 = ViewBindings.findChildViewById(rootView, id);
      if (et1Pin3 == null) {
        break missingId;
      }

      id = R.id.et1Pin4;
      EditText et1Pin4 = ViewBindings.findChildViewById(rootView, id);
      if (et1Pin4 == null) {
        break missingId;
      }

      id = R.id.et2Pass1;
      EditText et2Pass1 = ViewBindings.findChildViewById(rootView, id);
      if (et2Pass1 == null) {
        break missingId;
      }

      id = R.id.et2Pass2;
      EditText et2Pass2 = ViewBindings.findChildViewById(rootView, id);
      if (et2Pass2 == null) {
        break missingId;
      }

      id = R.id.et2Pass3;
      EditText et2Pass3 = ViewBindings.findChildViewById(rootView, id);
      if (et2Pass3 == null) {
        break missingId;
      }

      id = R.id.et2Pass4;
      EditText et2Pass4 = ViewBindings.findChildViewById(rootView, id);
      if (et2Pass4 == null) {
        break missingId;
      }

      id = R.id.llSetPasscode;
      LinearLayout llSetPasscode = ViewBindings.findChildViewById(rootView, id);
      if (llSetPasscode == null) {
        break missingId;
      }

      id = R.id.llValidatePasscode;
      LinearLayout llValidatePasscode = ViewBindings.findChildViewById(rootView, id);
      if (llValidatePasscode == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException even
      // though all seventeen children were found.
      return new BottomsheetPasscodeBinding((LinearLayout) rootView, btnConfirmPasscode,
          btnForgotPasscode, btnValidatePasscode, et1Pass1, et1Pass2, et1Pass3, et1Pass4, et1Pin1,
          et1Pin2, et1Pin3, et1Pin4, et2Pass1, et2Pass2, et2Pass3, et2Pass4, llSetPasscode,
          llValidatePasscode);
    }
    // Only one missing id is ever reported; after fixing it, a second call can fail on a later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
