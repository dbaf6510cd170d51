/*
 * Wraps the nav_header_main layout, whose root LinearLayout is the only view it exposes, under
 * both rootView and navHeader. inflate builds the tree and passes it to bind. bind does no id
 * lookups; it only checks for null and then casts the root.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draronor.apps.restorephotos.R;

public final class NavHeaderMainBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout navHeader;

  public NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navHeader) {
    this.rootView = rootView;
    this.navHeader = navHeader;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else that would fail on a null root, and casting null
    // succeeds in Java. Without this check, null would reach the constructor unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout navHeader = (LinearLayout) rootView;

    return new NavHeaderMainBinding(navHeader, navHeader);
  }
}
