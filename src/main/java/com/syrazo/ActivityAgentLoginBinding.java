/*
 * A view binding holds a login layout with two buttons and two text fields. Either inflate
 * overload inflates the layout and passes its root to bind. bind finds the four required children
 * by id in a fixed order and wraps them with the LinearLayout root. Callers then read the public
 * fields and attach the root through getRoot. Any absent child aborts construction with an
 * exception, so a returned binding always has every field set.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Binding for the agent login screen.
 */
public final class ActivityAgentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button generateOtpButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final EditText passwordEditText;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it passes only
   * non-null views.
   */
  private ActivityAgentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button generateOtpButton, @NonNull Button loginButton, @NonNull EditText mobileEditText, @NonNull EditText passwordEditText) {
    this.rootView = rootView;
    this.generateOtpButton = generateOtpButton;
    this.loginButton = loginButton;
    this.mobileEditText = mobileEditText;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // It delegates with no parent: the root comes back unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // instead of the root bind needs. Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_agent_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static ActivityAgentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so with both loginButton and passwordEditText absent, the
      // message names loginButton.
      id = R.id.generateOtpButton;
      Button generateOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (generateOtpButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mobileEditText;
      // If this id belongs to a view that is not an EditText, the assignment throws
      // ClassCastException rather than breaking out.
      EditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed, and the cast requires the layout
      // root to be a LinearLayout.
      return new ActivityAgentLoginBinding((LinearLayout) rootView, generateOtpButton, loginButton, mobileEditText, passwordEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
