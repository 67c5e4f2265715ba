/*
 * Wraps the room-listing layout as three typed fields: a progress frame, a back image and a
 * RecyclerView of rooms. inflate creates the tree from R.layout.activity_room_listing and passes
 * it to bind. bind finds each child by id, throws naming the first absent one, and casts the root
 * to ConstraintLayout only after all three are found.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityRoomListingBinding implements ViewBinding {
  /**
   * Top view of the layout, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout roomlistFlProgressbar;

  @NonNull
  public final ImageView roomlistIvBack;

  @NonNull
  public final RecyclerView roomlistRvRooms;

  /**
   * Only bind calls this, once every lookup has returned a non-null view.
   */
  private ActivityRoomListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout roomlistFlProgressbar, @NonNull ImageView roomlistIvBack,
      @NonNull RecyclerView roomlistRvRooms) {
    this.rootView = rootView;
    this.roomlistFlProgressbar = roomlistFlProgressbar;
    this.roomlistIvBack = roomlistIvBack;
    this.roomlistRvRooms = roomlistRvRooms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomListingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The following addView attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomListingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks here decides which missing id the exception reports.
      id = R.id.roomlist_fl_progressbar;
      FrameLayout roomlistFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (roomlistFlProgressbar == null) {
        break missingId;
      }

      id = R.id.roomlist_iv_back;
      ImageView roomlistIvBack = ViewBindings.findChildViewById(rootView, id);
      if (roomlistIvBack == null) {
        break missingId;
      }

      id = R.id.roomlist_rv_rooms;
      RecyclerView roomlistRvRooms = ViewBindings.findChildViewById(rootView, id);
      if (roomlistRvRooms == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast after the lookups, with
      // ClassCastException.
      return new ActivityRoomListingBinding((ConstraintLayout) rootView, roomlistFlProgressbar,
          roomlistIvBack, roomlistRvRooms);
    }
    // id names the lookup that broke out. It is resolved to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
