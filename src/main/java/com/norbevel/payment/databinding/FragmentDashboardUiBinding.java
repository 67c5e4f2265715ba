/*
 * Gives typed access to the views of the fragment_dashboard_ui layout, so callers don't look them
 * up one by one. Callers either use one of the inflate overloads, which inflate the layout and
 * pass its root to bind, or call bind directly on a root that is already inflated. bind looks up
 * 70 IDs in a fixed order. Only when every one is found does it build the object through the
 * private constructor. The first missing ID stops the lookups and ends in a NullPointerException
 * that names it. After that the object only holds references, and getRoot returns the ScrollView
 * root.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.norbevel.payment.R;

public final class FragmentDashboardUiBinding implements ViewBinding {
  /**
   * Holds the layout root, which bind casts to ScrollView. It is private and exposed only through
   * getRoot, which ViewBinding requires; every other view is a public final field.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as plain View, so any view class under the ellipse_1 ID is accepted. The other fields
   * use concrete types, so a view of another class under their ID makes bind fail with a
   * ClassCastException at assignment.
   */
  @NonNull
  public final View ellipse1;

  /**
   * The fields run section by section. Each section has a ConstraintLayout under its own ID, a run
   * of items, then a _sub_1 ConstraintLayout and a _text MaterialTextView. Section 1 has three
   * items.
   */
  @NonNull
  public final ConstraintLayout section1;

  /**
   * Each item is a triple built from IDs ending in _item_N, _item_N_image and _item_N_text: a
   * ConstraintLayout, an ImageView and a MaterialTextView. Adding an item to the layout means
   * adding all three fields, constructor parameters, lookups and arguments together.
   */
  @NonNull
  public final ConstraintLayout section1Item1;

  @NonNull
  public final ImageView section1Item1Image;

  @NonNull
  public final MaterialTextView section1Item1Text;

  @NonNull
  public final ConstraintLayout section1Item2;

  @NonNull
  public final ImageView section1Item2Image;

  @NonNull
  public final MaterialTextView section1Item2Text;

  @NonNull
  public final ConstraintLayout section1Item3;

  @NonNull
  public final ImageView section1Item3Image;

  @NonNull
  public final MaterialTextView section1Item3Text;

  @NonNull
  public final ConstraintLayout section1Sub1;

  @NonNull
  public final MaterialTextView section1Text;

  /**
   * Section 2 has seven items, section2Item1 through section2Item7, the most of the four sections;
   * its fields make up 24 of the 70 bound views.
   */
  @NonNull
  public final ConstraintLayout section2;

  @NonNull
  public final ConstraintLayout section2Item1;

  @NonNull
  public final ImageView section2Item1Image;

  @NonNull
  public final MaterialTextView section2Item1Text;

  @NonNull
  public final ConstraintLayout section2Item2;

  @NonNull
  public final ImageView section2Item2Image;

  @NonNull
  public final MaterialTextView section2Item2Text;

  @NonNull
  public final ConstraintLayout section2Item3;

  @NonNull
  public final ImageView section2Item3Image;

  @NonNull
  public final MaterialTextView section2Item3Text;

  @NonNull
  public final ConstraintLayout section2Item4;

  @NonNull
  public final ImageView section2Item4Image;

  @NonNull
  public final MaterialTextView section2Item4Text;

  @NonNull
  public final ConstraintLayout section2Item5;

  @NonNull
  public final ImageView section2Item5Image;

  @NonNull
  public final MaterialTextView section2Item5Text;

  @NonNull
  public final ConstraintLayout section2Item6;

  @NonNull
  public final ImageView section2Item6Image;

  @NonNull
  public final MaterialTextView section2Item6Text;

  @NonNull
  public final ConstraintLayout section2Item7;

  @NonNull
  public final ImageView section2Item7Image;

  @NonNull
  public final MaterialTextView section2Item7Text;

  @NonNull
  public final ConstraintLayout section2Sub1;

  @NonNull
  public final MaterialTextView section2Text;

  /**
   * Section 3 has four items, so it contributes 15 fields: the section, twelve item views, its sub
   * container and its text.
   */
  @NonNull
  public final ConstraintLayout section3;

  @NonNull
  public final ConstraintLayout section3Item1;

  @NonNull
  public final ImageView section3Item1Image;

  @NonNull
  public final MaterialTextView section3Item1Text;

  @NonNull
  public final ConstraintLayout section3Item2;

  @NonNull
  public final ImageView section3Item2Image;

  @NonNull
  public final MaterialTextView section3Item2Text;

  @NonNull
  public final ConstraintLayout section3Item3;

  @NonNull
  public final ImageView section3Item3Image;

  @NonNull
  public final MaterialTextView section3Item3Text;

  @NonNull
  public final ConstraintLayout section3Item4;

  @NonNull
  public final ImageView section3Item4Image;

  @NonNull
  public final MaterialTextView section3Item4Text;

  @NonNull
  public final ConstraintLayout section3Sub1;

  @NonNull
  public final MaterialTextView section3Text;

  /**
   * Section 4 has five items. section4Text closes the field list and is also the last ID that bind
   * checks.
   */
  @NonNull
  public final ConstraintLayout section4;

  @NonNull
  public final ConstraintLayout section4Item1;

  @NonNull
  public final ImageView section4Item1Image;

  @NonNull
  public final MaterialTextView section4Item1Text;

  @NonNull
  public final ConstraintLayout section4Item2;

  @NonNull
  public final ImageView section4Item2Image;

  @NonNull
  public final MaterialTextView section4Item2Text;

  @NonNull
  public final ConstraintLayout section4Item3;

  @NonNull
  public final ImageView section4Item3Image;

  @NonNull
  public final MaterialTextView section4Item3Text;

  @NonNull
  public final ConstraintLayout section4Item4;

  @NonNull
  public final ImageView section4Item4Image;

  @NonNull
  public final MaterialTextView section4Item4Text;

  @NonNull
  public final ConstraintLayout section4Item5;

  @NonNull
  public final ImageView section4Item5Image;

  @NonNull
  public final MaterialTextView section4Item5Text;

  @NonNull
  public final ConstraintLayout section4Sub1;

  @NonNull
  public final MaterialTextView section4Text;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * bind's null check. There are 71 parameters but only a few types, so swapping two
   * ConstraintLayout or MaterialTextView arguments in the call in bind would still compile and
   * silently bind the wrong views. Keep the parameter order and the argument order in step.
   */
  private FragmentDashboardUiBinding(@NonNull ScrollView rootView, @NonNull View ellipse1,
      @NonNull ConstraintLayout section1, @NonNull ConstraintLayout section1Item1,
      @NonNull ImageView section1Item1Image, @NonNull MaterialTextView section1Item1Text,
      @NonNull ConstraintLayout section1Item2, @NonNull ImageView section1Item2Image,
      @NonNull MaterialTextView section1Item2Text, @NonNull ConstraintLayout section1Item3,
      @NonNull ImageView section1Item3Image, @NonNull MaterialTextView section1Item3Text,
      @NonNull ConstraintLayout section1Sub1, @NonNull MaterialTextView section1Text,
      @NonNull ConstraintLayout section2, @NonNull ConstraintLayout section2Item1,
      @NonNull ImageView section2Item1Image, @NonNull MaterialTextView section2Item1Text,
      @NonNull ConstraintLayout section2Item2, @NonNull ImageView section2Item2Image,
      @NonNull MaterialTextView section2Item2Text, @NonNull ConstraintLayout section2Item3,
      @NonNull ImageView section2Item3Image, @NonNull MaterialTextView section2Item3Text,
      @NonNull ConstraintLayout section2Item4, @NonNull ImageView section2Item4Image,
      @NonNull MaterialTextView section2Item4Text, @NonNull ConstraintLayout section2Item5,
      @NonNull ImageView section2Item5Image, @NonNull MaterialTextView section2Item5Text,
      @NonNull ConstraintLayout section2Item6, @NonNull ImageView section2Item6Image,
      @NonNull MaterialTextView section2Item6Text, @NonNull ConstraintLayout section2Item7,
      @NonNull ImageView section2Item7Image, @NonNull MaterialTextView section2Item7Text,
      @NonNull ConstraintLayout section2Sub1, @NonNull MaterialTextView section2Text,
      @NonNull ConstraintLayout section3, @NonNull ConstraintLayout section3Item1,
      @NonNull ImageView section3Item1Image, @NonNull MaterialTextView section3Item1Text,
      @NonNull ConstraintLayout section3Item2, @NonNull ImageView section3Item2Image,
      @NonNull MaterialTextView section3Item2Text, @NonNull ConstraintLayout section3Item3,
      @NonNull ImageView section3Item3Image, @NonNull MaterialTextView section3Item3Text,
      @NonNull ConstraintLayout section3Item4, @NonNull ImageView section3Item4Image,
      @NonNull MaterialTextView section3Item4Text, @NonNull ConstraintLayout section3Sub1,
      @NonNull MaterialTextView section3Text, @NonNull ConstraintLayout section4,
      @NonNull ConstraintLayout section4Item1, @NonNull ImageView section4Item1Image,
      @NonNull MaterialTextView section4Item1Text, @NonNull ConstraintLayout section4Item2,
      @NonNull ImageView section4Item2Image, @NonNull MaterialTextView section4Item2Text,
      @NonNull ConstraintLayout section4Item3, @NonNull ImageView section4Item3Image,
      @NonNull MaterialTextView section4Item3Text, @NonNull ConstraintLayout section4Item4,
      @NonNull ImageView section4Item4Image, @NonNull MaterialTextView section4Item4Text,
      @NonNull ConstraintLayout section4Item5, @NonNull ImageView section4Item5Image,
      @NonNull MaterialTextView section4Item5Text, @NonNull ConstraintLayout section4Sub1,
      @NonNull MaterialTextView section4Text) {
    // Every field is final and set only here, so the references stay fixed for the object's life.
    // A fresh inflation of the layout needs a new binding from inflate or bind.
    this.rootView = rootView;
    this.ellipse1 = ellipse1;
    this.section1 = section1;
    this.section1Item1 = section1Item1;
    this.section1Item1Image = section1Item1Image;
    this.section1Item1Text = section1Item1Text;
    this.section1Item2 = section1Item2;
    this.section1Item2Image = section1Item2Image;
    this.section1Item2Text = section1Item2Text;
    this.section1Item3 = section1Item3;
    this.section1Item3Image = section1Item3Image;
    this.section1Item3Text = section1Item3Text;
    this.section1Sub1 = section1Sub1;
    this.section1Text = section1Text;
    this.section2 = section2;
    this.section2Item1 = section2Item1;
    this.section2Item1Image = section2Item1Image;
    this.section2Item1Text = section2Item1Text;
    this.section2Item2 = section2Item2;
    this.section2Item2Image = section2Item2Image;
    this.section2Item2Text = section2Item2Text;
    this.section2Item3 = section2Item3;
    this.section2Item3Image = section2Item3Image;
    this.section2Item3Text = section2Item3Text;
    this.section2Item4 = section2Item4;
    this.section2Item4Image = section2Item4Image;
    this.section2Item4Text = section2Item4Text;
    this.section2Item5 = section2Item5;
    this.section2Item5Image = section2Item5Image;
    this.section2Item5Text = section2Item5Text;
    this.section2Item6 = section2Item6;
    this.section2Item6Image = section2Item6Image;
    this.section2Item6Text = section2Item6Text;
    this.section2Item7 = section2Item7;
    this.section2Item7Image = section2Item7Image;
    this.section2Item7Text = section2Item7Text;
    this.section2Sub1 = section2Sub1;
    this.section2Text = section2Text;
    this.section3 = section3;
    this.section3Item1 = section3Item1;
    this.section3Item1Image = section3Item1Image;
    this.section3Item1Text = section3Item1Text;
    this.section3Item2 = section3Item2;
    this.section3Item2Image = section3Item2Image;
    this.section3Item2Text = section3Item2Text;
    this.section3Item3 = section3Item3;
    this.section3Item3Image = section3Item3Image;
    this.section3Item3Text = section3Item3Text;
    this.section3Item4 = section3Item4;
    this.section3Item4Image = section3Item4Image;
    this.section3Item4Text = section3Item4Text;
    this.section3Sub1 = section3Sub1;
    this.section3Text = section3Text;
    this.section4 = section4;
    this.section4Item1 = section4Item1;
    this.section4Item1Image = section4Item1Image;
    this.section4Item1Text = section4Item1Text;
    this.section4Item2 = section4Item2;
    this.section4Item2Image = section4Item2Image;
    this.section4Item2Text = section4Item2Text;
    this.section4Item3 = section4Item3;
    this.section4Item3Image = section4Item3Image;
    this.section4Item3Text = section4Item3Text;
    this.section4Item4 = section4Item4;
    this.section4Item4Image = section4Item4Image;
    this.section4Item4Text = section4Item4Text;
    this.section4Item5 = section4Item5;
    this.section4Item5Image = section4Item5Image;
    this.section4Item5Text = section4Item5Text;
    this.section4Sub1 = section4Sub1;
    this.section4Text = section4Text;
  }

  /**
   * Returns the same ScrollView that bind received, so a fragment can return it from its view
   * creation and use the public fields on the same tree.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the result is detached and has to be added to a
   * container by the caller.
   */
  @NonNull
  public static FragmentDashboardUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false. LayoutInflater then has no parent to build
    // layout params from, so the root's layout attributes go unused until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: the parent.addView call dereferences it,
   * so a null parent with true ends in a NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentDashboardUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater even when the caller asked to attach. With true,
    // inflate would return the parent rather than the layout's own root, and bind would then cast
    // the parent to ScrollView and search the wrong tree. The parent is still passed so it can
    // supply layout params.
    View root = inflater.inflate(R.layout.fragment_dashboard_ui, parent, false);
    // Attaching happens here, after inflation, so root keeps pointing at the layout root whichever
    // way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a view attached just above stays in the parent, because the addView runs
    // before any ID is checked.
    return bind(root);
  }

  /**
   * Searches below rootView for each required ID and casts each hit to its field's type. rootView
   * itself is cast to ScrollView only once all 70 lookups succeed. The method is static and keeps
   * no state, so it can run on any inflated copy of the layout; each call returns a new binding.
   */
  @NonNull
  public static FragmentDashboardUiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the ID whose lookup
    // failed, which the error message then names.
    int id;
    // The labeled block acts as a single exit for failure: any break jumps past the return inside
    // it straight to the exception. So the normal path leaves only through the return, and the
    // failing path always reaches the throw.
    missingId: {
      // Each step sets id before the lookup, so id always matches the view being checked when a
      // break fires.
      id = R.id.ellipse_1;
      // findChildViewById is generic, and the result type comes from the variable being assigned.
      // Here it is View, so no narrowing cast can fail for this ID.
      View ellipse1 = ViewBindings.findChildViewById(rootView, id);
      // Every required view is checked the same way. On null, control leaves the block at once, so
      // later IDs are never searched; with two missing views, only the first in this order is
      // reported.
      if (ellipse1 == null) {
        break missingId;
      }

      // This is the first lookup with a concrete type. If the view under section_1 exists but is
      // not a ConstraintLayout, the cast from the generic result throws ClassCastException rather
      // than the missing-ID NullPointerException.
      id = R.id.section_1;
      ConstraintLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section_1_item_1;
      ConstraintLayout section1Item1 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item1 == null) {
        break missingId;
      }

      id = R.id.section_1_item_1_image;
      ImageView section1Item1Image = ViewBindings.findChildViewById(rootView, id);
      if (section1Item1Image == null) {
        break missingId;
      }

      id = R.id.section_1_item_1_text;
      MaterialTextView section1Item1Text = ViewBindings.findChildViewById(rootView, id);
      if (section1Item1Text == null) {
        break missingId;
      }

      id = R.id.section_1_item_2;
      ConstraintLayout section1Item2 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item2 == null) {
        break missingId;
      }

      id = R.id.section_1_item_2_image;
      ImageView section1Item2Image = ViewBindings.findChildViewById(rootView, id);
      if (section1Item2Image == null) {
        break missingId;
      }

      id = R.id.section_1_item_2_text;
      MaterialTextView section1Item2Text = ViewBindings.findChildViewById(rootView, id);
      if (section1Item2Text == null) {
        break missingId;
      }

      id = R.id.section_1_item_3;
      ConstraintLayout section1Item3 = ViewBindings.findChildViewById(rootView, id);
      if (section1Item3 == null) {
        break missingId;
      }

      id = R.id.section_1_item_3_image;
      ImageView section1Item3Image = ViewBindings.findChildViewById(rootView, id);
      if (section1Item3Image == null) {
        break missingId;
      }

      id = R.id.section_1_item_3_text;
      MaterialTextView section1Item3Text = ViewBindings.findChildViewById(rootView, id);
      if (section1Item3Text == null) {
        break missingId;
      }

      id = R.id.section_1_sub_1;
      ConstraintLayout section1Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (section1Sub1 == null) {
        break missingId;
      }

      id = R.id.section_1_text;
      MaterialTextView section1Text = ViewBindings.findChildViewById(rootView, id);
      if (section1Text == null) {
        break missingId;
      }

      // Section 2's lookups begin here, after all twelve of section 1's views have been found. Its
      // 24 lookups follow the same container, items, sub, text order as the fields.
      id = R.id.section_2;
      ConstraintLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.section_2_item_1;
      ConstraintLayout section2Item1 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item1 == null) {
        break missingId;
      }

      id = R.id.section_2_item_1_image;
      ImageView section2Item1Image = ViewBindings.findChildViewById(rootView, id);
      if (section2Item1Image == null) {
        break missingId;
      }

      id = R.id.section_2_item_1_text;
      MaterialTextView section2Item1Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Item1Text == null) {
        break missingId;
      }

      id = R.id.section_2_item_2;
      ConstraintLayout section2Item2 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item2 == null) {
        break missingId;
      }

      id = R.id.section_2_item_2_image;
      ImageView section2Item2Image = ViewBindings.findChildViewById(rootView, id);
      if (section2Item2Image == null) {
        break missingId;
      }

      id = R.id.section_2_item_2_text;
      MaterialTextView section2Item2Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Item2Text == null) {
        break missingId;
      }

      id = R.id.section_2_item_3;
      ConstraintLayout section2Item3 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item3 == null) {
        break missingId;
      }

      id = R.id.section_2_item_3_image;
      ImageView section2Item3Image = ViewBindings.findChildViewById(rootView, id);
      if (section2Item3Image == null) {
        break missingId;
      }

      id = R.id.section_2_item_3_text;
      MaterialTextView section2Item3Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Item3Text == null) {
        break missingId;
      }

      id = R.id.section_2_item_4;
      ConstraintLayout section2Item4 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item4 == null) {
        break missingId;
      }

      id = R.id.section_2_item_4_image;
      ImageView section2Item4Image = ViewBindings.findChildViewById(rootView, id);
      if (section2Item4Image == null) {
        break missingId;
      }

      id = R.id.section_2_item_4_text;
      MaterialTextView section2Item4Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Item4Text == null) {
        break missingId;
      }

      id = R.id.section_2_item_5;
      ConstraintLayout section2Item5 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item5 == null) {
        break missingId;
      }

      id = R.id.section_2_item_5_image;
      ImageView section2Item5Image = ViewBindings.findChildViewById(rootView, id);
      if (section2Item5Image == null) {
        break missingId;
      }

      id = R.id.section_2_item_5_text;
      MaterialTextView section2Item5Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Item5Text == null) {
        break missingId;
      }

      id = R.id.section_2_item_6;
      ConstraintLayout section2Item6 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item6 == null) {
        break missingId;
      }

      id = R.id.section_2_item_6_image;
      ImageView section2Item6Image = ViewBindings.findChildViewById(rootView, id);
      if (section2Item6Image == null) {
        break missingId;
      }

      id = R.id.section_2_item_6_text;
      MaterialTextView section2Item6Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Item6Text == null) {
        break missingId;
      }

      id = R.id.section_2_item_7;
      ConstraintLayout section2Item7 = ViewBindings.findChildViewById(rootView, id);
      if (section2Item7 == null) {
        break missingId;
      }

      id = R.id.section_2_item_7_image;
      ImageView section2Item7Image = ViewBindings.findChildViewById(rootView, id);
      if (section2Item7Image == null) {
        break missingId;
      }

      id = R.id.section_2_item_7_text;
      MaterialTextView section2Item7Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Item7Text == null) {
        break missingId;
      }

      id = R.id.section_2_sub_1;
      ConstraintLayout section2Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (section2Sub1 == null) {
        break missingId;
      }

      id = R.id.section_2_text;
      MaterialTextView section2Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Text == null) {
        break missingId;
      }

      // Section 3's 15 lookups begin here; they are reached only if the 37 earlier IDs were all
      // found.
      id = R.id.section_3;
      ConstraintLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.section_3_item_1;
      ConstraintLayout section3Item1 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item1 == null) {
        break missingId;
      }

      id = R.id.section_3_item_1_image;
      ImageView section3Item1Image = ViewBindings.findChildViewById(rootView, id);
      if (section3Item1Image == null) {
        break missingId;
      }

      id = R.id.section_3_item_1_text;
      MaterialTextView section3Item1Text = ViewBindings.findChildViewById(rootView, id);
      if (section3Item1Text == null) {
        break missingId;
      }

      id = R.id.section_3_item_2;
      ConstraintLayout section3Item2 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item2 == null) {
        break missingId;
      }

      id = R.id.section_3_item_2_image;
      ImageView section3Item2Image = ViewBindings.findChildViewById(rootView, id);
      if (section3Item2Image == null) {
        break missingId;
      }

      id = R.id.section_3_item_2_text;
      MaterialTextView section3Item2Text = ViewBindings.findChildViewById(rootView, id);
      if (section3Item2Text == null) {
        break missingId;
      }

      id = R.id.section_3_item_3;
      ConstraintLayout section3Item3 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item3 == null) {
        break missingId;
      }

      id = R.id.section_3_item_3_image;
      ImageView section3Item3Image = ViewBindings.findChildViewById(rootView, id);
      if (section3Item3Image == null) {
        break missingId;
      }

      id = R.id.section_3_item_3_text;
      MaterialTextView section3Item3Text = ViewBindings.findChildViewById(rootView, id);
      if (section3Item3Text == null) {
        break missingId;
      }

      id = R.id.section_3_item_4;
      ConstraintLayout section3Item4 = ViewBindings.findChildViewById(rootView, id);
      if (section3Item4 == null) {
        break missingId;
      }

      id = R.id.section_3_item_4_image;
      ImageView section3Item4Image = ViewBindings.findChildViewById(rootView, id);
      if (section3Item4Image == null) {
        break missingId;
      }

      id = R.id.section_3_item_4_text;
      MaterialTextView section3Item4Text = ViewBindings.findChildViewById(rootView, id);
      if (section3Item4Text == null) {
        break missingId;
      }

      id = R.id.section_3_sub_1;
      ConstraintLayout section3Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (section3Sub1 == null) {
        break missingId;
      }

      id = R.id.section_3_text;
      MaterialTextView section3Text = ViewBindings.findChildViewById(rootView, id);
      if (section3Text == null) {
        break missingId;
      }

      // Section 4's 18 lookups begin here. A failure anywhere in this section still means the
      // first 52 views resolved.
      id = R.id.section_4;
      ConstraintLayout section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = R.id.section_4_item_1;
      ConstraintLayout section4Item1 = ViewBindings.findChildViewById(rootView, id);
      if (section4Item1 == null) {
        break missingId;
      }

      id = R.id.section_4_item_1_image;
      ImageView section4Item1Image = ViewBindings.findChildViewById(rootView, id);
      if (section4Item1Image == null) {
        break missingId;
      }

      id = R.id.section_4_item_1_text;
      MaterialTextView section4Item1Text = ViewBindings.findChildViewById(rootView, id);
      if (section4Item1Text == null) {
        break missingId;
      }

      id = R.id.section_4_item_2;
      ConstraintLayout section4Item2 = ViewBindings.findChildViewById(rootView, id);
      if (section4Item2 == null) {
        break missingId;
      }

      id = R.id.section_4_item_2_image;
      ImageView section4Item2Image = ViewBindings.findChildViewById(rootView, id);
      if (section4Item2Image == null) {
        break missingId;
      }

      id = R.id.section_4_item_2_text;
      MaterialTextView section4Item2Text = ViewBindings.findChildViewById(rootView, id);
      if (section4Item2Text == null) {
        break missingId;
      }

      id = R.id.section_4_item_3;
      ConstraintLayout section4Item3 = ViewBindings.findChildViewById(rootView, id);
      if (section4Item3 == null) {
        break missingId;
      }

      id = R.id.section_4_item_3_image;
      ImageView section4Item3Image = ViewBindings.findChildViewById(rootView, id);
      if (section4Item3Image == null) {
        break missingId;
      }

      id = R.id.section_4_item_3_text;
      MaterialTextView section4Item3Text = ViewBindings.findChildViewById(rootView, id);
      if (section4Item3Text == null) {
        break missingId;
      }

      id = R.id.section_4_item_4;
      ConstraintLayout section4Item4 = ViewBindings.findChildViewById(rootView, id);
      if (section4Item4 == null) {
        break missingId;
      }

      id = R.id.section_4_item_4_image;
      ImageView section4Item4Image = ViewBindings.findChildViewById(rootView, id);
      if (section4Item4Image == null) {
        break missingId;
      }

      id = R.id.section_4_item_4_text;
      MaterialTextView section4Item4Text = ViewBindings.findChildViewById(rootView, id);
      if (section4Item4Text == null) {
        break missingId;
      }

      id = R.id.section_4_item_5;
      ConstraintLayout section4Item5 = ViewBindings.findChildViewById(rootView, id);
      if (section4Item5 == null) {
        break missingId;
      }

      id = R.id.section_4_item_5_image;
      ImageView section4Item5Image = ViewBindings.findChildViewById(rootView, id);
      if (section4Item5Image == null) {
        break missingId;
      }

      id = R.id.section_4_item_5_text;
      MaterialTextView section4Item5Text = ViewBindings.findChildViewById(rootView, id);
      if (section4Item5Text == null) {
        break missingId;
      }

      id = R.id.section_4_sub_1;
      ConstraintLayout section4Sub1 = ViewBindings.findChildViewById(rootView, id);
      if (section4Sub1 == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 70 IDs resolved to views of their declared
      // types, so the constructor receives no nulls.
      id = R.id.section_4_text;
      MaterialTextView section4Text = ViewBindings.findChildViewById(rootView, id);
      if (section4Text == null) {
        break missingId;
      }

      // The cast to ScrollView happens only here, after every lookup. A root of another class gets
      // past all the ID checks and then throws ClassCastException, not the missing-ID error. The
      // arguments must stay in constructor order.
      return new FragmentDashboardUiBinding((ScrollView) rootView, ellipse1, section1,
          section1Item1, section1Item1Image, section1Item1Text, section1Item2, section1Item2Image,
          section1Item2Text, section1Item3, section1Item3Image, section1Item3Text, section1Sub1,
          section1Text, section2, section2Item1, section2Item1Image, section2Item1Text,
          section2Item2, section2Item2Image, section2Item2Text, section2Item3, section2Item3Image,
          section2Item3Text, section2Item4, section2Item4Image, section2Item4Text, section2Item5,
          section2Item5Image, section2Item5Text, section2Item6, section2Item6Image,
          section2Item6Text, section2Item7, section2Item7Image, section2Item7Text, section2Sub1,
          section2Text, section3, section3Item1, section3Item1Image, section3Item1Text,
          section3Item2, section3Item2Image, section3Item2Text, section3Item3, section3Item3Image,
          section3Item3Text, section3Item4, section3Item4Image, section3Item4Text, section3Sub1,
          section3Text, section4, section4Item1, section4Item1Image, section4Item1Text,
          section4Item2, section4Item2Image, section4Item2Text, section4Item3, section4Item3Image,
          section4Item3Text, section4Item4, section4Item4Image, section4Item4Text, section4Item5,
          section4Item5Image, section4Item5Text, section4Sub1, section4Text);
    }
    // Reached only through a break, with id left at the failing lookup. getResourceName gives the
    // full package:type/entry form; if section_2_item_4 were missing, the name would end in
    // id/section_2_item_4.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, not a custom type, with the resource
    // name joined to the fixed prefix. Any caller that catches it needs to catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
