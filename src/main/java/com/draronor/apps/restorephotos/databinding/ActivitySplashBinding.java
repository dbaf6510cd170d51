/*
 * Binds the activity_splash layout, a FrameLayout holding fullscreen_content and
 * fullscreen_content_controls. bind passes each ID with the root to o_2.h in that order and builds
 * the binding only when both results are non-null; otherwise it throws a NullPointerException
 * naming the first null ID.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;

import com.draronor.apps.restorephotos.R;

public final class ActivitySplashBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView fullscreenContent;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView fullscreenContent,
      @NonNull LinearLayout fullscreenContentControls) {
    this.root = rootView;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenContentControls = fullscreenContentControls;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a given parent only supplies layout params, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullscreen_content;
      TextView fullscreenContent = (TextView) o_2.h(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = (LinearLayout) o_2.h(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both checks pass, so a root of another class
      // fails here with ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, fullscreenContent,
          fullscreenContentControls);
    }
    // Example: a null fullscreen_content stops binding before fullscreen_content_controls is
    // checked, so only fullscreen_content is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
