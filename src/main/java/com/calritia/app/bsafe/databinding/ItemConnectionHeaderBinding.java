/*
 * Binds the item_connection_header layout: a LinearLayout root holding a divider view and a header
 * TextView. Inflation always goes through bind. bind finds both children by id and throws a
 * NullPointerException naming the first missing one, then casts the root to LinearLayout.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritia.app.bsafe.R;

public final class ItemConnectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBeforeList;

  @NonNull
  public final TextView header;

  private ItemConnectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerBeforeList, @NonNull TextView header) {
    this.rootView = rootView;
    this.dividerBeforeList = dividerBeforeList;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the header root itself, and parent only supplies
    // its layout parameters. The manual addView that follows requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_connection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the first one that is missing.
    int id;
    missingId: {
      // The divider is typed as a plain View, so a child with this id of any view class is
      // accepted.
      id = R.id.divider_before_list;
      View dividerBeforeList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeList == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a LinearLayout.
      return new ItemConnectionHeaderBinding((LinearLayout) rootView, dividerBeforeList, header);
    }
    // Reached only after a failed lookup, so id names the missing child, divider_before_list or
    // header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
