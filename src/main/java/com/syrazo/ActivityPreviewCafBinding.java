/*
 * A view binding holds a read-only form preview: a LinearLayout root with a confirm button, a
 * ScrollView, 30 TextViews, and two image-and-progress-bar pairs. inflate inflates the layout and
 * hands the root to bind. bind looks up all 36 children by id in a fixed order and passes them to
 * the private constructor. The first absent id ends the lookup with a NullPointerException naming
 * it, so a returned binding always has every field non-null. The binding only holds references,
 * and callers fill the text, images and loader visibility themselves.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Binding for the CAF preview screen: the customer form as read-only rows, the two photos, and confirm.
 */
public final class ActivityPreviewCafBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id bind checks.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * The ScrollView is a child found by id, not the root, and it is checked second.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Three separate address-line TextViews each must exist in the layout, even if a caller leaves
   * some empty.
   */
  @NonNull
  public final TextView addr1View;

  @NonNull
  public final TextView addr2View;

  @NonNull
  public final TextView addr3View;

  @NonNull
  public final TextView addressProofExpiryView;

  /**
   * Each photo has an ImageView plus a ProgressBar field. The binding does not link them; any
   * show-and-hide between the two is the caller's job.
   */
  @NonNull
  public final ImageView agentCafImageView;

  @NonNull
  public final ProgressBar agentImageLoader;

  @NonNull
  public final TextView agentNameView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView dobView;

  @NonNull
  public final TextView driverLicenceView;

  @NonNull
  public final TextView emailView;

  /**
   * This label is a TextView separate from fatherSpouseView, so its caption can be set
   * independently of the value shown beside it.
   */
  @NonNull
  public final TextView fatherSpouseLabelView;

  @NonNull
  public final TextView fatherSpouseView;

  @NonNull
  public final TextView firstNameView;

  @NonNull
  public final TextView genderView;

  @NonNull
  public final TextView geocodeView;

  @NonNull
  public final TextView incomeSlabView;

  @NonNull
  public final TextView landmarkView;

  @NonNull
  public final TextView lastNameView;

  @NonNull
  public final TextView matchScoreView;

  @NonNull
  public final TextView middleNameView;

  @NonNull
  public final TextView mobileView;

  @NonNull
  public final TextView motherMaidenNameView;

  @NonNull
  public final TextView occupationView;

  @NonNull
  public final TextView ovdTypeView;

  @NonNull
  public final TextView panView;

  @NonNull
  public final TextView pincodeView;

  @NonNull
  public final TextView riskProfileView;

  @NonNull
  public final TextView sourceOfFundsView;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final TextView timestampView;

  @NonNull
  public final TextView titleView;

  /**
   * The second image-and-loader pair is bound last, and its ProgressBar is the final lookup in
   * bind.
   */
  @NonNull
  public final ImageView videoImageView;

  @NonNull
  public final ProgressBar videoLoader;

  /**
   * Only bind calls this constructor. Many parameters share the TextView type, so the compiler
   * cannot catch two of them passed in swapped order.
   */
  private ActivityPreviewCafBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull ScrollView scrollView, @NonNull TextView addr1View, @NonNull TextView addr2View, @NonNull TextView addr3View, @NonNull TextView addressProofExpiryView, @NonNull ImageView agentCafImageView, @NonNull ProgressBar agentImageLoader, @NonNull TextView agentNameView, @NonNull TextView cityView, @NonNull TextView dobView, @NonNull TextView driverLicenceView, @NonNull TextView emailView, @NonNull TextView fatherSpouseLabelView, @NonNull TextView fatherSpouseView, @NonNull TextView firstNameView, @NonNull TextView genderView, @NonNull TextView geocodeView, @NonNull TextView incomeSlabView, @NonNull TextView landmarkView, @NonNull TextView lastNameView, @NonNull TextView matchScoreView, @NonNull TextView middleNameView, @NonNull TextView mobileView, @NonNull TextView motherMaidenNameView, @NonNull TextView occupationView, @NonNull TextView ovdTypeView, @NonNull TextView panView, @NonNull TextView pincodeView, @NonNull TextView riskProfileView, @NonNull TextView sourceOfFundsView, @NonNull TextView stateView, @NonNull TextView timestampView, @NonNull TextView titleView, @NonNull ImageView videoImageView, @NonNull ProgressBar videoLoader) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.scrollView = scrollView;
    this.addr1View = addr1View;
    this.addr2View = addr2View;
    this.addr3View = addr3View;
    this.addressProofExpiryView = addressProofExpiryView;
    this.agentCafImageView = agentCafImageView;
    this.agentImageLoader = agentImageLoader;
    this.agentNameView = agentNameView;
    this.cityView = cityView;
    this.dobView = dobView;
    this.driverLicenceView = driverLicenceView;
    this.emailView = emailView;
    this.fatherSpouseLabelView = fatherSpouseLabelView;
    this.fatherSpouseView = fatherSpouseView;
    this.firstNameView = firstNameView;
    this.genderView = genderView;
    this.geocodeView = geocodeView;
    this.incomeSlabView = incomeSlabView;
    this.landmarkView = landmarkView;
    this.lastNameView = lastNameView;
    this.matchScoreView = matchScoreView;
    this.middleNameView = middleNameView;
    this.mobileView = mobileView;
    this.motherMaidenNameView = motherMaidenNameView;
    this.occupationView = occupationView;
    this.ovdTypeView = ovdTypeView;
    this.panView = panView;
    this.pincodeView = pincodeView;
    this.riskProfileView = riskProfileView;
    this.sourceOfFundsView = sourceOfFundsView;
    this.stateView = stateView;
    this.timestampView = timestampView;
    this.titleView = titleView;
    this.videoImageView = videoImageView;
    this.videoLoader = videoLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the same LinearLayout that bind received, which is also what inflate
    // produced.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewCafBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates without a parent; the caller attaches the returned root, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewCafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind. addView below
    // attaches it only when asked, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_preview_caf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static ActivityPreviewCafBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    int id;
    // Every lookup breaks out of this labeled block on null. Only the final return leaves it
    // normally.
    missingId: {
      // Lookups run top to bottom. With both cityView and panView missing, the message names
      // cityView because it is checked first.
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so the ScrollView may sit at any depth,
      // but the root itself is never matched.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The address lines are checked in numeric order: addr1View, then addr2View, then addr3View.
      id = R.id.addr1View;
      TextView addr1View = ViewBindings.findChildViewById(rootView, id);
      if (addr1View == null) {
        break missingId;
      }

      id = R.id.addr2View;
      TextView addr2View = ViewBindings.findChildViewById(rootView, id);
      if (addr2View == null) {
        break missingId;
      }

      id = R.id.addr3View;
      TextView addr3View = ViewBindings.findChildViewById(rootView, id);
      if (addr3View == null) {
        break missingId;
      }

      id = R.id.addressProofExpiryView;
      TextView addressProofExpiryView = ViewBindings.findChildViewById(rootView, id);
      if (addressProofExpiryView == null) {
        break missingId;
      }

      id = R.id.agentCafImageView;
      ImageView agentCafImageView = ViewBindings.findChildViewById(rootView, id);
      if (agentCafImageView == null) {
        break missingId;
      }

      // The result type is inferred from the variable. An id that matches a view of another type
      // throws ClassCastException here instead of breaking out.
      id = R.id.agentImageLoader;
      ProgressBar agentImageLoader = ViewBindings.findChildViewById(rootView, id);
      if (agentImageLoader == null) {
        break missingId;
      }

      id = R.id.agentNameView;
      TextView agentNameView = ViewBindings.findChildViewById(rootView, id);
      if (agentNameView == null) {
        break missingId;
      }

      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.dobView;
      TextView dobView = ViewBindings.findChildViewById(rootView, id);
      if (dobView == null) {
        break missingId;
      }

      id = R.id.driverLicenceView;
      TextView driverLicenceView = ViewBindings.findChildViewById(rootView, id);
      if (driverLicenceView == null) {
        break missingId;
      }

      id = R.id.emailView;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      // The label and value views are looked up separately, so the layout must define both ids.
      id = R.id.fatherSpouseLabelView;
      TextView fatherSpouseLabelView = ViewBindings.findChildViewById(rootView, id);
      if (fatherSpouseLabelView == null) {
        break missingId;
      }

      id = R.id.fatherSpouseView;
      TextView fatherSpouseView = ViewBindings.findChildViewById(rootView, id);
      if (fatherSpouseView == null) {
        break missingId;
      }

      id = R.id.firstNameView;
      TextView firstNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameView == null) {
        break missingId;
      }

      id = R.id.genderView;
      TextView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.geocodeView;
      TextView geocodeView = ViewBindings.findChildViewById(rootView, id);
      if (geocodeView == null) {
        break missingId;
      }

      id = R.id.incomeSlabView;
      TextView incomeSlabView = ViewBindings.findChildViewById(rootView, id);
      if (incomeSlabView == null) {
        break missingId;
      }

      id = R.id.landmarkView;
      TextView landmarkView = ViewBindings.findChildViewById(rootView, id);
      if (landmarkView == null) {
        break missingId;
      }

      id = R.id.lastNameView;
      TextView lastNameView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameView == null) {
        break missingId;
      }

      // Each remaining TextView follows the same find-or-break step, and one missing id stops the
      // whole bind.
      id = R.id.matchScoreView;
      TextView matchScoreView = ViewBindings.findChildViewById(rootView, id);
      if (matchScoreView == null) {
        break missingId;
      }

      id = R.id.middleNameView;
      TextView middleNameView = ViewBindings.findChildViewById(rootView, id);
      if (middleNameView == null) {
        break missingId;
      }

      id = R.id.mobileView;
      TextView mobileView = ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.motherMaidenNameView;
      TextView motherMaidenNameView = ViewBindings.findChildViewById(rootView, id);
      if (motherMaidenNameView == null) {
        break missingId;
      }

      id = R.id.occupationView;
      TextView occupationView = ViewBindings.findChildViewById(rootView, id);
      if (occupationView == null) {
        break missingId;
      }

      id = R.id.ovdTypeView;
      TextView ovdTypeView = ViewBindings.findChildViewById(rootView, id);
      if (ovdTypeView == null) {
        break missingId;
      }

      id = R.id.panView;
      TextView panView = ViewBindings.findChildViewById(rootView, id);
      if (panView == null) {
        break missingId;
      }

      id = R.id.pincodeView;
      TextView pincodeView = ViewBindings.findChildViewById(rootView, id);
      if (pincodeView == null) {
        break missingId;
      }

      id = R.id.riskProfileView;
      TextView riskProfileView = ViewBindings.findChildViewById(rootView, id);
      if (riskProfileView == null) {
        break missingId;
      }

      id = R.id.sourceOfFundsView;
      TextView sourceOfFundsView = ViewBindings.findChildViewById(rootView, id);
      if (sourceOfFundsView == null) {
        break missingId;
      }

      id = R.id.stateView;
      TextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.timestampView;
      TextView timestampView = ViewBindings.findChildViewById(rootView, id);
      if (timestampView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The second ImageView is checked near the end, so its absence is reported only if every
      // earlier id was found.
      id = R.id.videoImageView;
      ImageView videoImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoImageView == null) {
        break missingId;
      }

      // Passing this check means all 36 children were found.
      id = R.id.videoLoader;
      ProgressBar videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. The argument order must
      // match the constructor's parameters exactly.
      return new ActivityPreviewCafBinding((LinearLayout) rootView, confirmButton, scrollView, addr1View, addr2View, addr3View, addressProofExpiryView, agentCafImageView, agentImageLoader, agentNameView, cityView, dobView, driverLicenceView, emailView, fatherSpouseLabelView, fatherSpouseView, firstNameView, genderView, geocodeView, incomeSlabView, landmarkView, lastNameView, matchScoreView, middleNameView, mobileView, motherMaidenNameView, occupationView, ovdTypeView, panView, pincodeView, riskProfileView, sourceOfFundsView, stateView, timestampView, titleView, videoImageView, videoLoader);
    }
    // This runs only after a break. getResourceName gives the "package:type/name" form of the id
    // that failed, and the same message pattern is used in every binding here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
