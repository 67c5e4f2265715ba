/*
 * Binds the upload_ovd layout: the close image, the upload button and the OVD type spinner.
 * inflate builds the view tree and passes its root to bind, which finds the three views by id and
 * returns them, or throws when one is absent. A screen that gets a binding can therefore use every
 * field without null checks.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Binding for the OVD upload screen.
 */
public final class UploadOvdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final Spinner spinnerOvdType;

  private UploadOvdBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull Button btnUpload, @NonNull Spinner spinnerOvdType) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpload = btnUpload;
    this.spinnerOvdType = spinnerOvdType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadOvdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadOvdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root, not parent. addView then
    // attaches it when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.upload_ovd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static UploadOvdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.spinnerOvdType;
      // The binding only finds the Spinner; it sets no adapter or selection on it.
      Spinner spinnerOvdType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOvdType == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new UploadOvdBinding((LinearLayout) rootView, btnClose, btnUpload, spinnerOvdType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
