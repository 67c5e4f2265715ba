/*
 * Holds typed references to every view of the confirm_details layout: a close icon, a continue
 * button, a birth-date field and eight rows. Each row is made of a layout and a label, with an
 * edit field in every row but the third. inflate builds the view detached and passes it to bind,
 * which looks each id up in a fixed order and either returns a fully populated binding or throws
 * on the first absent one. Every field is final and non-null, so once a binding exists a screen
 * can read any row without null checks.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Binding for the confirm-details screen: up to eight label/value rows; the third row holds the date of birth.
 */
public final class ConfirmDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stands in for the edit field that row 3 lacks; there is no label3ET in this binding.
   */
  @NonNull
  public final EditText birthDateET;

  /**
   * An ImageView rather than a Button, so clicks are handled through the plain View listener.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button continueButton;

  /**
   * Row 1 of 8; each row n has labelnLayout, labelnTV and labelnET, and hiding the layout hides
   * the whole row.
   */
  @NonNull
  public final LinearLayout label1Layout;

  @NonNull
  public final TextView label1TV;

  @NonNull
  public final EditText label1ET;

  @NonNull
  public final LinearLayout label2Layout;

  @NonNull
  public final TextView label2TV;

  @NonNull
  public final EditText label2ET;

  /**
   * Row 3 has only a layout and a label, so any code that expects an edit field in every row must
   * special-case it.
   */
  @NonNull
  public final LinearLayout label3Layout;

  @NonNull
  public final TextView label3TV;

  @NonNull
  public final LinearLayout label4Layout;

  @NonNull
  public final TextView label4TV;

  @NonNull
  public final EditText label4ET;

  @NonNull
  public final LinearLayout label5Layout;

  @NonNull
  public final TextView label5TV;

  @NonNull
  public final EditText label5ET;

  @NonNull
  public final LinearLayout label6Layout;

  @NonNull
  public final TextView label6TV;

  @NonNull
  public final EditText label6ET;

  @NonNull
  public final LinearLayout label7Layout;

  @NonNull
  public final TextView label7TV;

  @NonNull
  public final EditText label7ET;

  @NonNull
  public final LinearLayout label8Layout;

  @NonNull
  public final TextView label8TV;

  @NonNull
  public final EditText label8ET;

  /**
   * Only bind calls this, and its argument list must stay in exactly this order, because many
   * parameters share a type and a swap would still compile.
   */
  private ConfirmDetailsBinding(@NonNull LinearLayout rootView, @NonNull EditText birthDateET, @NonNull ImageView closeButton, @NonNull Button continueButton, @NonNull LinearLayout label1Layout, @NonNull TextView label1TV, @NonNull EditText label1ET, @NonNull LinearLayout label2Layout, @NonNull TextView label2TV, @NonNull EditText label2ET, @NonNull LinearLayout label3Layout, @NonNull TextView label3TV, @NonNull LinearLayout label4Layout, @NonNull TextView label4TV, @NonNull EditText label4ET, @NonNull LinearLayout label5Layout, @NonNull TextView label5TV, @NonNull EditText label5ET, @NonNull LinearLayout label6Layout, @NonNull TextView label6TV, @NonNull EditText label6ET, @NonNull LinearLayout label7Layout, @NonNull TextView label7TV, @NonNull EditText label7ET, @NonNull LinearLayout label8Layout, @NonNull TextView label8TV, @NonNull EditText label8ET) {
    this.rootView = rootView;
    this.birthDateET = birthDateET;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.label1Layout = label1Layout;
    this.label1TV = label1TV;
    this.label1ET = label1ET;
    this.label2Layout = label2Layout;
    this.label2TV = label2TV;
    this.label2ET = label2ET;
    this.label3Layout = label3Layout;
    this.label3TV = label3TV;
    this.label4Layout = label4Layout;
    this.label4TV = label4TV;
    this.label4ET = label4ET;
    this.label5Layout = label5Layout;
    this.label5TV = label5TV;
    this.label5ET = label5ET;
    this.label6Layout = label6Layout;
    this.label6TV = label6TV;
    this.label6ET = label6ET;
    this.label7Layout = label7Layout;
    this.label7TV = label7TV;
    this.label7ET = label7ET;
    this.label8Layout = label8Layout;
    this.label8TV = label8TV;
    this.label8ET = label8ET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then attached by hand below when asked.
    View root = inflater.inflate(R.layout.confirm_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static ConfirmDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the return, and leaves id holding the
    // view that was not found.
    missingId: {
      // Lookups run in declaration order, so when several views are missing the exception names
      // the earliest one, starting with birthDateET.
      id = R.id.birthDateET;
      EditText birthDateET = ViewBindings.findChildViewById(rootView, id);
      if (birthDateET == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so an id placed on the root
      // itself is not found.
      id = R.id.label1Layout;
      LinearLayout label1Layout = ViewBindings.findChildViewById(rootView, id);
      if (label1Layout == null) {
        break missingId;
      }

      id = R.id.label1TV;
      TextView label1TV = ViewBindings.findChildViewById(rootView, id);
      if (label1TV == null) {
        break missingId;
      }

      id = R.id.label1ET;
      EditText label1ET = ViewBindings.findChildViewById(rootView, id);
      if (label1ET == null) {
        break missingId;
      }

      id = R.id.label2Layout;
      LinearLayout label2Layout = ViewBindings.findChildViewById(rootView, id);
      if (label2Layout == null) {
        break missingId;
      }

      id = R.id.label2TV;
      TextView label2TV = ViewBindings.findChildViewById(rootView, id);
      if (label2TV == null) {
        break missingId;
      }

      id = R.id.label2ET;
      EditText label2ET = ViewBindings.findChildViewById(rootView, id);
      if (label2ET == null) {
        break missingId;
      }

      // Row 3 is checked for its layout and label only; no edit-field id is looked up for it.
      id = R.id.label3Layout;
      LinearLayout label3Layout = ViewBindings.findChildViewById(rootView, id);
      if (label3Layout == null) {
        break missingId;
      }

      id = R.id.label3TV;
      TextView label3TV = ViewBindings.findChildViewById(rootView, id);
      if (label3TV == null) {
        break missingId;
      }

      id = R.id.label4Layout;
      LinearLayout label4Layout = ViewBindings.findChildViewById(rootView, id);
      if (label4Layout == null) {
        break missingId;
      }

      id = R.id.label4TV;
      TextView label4TV = ViewBindings.findChildViewById(rootView, id);
      if (label4TV == null) {
        break missingId;
      }

      // From row 4 on, every row again has three views to find.
      id = R.id.label4ET;
      EditText label4ET = ViewBindings.findChildViewById(rootView, id);
      if (label4ET == null) {
        break missingId;
      }

      id = R.id.label5Layout;
      LinearLayout label5Layout = ViewBindings.findChildViewById(rootView, id);
      if (label5Layout == null) {
        break missingId;
      }

      id = R.id.label5TV;
      TextView label5TV = ViewBindings.findChildViewById(rootView, id);
      if (label5TV == null) {
        break missingId;
      }

      id = R.id.label5ET;
      EditText label5ET = ViewBindings.findChildViewById(rootView, id);
      if (label5ET == null) {
        break missingId;
      }

      id = R.id.label6Layout;
      LinearLayout label6Layout = ViewBindings.findChildViewById(rootView, id);
      if (label6Layout == null) {
        break missingId;
      }

      id = R.id.label6TV;
      TextView label6TV = ViewBindings.findChildViewById(rootView, id);
      if (label6TV == null) {
        break missingId;
      }

      id = R.id.label6ET;
      EditText label6ET = ViewBindings.findChildViewById(rootView, id);
      if (label6ET == null) {
        break missingId;
      }

      id = R.id.label7Layout;
      LinearLayout label7Layout = ViewBindings.findChildViewById(rootView, id);
      if (label7Layout == null) {
        break missingId;
      }

      id = R.id.label7TV;
      TextView label7TV = ViewBindings.findChildViewById(rootView, id);
      if (label7TV == null) {
        break missingId;
      }

      id = R.id.label7ET;
      EditText label7ET = ViewBindings.findChildViewById(rootView, id);
      if (label7ET == null) {
        break missingId;
      }

      id = R.id.label8Layout;
      LinearLayout label8Layout = ViewBindings.findChildViewById(rootView, id);
      if (label8Layout == null) {
        break missingId;
      }

      id = R.id.label8TV;
      TextView label8TV = ViewBindings.findChildViewById(rootView, id);
      if (label8TV == null) {
        break missingId;
      }

      // The last lookup; the binding is built only after all twenty-six views have been found.
      id = R.id.label8ET;
      EditText label8ET = ViewBindings.findChildViewById(rootView, id);
      if (label8ET == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ConfirmDetailsBinding((LinearLayout) rootView, birthDateET, closeButton, continueButton, label1Layout, label1TV, label1ET, label2Layout, label2TV, label2ET, label3Layout, label3TV, label4Layout, label4TV, label4ET, label5Layout, label5TV, label5ET, label6Layout, label6TV, label6ET, label7Layout, label7TV, label7ET, label8Layout, label8TV, label8ET);
    }
    // getResourceName gives the full package:id/name form, so the message names the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
