/*
 * Binds the item_connection_contact row: a RelativeLayout root holding name and phone number
 * labels, a CircleImageView photo and a primary label. Every inflate overload ends in bind. bind
 * looks up the four children in a fixed order, builds the binding only if all are present, and
 * otherwise throws a NullPointerException carrying the resource name of the first one it could not
 * find.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritia.app.bsafe.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemConnectionContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final TextView primaryLabel;

  private ItemConnectionContactBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull TextView phoneNumber, @NonNull CircleImageView photo,
      @NonNull TextView primaryLabel) {
    this.rootView = rootView;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.photo = photo;
    this.primaryLabel = primaryLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectionContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a row with no parent, so it is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectionContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row itself. parent is used only for
    // layout parameters until the manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_connection_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectionContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the first one that is missing.
    int id;
    // Order matters for the error message. For example, if phone_number and primary_label are both
    // absent, the exception reports phone_number, because name is checked first and passes, and
    // the check that follows is the first to fail.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.primary_label;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ItemConnectionContactBinding((RelativeLayout) rootView, name, phoneNumber, photo,
          primaryLabel);
    }
    // id still holds the last resource attempted, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
