/*
 * Gives typed access to the fragment_dialog_info layout: its root LinearLayout, two dividers, one
 * positive button, and the header and message text views. inflate builds the layout unattached,
 * optionally adds it to the given parent, and passes it to bind. bind finds each child by id, one
 * after another. A missing child ends the lookup early and is reported as a NullPointerException
 * carrying the resource name, so no partly filled binding is returned.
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

public final class FragmentDialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final Button fragmentDialogCustomPositiveButton;

  @NonNull
  public final TextView fragmentDialogCustomTvHeader;

  @NonNull
  public final TextView fragmentDialogCustomTvMessage;

  /**
   * The button and text fields use the same ids as fragment_dialog_custom, so code that handles
   * both dialogs sees the same field names; this one has no negative button.
   */
  private FragmentDialogInfoBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull Button fragmentDialogCustomPositiveButton,
      @NonNull TextView fragmentDialogCustomTvHeader,
      @NonNull TextView fragmentDialogCustomTvMessage) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.fragmentDialogCustomPositiveButton = fragmentDialogCustomPositiveButton;
    this.fragmentDialogCustomTvHeader = fragmentDialogCustomTvHeader;
    this.fragmentDialogCustomTvMessage = fragmentDialogCustomTvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root as the returned view for bind; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_info, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // A null lookup breaks out with id set to the child that was not found. For example, a missing
    // positive button leaves id at fragment_dialog_custom_positive_button for the error message.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after the child
      // lookups.
      return new FragmentDialogInfoBinding((LinearLayout) rootView, dividerBottom, dividerTop,
          fragmentDialogCustomPositiveButton, fragmentDialogCustomTvHeader,
          fragmentDialogCustomTvMessage);
    }
    // The full resource name (package:type/entry) identifies which required view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
