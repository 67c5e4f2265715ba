/*
 * Gives typed access to every required child of the activity_confirm_license_detail layout, so
 * callers do not need their own findViewById calls. Both inflate overloads build the tree and pass
 * its root to bind. bind looks up all twenty-five children by id and creates the binding only when
 * each one is found. The instance then holds only these final references, and getRoot hands back
 * the ScrollView at the top of the tree.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

public final class ConfirmLicenseDetailBinding implements ViewBinding {
  /**
   * This is the value getRoot returns. bind fills it by casting the view it was given, not by an
   * id lookup.
   */
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final EditText birthDateET;

  @NonNull
  public final TextView birthDateTV;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final EditText expiryET;

  @NonNull
  public final TextView expiryTV;

  @NonNull
  public final EditText genderET;

  @NonNull
  public final TextView genderTV;

  @NonNull
  public final EditText idNumberET;

  @NonNull
  public final TextView idNumberTV;

  @NonNull
  public final TextView label1TV;

  @NonNull
  public final TextView labelTV;

  /**
   * ll1 to ll8 are resolved through ids of the same names. Like every other field here, each one
   * must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll8;

  @NonNull
  public final EditText nameET;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final EditText nationET;

  @NonNull
  public final EditText numberET;

  @NonNull
  public final EditText sexET;

  @NonNull
  public final TextView sexTV;

  public ConfirmLicenseDetailBinding(@NonNull ScrollView rootScrollView,
      @NonNull EditText birthDateET, @NonNull TextView birthDateTV, @NonNull Button btnProceed,
      @NonNull EditText expiryET, @NonNull TextView expiryTV, @NonNull EditText genderET,
      @NonNull TextView genderTV, @NonNull EditText idNumberET, @NonNull TextView idNumberTV,
      @NonNull TextView label1TV, @NonNull TextView labelTV, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull LinearLayout ll8, @NonNull EditText nameET, @NonNull TextView nameTV,
      @NonNull EditText nationET, @NonNull EditText numberET, @NonNull EditText sexET,
      @NonNull TextView sexTV) {
    this.rootScrollView = rootScrollView;
    this.birthDateET = birthDateET;
    this.birthDateTV = birthDateTV;
    this.btnProceed = btnProceed;
    this.expiryET = expiryET;
    this.expiryTV = expiryTV;
    this.genderET = genderET;
    this.genderTV = genderTV;
    this.idNumberET = idNumberET;
    this.idNumberTV = idNumberTV;
    this.label1TV = label1TV;
    this.labelTV = labelTV;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.nameET = nameET;
    this.nameTV = nameTV;
    this.nationET = nationET;
    this.numberET = numberET;
    this.sexET = sexET;
    this.sexTV = sexTV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so layout_
   * attributes on the root element are not applied here.
   */
  @NonNull
  public static ConfirmLicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmLicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root. With true it would return the
    // parent, and bind would search and cast the wrong view. The parent is still passed so the
    // root gets layout parameters built for it. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_confirm_license_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, and this can happen after addView has already put the root
    // into the parent.
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout. A root that is not a ScrollView gets through
   * every lookup and then fails the final cast with ClassCastException.
   */
  @NonNull
  public static ConfirmLicenseDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the child that
      // was not found. Lookups run in alphabetical order of id name: if birthDateET exists but
      // birthDateTV does not, the error names birthDateTV and the later children are never
      // checked.
      id = R.id.birthDateET;
      // findChildViewById searches below rootView. The result is cast to the declared type when it
      // is assigned, so a view with the right id but a different class throws ClassCastException
      // here.
      EditText birthDateET = ViewBindings.findChildViewById(rootView, id);
      if (birthDateET == null) {
        break missingId;
      }

      id = R.id.birthDateTV;
      TextView birthDateTV = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTV == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.expiryET;
      EditText expiryET = ViewBindings.findChildViewById(rootView, id);
      if (expiryET == null) {
        break missingId;
      }

      id = R.id.expiryTV;
      TextView expiryTV = ViewBindings.findChildViewById(rootView, id);
      if (expiryTV == null) {
        break missingId;
      }

      id = R.id.genderET;
      EditText genderET = ViewBindings.findChildViewById(rootView, id);
      if (genderET == null) {
        break missingId;
      }

      id = R.id.genderTV;
      TextView genderTV = ViewBindings.findChildViewById(rootView, id);
      if (genderTV == null) {
        break missingId;
      }

      id = R.id.idNumberET;
      EditText idNumberET = ViewBindings.findChildViewById(rootView, id);
      if (idNumberET == null) {
        break missingId;
      }

      id = R.id.idNumberTV;
      TextView idNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (idNumberTV == null) {
        break missingId;
      }

      id = R.id.label1TV;
      TextView label1TV = ViewBindings.findChildViewById(rootView, id);
      if (label1TV == null) {
        break missingId;
      }

      id = R.id.labelTV;
      TextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll8;
      LinearLayout ll8 = ViewBindings.findChildViewById(rootView, id);
      if (ll8 == null) {
        break missingId;
      }

      id = R.id.nameET;
      EditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.nationET;
      EditText nationET = ViewBindings.findChildViewById(rootView, id);
      if (nationET == null) {
        break missingId;
      }

      id = R.id.numberET;
      EditText numberET = ViewBindings.findChildViewById(rootView, id);
      if (numberET == null) {
        break missingId;
      }

      id = R.id.sexET;
      EditText sexET = ViewBindings.findChildViewById(rootView, id);
      if (sexET == null) {
        break missingId;
      }

      id = R.id.sexTV;
      TextView sexTV = ViewBindings.findChildViewById(rootView, id);
      if (sexTV == null) {
        break missingId;
      }

      // This line is reached only after all twenty-five lookups succeed.
      return new ConfirmLicenseDetailBinding((ScrollView) rootView, birthDateET, birthDateTV,
          btnProceed, expiryET, expiryTV, genderET, genderTV, idNumberET, idNumberTV, label1TV,
          labelTV, ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, nameET, nameTV, nationET, numberET,
          sexET, sexTV);
    }
    // getResourceName returns the full resource name, so a missing nameET is reported with a name
    // of the form package:id/nameET after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch surface at bind time instead of as a later null
    // dereference on one of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
