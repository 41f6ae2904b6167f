/*
 * Binds the item_connection_popup_menu layout: a LinearLayout root holding an add item TextView
 * and a line view. Both inflate overloads end in bind. bind requires both children, reports the
 * first missing one by resource name in a NullPointerException, and casts the root to
 * LinearLayout.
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

public final class ItemConnectionPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAdd;

  @NonNull
  public final View itemLine;

  private ItemConnectionPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAdd, @NonNull View itemLine) {
    this.rootView = rootView;
    this.itemAdd = itemAdd;
    this.itemLine = itemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectionPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached copy with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectionPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attach is false. Adding the root to parent
    // afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_connection_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectionPopupMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the first one that is missing.
    int id;
    missingId: {
      id = R.id.item_add;
      TextView itemAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemAdd == null) {
        break missingId;
      }

      // itemLine is accepted as any View class, because only its id is checked.
      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the inflated root is not a LinearLayout.
      return new ItemConnectionPopupMenuBinding((LinearLayout) rootView, itemAdd, itemLine);
    }
    // id holds the resource whose lookup returned null, either item_add or item_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
