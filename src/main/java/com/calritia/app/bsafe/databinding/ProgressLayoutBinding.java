/*
 * Wraps the progress overlay layout, whose root RelativeLayout is also the view exposed as
 * progressBar. inflate builds the view tree and bind wraps it, so both factories return the same
 * kind of object.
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

public final class ProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressBar;

  private ProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the root returned here is the layout itself and not
    // the parent. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.progress_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the progress view itself, so rootView and progressBar end up as the
    // same object. A root that is not a RelativeLayout fails this cast.
    RelativeLayout progressBar = (RelativeLayout) rootView;

    return new ProgressLayoutBinding((RelativeLayout) rootView, progressBar);
  }
}
