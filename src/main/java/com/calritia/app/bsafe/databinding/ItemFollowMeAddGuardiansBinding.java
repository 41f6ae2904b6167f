/*
 * Binds the item_follow_me_add_guardians row: a RelativeLayout root holding a check mark image, a
 * CircleImageView profile image, a state image and a name TextView. Both inflate overloads go
 * through bind. bind looks up the four children in a fixed order, builds the binding only when all
 * are present, and otherwise throws a NullPointerException naming the first missing child.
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

public final class ItemFollowMeAddGuardiansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final CircleImageView guardianSelectProfileImage;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView tvGuardianSelectName;

  private ItemFollowMeAddGuardiansBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkMark, @NonNull CircleImageView guardianSelectProfileImage,
      @NonNull ImageView state, @NonNull TextView tvGuardianSelectName) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.guardianSelectProfileImage = guardianSelectProfileImage;
    this.state = state;
    this.tvGuardianSelectName = tvGuardianSelectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowMeAddGuardiansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowMeAddGuardiansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row itself because attach is false, and parent only provides its
    // layout parameters. The later addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_follow_me_add_guardians, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowMeAddGuardiansBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the first one that is missing.
    int id;
    // Lookups stop at the first failure. For example, if the profile image and the name label are
    // both missing, only guardian_select_profile_image is reported, since check_mark passes and
    // that id is tried next.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.guardian_select_profile_image;
      CircleImageView guardianSelectProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (guardianSelectProfileImage == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_guardian_select_name;
      TextView tvGuardianSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianSelectName == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a RelativeLayout.
      return new ItemFollowMeAddGuardiansBinding((RelativeLayout) rootView, checkMark,
          guardianSelectProfileImage, state, tvGuardianSelectName);
    }
    // id still holds the resource whose lookup returned null, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
