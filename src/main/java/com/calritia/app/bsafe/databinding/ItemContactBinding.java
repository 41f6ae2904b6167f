/*
 * Binds the item_contact row: a RelativeLayout root holding a connected label, a CircleImageView
 * icon, number and title labels, and a state image. Every inflate path ends in bind. bind checks
 * the five children one by one, builds the binding only when all exist, and otherwise throws a
 * NullPointerException with the full resource name of the first absent child. Callers then reach
 * each child through its public final field.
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

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemConnected;

  @NonNull
  public final CircleImageView itemContactIcon;

  @NonNull
  public final TextView itemContactNumber;

  @NonNull
  public final TextView itemContactTitle;

  @NonNull
  public final ImageView state;

  private ItemContactBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemConnected,
      @NonNull CircleImageView itemContactIcon, @NonNull TextView itemContactNumber,
      @NonNull TextView itemContactTitle, @NonNull ImageView state) {
    this.rootView = rootView;
    this.itemConnected = itemConnected;
    this.itemContactIcon = itemContactIcon;
    this.itemContactNumber = itemContactNumber;
    this.itemContactTitle = itemContactTitle;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the row rather than the parent. parent still
    // sets the row's layout parameters, and it must not be null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the first one that is missing.
    int id;
    // Checks run in the order item_connected, item_contact_icon, item_contact_number,
    // item_contact_title, state. For example, if only item_contact_title and state are missing,
    // the error names item_contact_title.
    missingId: {
      id = R.id.item_connected;
      TextView itemConnected = ViewBindings.findChildViewById(rootView, id);
      if (itemConnected == null) {
        break missingId;
      }

      id = R.id.item_contact_icon;
      CircleImageView itemContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemContactIcon == null) {
        break missingId;
      }

      id = R.id.item_contact_number;
      TextView itemContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemContactNumber == null) {
        break missingId;
      }

      id = R.id.item_contact_title;
      TextView itemContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemContactTitle == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ItemContactBinding((RelativeLayout) rootView, itemConnected, itemContactIcon,
          itemContactNumber, itemContactTitle, state);
    }
    // Only a break reaches this line, so id is the resource that failed the lookup, and
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
