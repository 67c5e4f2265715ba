/*
 * Binds the views of the activity_fastag_invoice layout to typed fields so callers reach them
 * without separate lookups. A caller gets an instance from one of the inflate methods, which build
 * the view tree and hand its root to bind, or calls bind directly on a tree it already has. bind
 * walks a fixed list of sixteen child IDs, stops at the first one that is absent and throws, and
 * otherwise passes every view it found to the private constructor. The resulting object holds
 * nothing beyond those final references and the root.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityFastagInvoiceBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, which getRoot returns; bind fills it by casting the given
   * root to ConstraintLayout, so a root of any other type fails with ClassCastException once all
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor assigns each public view field once from a lookup under the root, so none of
   * them is null after bind returns.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Button invoiceBtnGenerateInvoice;

  @NonNull
  public final EditText invoiceEtCompanyName;

  @NonNull
  public final EditText invoiceEtCustomerName;

  @NonNull
  public final EditText invoiceEtCustomerPhone;

  @NonNull
  public final EditText invoiceEtDriverName;

  @NonNull
  public final EditText invoiceEtDriverPhone;

  @NonNull
  public final EditText invoiceEtEndDate;

  @NonNull
  public final EditText invoiceEtEndTime;

  @NonNull
  public final EditText invoiceEtStartDate;

  @NonNull
  public final EditText invoiceEtStartTime;

  @NonNull
  public final FrameLayout invoiceFlProgressbar;

  @NonNull
  public final ImageView invoiceIvBack;

  @NonNull
  public final LinearLayout invoiceLlParent;

  @NonNull
  public final TextView invoiceTvGender;

  @NonNull
  public final TextView invoiceTvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ActivityFastagInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout header, @NonNull Button invoiceBtnGenerateInvoice,
      @NonNull EditText invoiceEtCompanyName, @NonNull EditText invoiceEtCustomerName,
      @NonNull EditText invoiceEtCustomerPhone, @NonNull EditText invoiceEtDriverName,
      @NonNull EditText invoiceEtDriverPhone, @NonNull EditText invoiceEtEndDate,
      @NonNull EditText invoiceEtEndTime, @NonNull EditText invoiceEtStartDate,
      @NonNull EditText invoiceEtStartTime, @NonNull FrameLayout invoiceFlProgressbar,
      @NonNull ImageView invoiceIvBack, @NonNull LinearLayout invoiceLlParent,
      @NonNull TextView invoiceTvGender, @NonNull TextView invoiceTvTitle) {
    this.rootView = rootView;
    this.header = header;
    this.invoiceBtnGenerateInvoice = invoiceBtnGenerateInvoice;
    this.invoiceEtCompanyName = invoiceEtCompanyName;
    this.invoiceEtCustomerName = invoiceEtCustomerName;
    this.invoiceEtCustomerPhone = invoiceEtCustomerPhone;
    this.invoiceEtDriverName = invoiceEtDriverName;
    this.invoiceEtDriverPhone = invoiceEtDriverPhone;
    this.invoiceEtEndDate = invoiceEtEndDate;
    this.invoiceEtEndTime = invoiceEtEndTime;
    this.invoiceEtStartDate = invoiceEtStartDate;
    this.invoiceEtStartTime = invoiceEtStartTime;
    this.invoiceFlProgressbar = invoiceFlProgressbar;
    this.invoiceIvBack = invoiceIvBack;
    this.invoiceLlParent = invoiceLlParent;
    this.invoiceTvGender = invoiceTvGender;
    this.invoiceTvTitle = invoiceTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root takes no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityFastagInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastagInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the explicit addView below does the attaching; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_fastag_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout; ViewBindings.findChildViewById
   * searches below rootView but not rootView itself.
   */
  @NonNull
  public static ActivityFastagInvoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // A failed check jumps past the return to the throw, and id still holds the ID that was not
    // found. For example, if invoice_et_driver_name is absent, id equals
    // R.id.invoice_et_driver_name at the break, the five earlier lookups have succeeded and the
    // ten later ones never run.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.invoice_btn_generate_invoice;
      Button invoiceBtnGenerateInvoice = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBtnGenerateInvoice == null) {
        break missingId;
      }

      id = R.id.invoice_et_company_name;
      EditText invoiceEtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEtCompanyName == null) {
        break missingId;
      }

      id = R.id.invoice_et_customer_name;
      EditText invoiceEtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEtCustomerName == null) {
        break missingId;
      }

      id = R.id.invoice_et_customer_phone;
      EditText invoiceEtCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEtCustomerPhone == null) {
        break missingId;
      }

      id = R.id.invoice_et_driver_name;
      EditText invoiceEtDriverName = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEtDriverName == null) {
        break missingId;
      }

      id = R.id.invoice_et_driver_phone;
      EditText invoiceEtDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEtDriverPhone == null) {
        break missingId;
      }

      id = R.id.invoice_et_end_date;
      EditText invoiceEtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEtEndDate == null) {
        break missingId;
      }

      id = R.id.invoice_et_end_time;
      EditText invoiceEtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEtEndTime == null) {
        break missingId;
      }

      id = R.id.invoice_et_start_date;
      EditText invoiceEtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEtStartDate == null) {
        break missingId;
      }

      id = R.id.invoice_et_start_time;
      EditText invoiceEtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEtStartTime == null) {
        break missingId;
      }

      id = R.id.invoice_fl_progressbar;
      FrameLayout invoiceFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (invoiceFlProgressbar == null) {
        break missingId;
      }

      id = R.id.invoice_iv_back;
      ImageView invoiceIvBack = ViewBindings.findChildViewById(rootView, id);
      if (invoiceIvBack == null) {
        break missingId;
      }

      id = R.id.invoice_ll_parent;
      LinearLayout invoiceLlParent = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLlParent == null) {
        break missingId;
      }

      id = R.id.invoice_tv_gender;
      TextView invoiceTvGender = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTvGender == null) {
        break missingId;
      }

      id = R.id.invoice_tv_title;
      TextView invoiceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the cast of the root to
      // ConstraintLayout happens last, after every ID check.
      return new ActivityFastagInvoiceBinding((ConstraintLayout) rootView, header,
          invoiceBtnGenerateInvoice, invoiceEtCompanyName, invoiceEtCustomerName,
          invoiceEtCustomerPhone, invoiceEtDriverName, invoiceEtDriverPhone, invoiceEtEndDate,
          invoiceEtEndTime, invoiceEtStartDate, invoiceEtStartTime, invoiceFlProgressbar,
          invoiceIvBack, invoiceLlParent, invoiceTvGender, invoiceTvTitle);
    }
    // getResourceName turns the integer ID into its full resource name, ending in id/ plus the
    // entry name, such as id/invoice_tv_title, so the message names the XML ID rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a resource exception, so code
    // that guards a bind call has to expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
