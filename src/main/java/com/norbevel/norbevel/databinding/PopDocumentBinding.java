/*
 * Binds the pop_document layout and its two required buttons, btnIndusNew and btnIndusReplacement.
 * inflate reads the layout and passes its root to bind. bind finds both buttons by id and wraps
 * them, with the root LinearLayout, in one holder. popOtpLlParent is the root itself, not a
 * separate view. A missing button makes bind throw with that button's resource name.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class PopDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIndusNew;

  @NonNull
  public final Button btnIndusReplacement;

  /**
   * Refers to the root LinearLayout; bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout popOtpLlParent;

  private PopDocumentBinding(@NonNull LinearLayout rootView, @NonNull Button btnIndusNew,
      @NonNull Button btnIndusReplacement, @NonNull LinearLayout popOtpLlParent) {
    this.rootView = rootView;
    this.btnIndusNew = btnIndusNew;
    this.btnIndusReplacement = btnIndusReplacement;
    this.popOtpLlParent = popOtpLlParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root suitable layout params without attaching it; with attachToParent
    // true, a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.pop_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // btnIndusNew is checked first, so if both buttons are missing the message names only
    // btnIndusNew; btnIndusReplacement is reported only when the first button was found.
    missingId: {
      id = R.id.btnIndusNew;
      Button btnIndusNew = ViewBindings.findChildViewById(rootView, id);
      if (btnIndusNew == null) {
        break missingId;
      }

      id = R.id.btnIndusReplacement;
      Button btnIndusReplacement = ViewBindings.findChildViewById(rootView, id);
      if (btnIndusReplacement == null) {
        break missingId;
      }

      // The cast only succeeds when the layout's root is a LinearLayout.
      LinearLayout popOtpLlParent = (LinearLayout) rootView;

      return new PopDocumentBinding((LinearLayout) rootView, btnIndusNew, btnIndusReplacement,
          popOtpLlParent);
    }
    // The numeric id left by the break becomes its "package:id/name" text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
