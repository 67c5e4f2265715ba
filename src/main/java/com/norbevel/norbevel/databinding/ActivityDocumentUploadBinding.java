/*
 * Holds direct references to the views of the document upload layout, whose top view is a
 * CoordinatorLayout. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up all twenty child views by id and passes them to the private constructor in one call. Callers
 * then use getRoot for the tree and the public final fields to reach widgets, so no further id
 * lookups are needed after construction.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityDocumentUploadBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and exposed only through getRoot, whose return
   * type narrows to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnReminder;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbEmail;

  @NonNull
  public final CheckBox cbHdApp;

  @NonNull
  public final CheckBox cbSms;

  @NonNull
  public final CheckBox cbWhatsapp;

  /**
   * Bound to the id et_doc_name; fields from underscored ids (et_doc_name, fl_progressbar,
   * iv_back, tv_title) get camel-case names here, so search the layout by the id rather than the
   * field name.
   */
  @NonNull
  public final EditText etDocName;

  @NonNull
  public final EditText etExpiryDate;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final LinearLayout llReminder;

  /**
   * rb10Day, rb1Day and rb3Day are CheckBox views, so any number of them can be checked at once;
   * nothing in this class links them.
   */
  @NonNull
  public final CheckBox rb10Day;

  @NonNull
  public final CheckBox rb1Day;

  @NonNull
  public final CheckBox rb3Day;

  @NonNull
  public final RecyclerView rvUploads;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvAddImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling it.
   */
  private ActivityDocumentUploadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnReminder, @NonNull Button btnSubmit, @NonNull CheckBox cbEmail,
      @NonNull CheckBox cbHdApp, @NonNull CheckBox cbSms, @NonNull CheckBox cbWhatsapp,
      @NonNull EditText etDocName, @NonNull EditText etExpiryDate,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llImageContainer, @NonNull LinearLayout llReminder,
      @NonNull CheckBox rb10Day, @NonNull CheckBox rb1Day, @NonNull CheckBox rb3Day,
      @NonNull RecyclerView rvUploads, @NonNull ScrollView scrollview,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvAddImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReminder = btnReminder;
    this.btnSubmit = btnSubmit;
    this.cbEmail = cbEmail;
    this.cbHdApp = cbHdApp;
    this.cbSms = cbSms;
    this.cbWhatsapp = cbWhatsapp;
    this.etDocName = etDocName;
    this.etExpiryDate = etExpiryDate;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llImageContainer = llImageContainer;
    this.llReminder = llReminder;
    this.rb10Day = rb10Day;
    this.rb1Day = rb1Day;
    this.rb3Day = rb3Day;
    this.rvUploads = rvUploads;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.tvAddImage = tvAddImage;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root view that bind received; after inflate(inflater) it has no parent until
   * the caller attaches it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here and done by hand below, because inflating with attachment on
    // would return the parent and bind would then run on the wrong view; a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_document_upload, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, while a full run
    // returns from inside it and never reaches the throw.
    missingId: {
      id = R.id.btnReminder;
      // Lookups run in this fixed order and stop at the first null, so if both btnSubmit and
      // tv_title were absent, only btnSubmit would be named in the error.
      Button btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbEmail;
      CheckBox cbEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbEmail == null) {
        break missingId;
      }

      id = R.id.cbHdApp;
      CheckBox cbHdApp = ViewBindings.findChildViewById(rootView, id);
      if (cbHdApp == null) {
        break missingId;
      }

      id = R.id.cbSms;
      CheckBox cbSms = ViewBindings.findChildViewById(rootView, id);
      if (cbSms == null) {
        break missingId;
      }

      id = R.id.cbWhatsapp;
      CheckBox cbWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cbWhatsapp == null) {
        break missingId;
      }

      id = R.id.et_doc_name;
      EditText etDocName = ViewBindings.findChildViewById(rootView, id);
      if (etDocName == null) {
        break missingId;
      }

      id = R.id.etExpiryDate;
      EditText etExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryDate == null) {
        break missingId;
      }

      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llImageContainer;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.llReminder;
      LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
      if (llReminder == null) {
        break missingId;
      }

      id = R.id.rb10Day;
      CheckBox rb10Day = ViewBindings.findChildViewById(rootView, id);
      if (rb10Day == null) {
        break missingId;
      }

      id = R.id.rb1Day;
      CheckBox rb1Day = ViewBindings.findChildViewById(rootView, id);
      if (rb1Day == null) {
        break missingId;
      }

      id = R.id.rb3Day;
      CheckBox rb3Day = ViewBindings.findChildViewById(rootView, id);
      if (rb3Day == null) {
        break missingId;
      }

      id = R.id.rvUploads;
      RecyclerView rvUploads = ViewBindings.findChildViewById(rootView, id);
      if (rvUploads == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddImage;
      TextView tvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout; any other root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new ActivityDocumentUploadBinding((CoordinatorLayout) rootView, btnReminder, btnSubmit,
          cbEmail, cbHdApp, cbSms, cbWhatsapp, etDocName, etExpiryDate, flProgressbar, ivBack,
          llImageContainer, llReminder, rb10Day, rb1Day, rb3Day, rvUploads, scrollview, toolbar,
          tvAddImage, tvTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, for example ending in id/tv_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created in this case; the caller gets a NullPointerException that names the
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
