/*
 * Holds the root LinearLayout of fragment_dialog_custom together with its two dividers, its
 * negative and positive buttons, and its header and message text views. inflate builds the layout
 * without attaching it, optionally adds it to the parent, and then runs bind. bind looks up each
 * required child by id in a fixed order. The first lookup that returns null leaves the labelled
 * block and becomes a NullPointerException naming that resource, so a returned binding has every
 * field set.
 */
package com.calritia.app.bsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritia.app.bsafe.R;

public final class FragmentDialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final Button fragmentDialogCustomNegativeButton;

  @NonNull
  public final Button fragmentDialogCustomPositiveButton;

  @NonNull
  public final TextView fragmentDialogCustomTvHeader;

  @NonNull
  public final TextView fragmentDialogCustomTvMessage;

  /**
   * Private, so bind is the only path that creates an instance, and bind calls it only after all
   * six child lookups succeed.
   */
  private FragmentDialogCustomBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull Button fragmentDialogCustomNegativeButton,
      @NonNull Button fragmentDialogCustomPositiveButton,
      @NonNull TextView fragmentDialogCustomTvHeader,
      @NonNull TextView fragmentDialogCustomTvMessage) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.fragmentDialogCustomNegativeButton = fragmentDialogCustomNegativeButton;
    this.fragmentDialogCustomPositiveButton = fragmentDialogCustomPositiveButton;
    this.fragmentDialogCustomTvHeader = fragmentDialogCustomTvHeader;
    this.fragmentDialogCustomTvMessage = fragmentDialogCustomTvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, which bind
    // needs; with attach true, inflate would return the parent and bind would search the wrong
    // tree. The parent is still passed so the root receives layout params for it.
    View root = inflater.inflate(R.layout.fragment_dialog_custom, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCustomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // Each break skips the return and jumps to the error path with id still set to the failed
    // lookup. For example, a missing header view leaves id at fragment_dialog_custom_tv_header,
    // and the message names that id.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_custom_negative_button;
      Button fragmentDialogCustomNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogCustomNegativeButton == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_custom_positive_button;
      Button fragmentDialogCustomPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogCustomPositiveButton == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_custom_tv_header;
      TextView fragmentDialogCustomTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogCustomTvHeader == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_custom_tv_message;
      TextView fragmentDialogCustomTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogCustomTvMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even though all children were found.
      return new FragmentDialogCustomBinding((LinearLayout) rootView, dividerBottom, dividerTop,
          fragmentDialogCustomNegativeButton, fragmentDialogCustomPositiveButton,
          fragmentDialogCustomTvHeader, fragmentDialogCustomTvMessage);
    }
    // getResourceName returns the package:type/entry form, so the message points to the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
