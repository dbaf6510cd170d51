/*
 * Binds the more_ads_lay layout, a CardView root with an ImageView, a Button and two TextViews, to
 * typed fields. inflate hands the new tree to bind, which resolves image_, install_button, name_
 * and sub_title in that order. The first null result ends binding with a NullPointerException
 * naming that ID.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.draronor.apps.restorephotos.R;

/**
 * Typed access to the more_ads_lay views; instances from bind always have all four children
 * present.
 */
@SuppressWarnings("deprecation")
public final class MoreAdsLayBinding implements ViewBinding {
  @NonNull public final CardView rootView;

  @NonNull public final ImageView image;

  @NonNull public final Button installButton;

  @NonNull public final TextView name;

  @NonNull public final TextView subTitle;

  public MoreAdsLayBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull Button installButton, @NonNull TextView name, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.image = image;
    this.installButton = installButton;
    this.name = name;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAdsLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAdsLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; the addView below attaches on
    // request and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.more_ads_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAdsLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID carries a trailing underscore, image_, while the field is image, so the field name
      // differs from the layout ID it reads.
      id = R.id.image_;
      ImageView image = (ImageView) o_2.h(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.install_button;
      Button installButton = (Button) o_2.h(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.name_;
      TextView name = (TextView) o_2.h(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) o_2.h(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the root must be a CardView for the cast to
      // pass.
      return new MoreAdsLayBinding((CardView) rootView, image, installButton, name, subTitle);
    }
    // id still holds the ID whose lookup returned null; for example, a missing sub_title yields a
    // message ending in sub_title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
