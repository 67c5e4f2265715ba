/*
 * Gives typed access to the back image and the single button of the activity_about_fastag layout.
 * inflate creates the layout and hands it to bind, while bind can also wrap a view inflated
 * elsewhere. It returns an instance only when both views are present under the root, so neither
 * field is ever null.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityAboutFastagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aboutfastagBtnGetfastag;

  @NonNull
  public final ImageView aboutfastagIvBack;

  private ActivityAboutFastagBinding(@NonNull LinearLayout rootView,
      @NonNull Button aboutfastagBtnGetfastag, @NonNull ImageView aboutfastagIvBack) {
    this.rootView = rootView;
    this.aboutfastagBtnGetfastag = aboutfastagBtnGetfastag;
    this.aboutfastagIvBack = aboutfastagIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutFastagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutFastagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root itself; the parent is used only for
    // layout parameters until addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_about_fastag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutFastagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The two lookups run in order and id always holds the ID being searched. If
    // about_fastag_btn_getfastag is absent, the back image is never looked up, and the error names
    // the button.
    missingId: {
      id = R.id.about_fastag_btn_getfastag;
      Button aboutfastagBtnGetfastag = ViewBindings.findChildViewById(rootView, id);
      if (aboutfastagBtnGetfastag == null) {
        break missingId;
      }

      id = R.id.about_fastag_iv_back;
      ImageView aboutfastagIvBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutfastagIvBack == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; a different root class makes this throw
      // ClassCastException even when both children exist.
      return new ActivityAboutFastagBinding((LinearLayout) rootView, aboutfastagBtnGetfastag,
          aboutfastagIvBack);
    }
    // Turns the ID left by the break into a package:id/name string, so the NullPointerException
    // names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
