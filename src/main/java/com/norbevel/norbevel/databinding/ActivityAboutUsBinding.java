/*
 * Gives typed access to the back icon and the six buttons of the activity_about_us layout. Callers
 * get an instance from an inflate overload, which inflates and then calls bind, or from bind on a
 * view they already hold. bind checks every view in a fixed order and stops at the first one that
 * is absent, so a returned instance always has all seven fields filled.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView aboutIcBack;

  @NonNull
  public final Button btnCancellation;

  @NonNull
  public final Button btnGuidelinesr;

  @NonNull
  public final Button btnPrivacyPOlicy;

  @NonNull
  public final Button btnRefund;

  @NonNull
  public final Button btnTerms;

  @NonNull
  public final Button btnVisitSite;

  /**
   * Private, so bind is the only path to an instance, and it passes nothing that failed its null
   * check.
   */
  private ActivityAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView aboutIcBack, @NonNull Button btnCancellation,
      @NonNull Button btnGuidelinesr, @NonNull Button btnPrivacyPOlicy, @NonNull Button btnRefund,
      @NonNull Button btnTerms, @NonNull Button btnVisitSite) {
    this.rootView = rootView;
    this.aboutIcBack = aboutIcBack;
    this.btnCancellation = btnCancellation;
    this.btnGuidelinesr = btnGuidelinesr;
    this.btnPrivacyPOlicy = btnPrivacyPOlicy;
    this.btnRefund = btnRefund;
    this.btnTerms = btnTerms;
    this.btnVisitSite = btnVisitSite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root and not the parent. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow declaration order and id is set before each one. If btn_refund were missing,
    // the first four views would be found, id would hold R.id.btn_refund, and btn_terms and
    // btn_visit_site would never be searched.
    missingId: {
      id = R.id.about_ic_back;
      AppCompatImageView aboutIcBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcBack == null) {
        break missingId;
      }

      id = R.id.btn_cancellation;
      Button btnCancellation = ViewBindings.findChildViewById(rootView, id);
      if (btnCancellation == null) {
        break missingId;
      }

      id = R.id.btn_guidelinesr;
      Button btnGuidelinesr = ViewBindings.findChildViewById(rootView, id);
      if (btnGuidelinesr == null) {
        break missingId;
      }

      id = R.id.btn_privacyPOlicy;
      Button btnPrivacyPOlicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPOlicy == null) {
        break missingId;
      }

      id = R.id.btn_refund;
      Button btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      Button btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btn_visit_site;
      Button btnVisitSite = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitSite == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException once all
      // seven views have been found.
      return new ActivityAboutUsBinding((RelativeLayout) rootView, aboutIcBack, btnCancellation,
          btnGuidelinesr, btnPrivacyPOlicy, btnRefund, btnTerms, btnVisitSite);
    }
    // Runs only after a break; id still holds the first missing ID, and getResourceName makes it
    // readable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
