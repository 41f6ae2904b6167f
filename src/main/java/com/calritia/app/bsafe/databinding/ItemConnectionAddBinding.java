/*
 * Binds the item_connection_add layout. It exposes only its RelativeLayout root and no child
 * views. Both inflate overloads end in bind, which checks rootView for null and then casts it.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calritia.app.bsafe.R;

public final class ItemConnectionAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemConnectionAddBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectionAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached view with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the inflater returns the root view itself.
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_connection_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectionAddBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws a ClassCastException if the view is not a RelativeLayout.
    return new ItemConnectionAddBinding((RelativeLayout) rootView);
  }
}
