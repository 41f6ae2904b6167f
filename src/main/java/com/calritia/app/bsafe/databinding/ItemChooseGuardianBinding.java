/*
 * Binds the item_choose_guardian row: a RelativeLayout root holding checkMark, circle, a
 * CircleImageView image, a name TextView and a state image. Every inflate path ends in bind. bind
 * requires all five children and throws a NullPointerException naming the first one it cannot
 * find. After that, callers use the public final fields directly instead of looking views up
 * again.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritia.app.bsafe.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChooseGuardianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView state;

  private ItemChooseGuardianBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkMark,
      @NonNull ImageView circle, @NonNull CircleImageView image, @NonNull TextView name,
      @NonNull ImageView state) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.circle = circle;
    this.image = image;
    this.name = name;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent, which suits callers that attach or measure it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself, and parent only shapes its layout
    // parameters. The row is added to parent afterwards only when attachToParent is true, and in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.item_choose_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseGuardianBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the first one that is missing.
    int id;
    // Lookups run in the order check_mark, circle, image, name, state. For example, if both name
    // and state are missing, the exception names name, because the lookups stop at the first
    // failure.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ItemChooseGuardianBinding((RelativeLayout) rootView, checkMark, circle, image,
          name, state);
    }
    // This line is reached only through a break, so id still holds the resource whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
