/*
 * Wraps the info_window_map layout: a LinearLayout root holding the TextViews snippet and title.
 * Both inflate overloads end in bind. bind finds each child by id, throws a NullPointerException
 * naming the first missing child, and then casts the root to LinearLayout.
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

public final class InfoWindowMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView snippet;

  @NonNull
  public final TextView title;

  private InfoWindowMapBinding(@NonNull LinearLayout rootView, @NonNull TextView snippet,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.snippet = snippet;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root itself. The
    // root is then added to parent by hand, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.info_window_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowMapBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the first one that is missing.
    int id;
    missingId: {
      id = R.id.snippet;
      TextView snippet = ViewBindings.findChildViewById(rootView, id);
      if (snippet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if rootView is not a LinearLayout.
      return new InfoWindowMapBinding((LinearLayout) rootView, snippet, title);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
