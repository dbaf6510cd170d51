/*
 * Binds the activity_settings layout, whose root RelativeLayout fills both root and
 * activitySettings. inflate builds the layout and calls bind, which passes seven IDs with the root
 * to o_2.h in order (about_layout, dir_path, directory_layout, directory_path, rate_layout,
 * share_layout, toolbar), casts each result, and constructs the binding only when all seven are
 * non-null; the first null one is named in a NullPointerException.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o_2;

import com.draronor.apps.restorephotos.R;

public final class ActivitySettingsBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout aboutLayout;

  /**
   * When built by bind, this is the same object as root, taken from rootView rather than by ID.
   */
  @NonNull
  public final RelativeLayout activitySettings;

  @NonNull
  public final TextView dirPath;

  @NonNull
  public final LinearLayout directoryLayout;

  @NonNull
  public final TextView directoryPath;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final Toolbar toolbar;

  public ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutLayout, @NonNull RelativeLayout activitySettings,
      @NonNull TextView dirPath, @NonNull LinearLayout directoryLayout,
      @NonNull TextView directoryPath, @NonNull LinearLayout rateLayout,
      @NonNull LinearLayout shareLayout, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.aboutLayout = aboutLayout;
    this.activitySettings = activitySettings;
    this.dirPath = dirPath;
    this.directoryLayout = directoryLayout;
    this.directoryPath = directoryPath;
    this.rateLayout = rateLayout;
    this.shareLayout = shareLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // The inflater itself never attaches; with attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the lines after this block, with id still set to the
    // failing ID.
    missingId: {
      id = R.id.about_layout;
      LinearLayout aboutLayout = (LinearLayout) o_2.h(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      // No lookup here: a root that is not a RelativeLayout throws ClassCastException after
      // about_layout was found but before dir_path is checked.
      RelativeLayout activitySettings = (RelativeLayout) rootView;

      id = R.id.dir_path;
      TextView dirPath = (TextView) o_2.h(rootView, id);
      if (dirPath == null) {
        break missingId;
      }

      id = R.id.directory_layout;
      LinearLayout directoryLayout = (LinearLayout) o_2.h(rootView, id);
      if (directoryLayout == null) {
        break missingId;
      }

      id = R.id.directory_path;
      TextView directoryPath = (TextView) o_2.h(rootView, id);
      if (directoryPath == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      LinearLayout rateLayout = (LinearLayout) o_2.h(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = (LinearLayout) o_2.h(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to the AppCompat Toolbar; a platform android.widget.Toolbar under this ID fails the
      // cast.
      Toolbar toolbar = (Toolbar) o_2.h(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and activitySettings are one view.
      return new ActivitySettingsBinding((RelativeLayout) rootView, aboutLayout, activitySettings,
          dirPath, directoryLayout, directoryPath, rateLayout, shareLayout, toolbar);
    }
    // Example: with about_layout, dir_path and directory_layout present but directory_path null,
    // id is left at R.id.directory_path and the message names directory_path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
