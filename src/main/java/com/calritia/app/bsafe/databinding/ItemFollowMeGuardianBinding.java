/*
 * Binds the item_follow_me_guardian layout: a RelativeLayout root holding a CircleImageView and an
 * ImageView stored in public final fields. Both inflate overloads end in bind. bind requires both
 * children, throws a NullPointerException naming the first missing one, and casts the root to
 * RelativeLayout.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritia.app.bsafe.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFollowMeGuardianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView itemGuardianBackgroud;

  @NonNull
  public final ImageView itemGuardianBoarder;

  private ItemFollowMeGuardianBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView itemGuardianBackgroud, @NonNull ImageView itemGuardianBoarder) {
    this.rootView = rootView;
    this.itemGuardianBackgroud = itemGuardianBackgroud;
    this.itemGuardianBoarder = itemGuardianBoarder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowMeGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view comes back detached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowMeGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself. Attaching is then done by hand,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_follow_me_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowMeGuardianBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the first one that is missing.
    int id;
    // item_guardian_backgroud is checked before item_guardian_boarder, so if both are missing, the
    // exception names item_guardian_backgroud.
    missingId: {
      id = R.id.item_guardian_backgroud;
      CircleImageView itemGuardianBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (itemGuardianBackgroud == null) {
        break missingId;
      }

      id = R.id.item_guardian_boarder;
      ImageView itemGuardianBoarder = ViewBindings.findChildViewById(rootView, id);
      if (itemGuardianBoarder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ItemFollowMeGuardianBinding((RelativeLayout) rootView, itemGuardianBackgroud,
          itemGuardianBoarder);
    }
    // Reached only after a null lookup, so id is the missing resource, and getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
