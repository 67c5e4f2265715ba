/*
 * Binds the activity_choose_source_destination layout, whose root is a LinearLayout, into one
 * object of final view fields. inflate builds the tree and delegates to bind. bind resolves nine
 * children by id, uses the root itself for the parent field, and only then calls the private
 * constructor. If any child is absent, bind reports the first missing id through a
 * NullPointerException rather than returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityChooseSourceDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chooseBtnFinish;

  @NonNull
  public final CardView chooseCvDestination;

  @NonNull
  public final CardView chooseCvSource;

  @NonNull
  public final EditText chooseEtDestination;

  @NonNull
  public final EditText chooseEtSource;

  @NonNull
  public final AppCompatImageView chooseIvAddStop;

  @NonNull
  public final AppCompatImageView chooseIvBack;

  /**
   * chooseLlRoot is a separate child found by id. It is not the root view, which is held in
   * rootView and parent.
   */
  @NonNull
  public final LinearLayout chooseLlRoot;

  @NonNull
  public final LinearLayout chooseLlSubRoot;

  /**
   * Same object as rootView, because bind fills both from the single argument it receives.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityChooseSourceDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull Button chooseBtnFinish, @NonNull CardView chooseCvDestination,
      @NonNull CardView chooseCvSource, @NonNull EditText chooseEtDestination,
      @NonNull EditText chooseEtSource, @NonNull AppCompatImageView chooseIvAddStop,
      @NonNull AppCompatImageView chooseIvBack, @NonNull LinearLayout chooseLlRoot,
      @NonNull LinearLayout chooseLlSubRoot, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.chooseBtnFinish = chooseBtnFinish;
    this.chooseCvDestination = chooseCvDestination;
    this.chooseCvSource = chooseCvSource;
    this.chooseEtDestination = chooseEtDestination;
    this.chooseEtSource = chooseEtSource;
    this.chooseIvAddStop = chooseIvAddStop;
    this.chooseIvBack = chooseIvBack;
    this.chooseLlRoot = chooseLlRoot;
    this.chooseLlSubRoot = chooseLlSubRoot;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSourceDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a layout with no container: it gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSourceDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params. Attaching is done
    // separately below, so root always stays the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.activity_choose_source_destination, parent, false);
    // Because addView is called after inflation, a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSourceDestinationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and landing on
    // the error code with id set to the failing lookup.
    missingId: {
      // Lookups follow this order. The first null result ends the search, so views later in the
      // list are not checked in that call.
      id = R.id.choose_btn_finish;
      Button chooseBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtnFinish == null) {
        break missingId;
      }

      id = R.id.choose_cv_destination;
      CardView chooseCvDestination = ViewBindings.findChildViewById(rootView, id);
      if (chooseCvDestination == null) {
        break missingId;
      }

      id = R.id.choose_cv_source;
      CardView chooseCvSource = ViewBindings.findChildViewById(rootView, id);
      if (chooseCvSource == null) {
        break missingId;
      }

      id = R.id.choose_et_destination;
      EditText chooseEtDestination = ViewBindings.findChildViewById(rootView, id);
      if (chooseEtDestination == null) {
        break missingId;
      }

      id = R.id.choose_et_source;
      EditText chooseEtSource = ViewBindings.findChildViewById(rootView, id);
      if (chooseEtSource == null) {
        break missingId;
      }

      id = R.id.choose_iv_add_stop;
      AppCompatImageView chooseIvAddStop = ViewBindings.findChildViewById(rootView, id);
      if (chooseIvAddStop == null) {
        break missingId;
      }

      id = R.id.choose_iv_back;
      AppCompatImageView chooseIvBack = ViewBindings.findChildViewById(rootView, id);
      if (chooseIvBack == null) {
        break missingId;
      }

      id = R.id.choose_ll_root;
      LinearLayout chooseLlRoot = ViewBindings.findChildViewById(rootView, id);
      if (chooseLlRoot == null) {
        break missingId;
      }

      id = R.id.choose_ll_sub_root;
      LinearLayout chooseLlSubRoot = ViewBindings.findChildViewById(rootView, id);
      if (chooseLlSubRoot == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      LinearLayout parent = (LinearLayout) rootView;

      return new ActivityChooseSourceDestinationBinding((LinearLayout) rootView, chooseBtnFinish,
          chooseCvDestination, chooseCvSource, chooseEtDestination, chooseEtSource, chooseIvAddStop,
          chooseIvBack, chooseLlRoot, chooseLlSubRoot, parent);
    }
    // Reached only through a break, so id is the value assigned just before the lookup that
    // returned null. For example, if choose_et_source is absent, the message ends with that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
