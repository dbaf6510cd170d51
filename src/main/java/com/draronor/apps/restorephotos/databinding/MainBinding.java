/*
 * Binds the main layout, whose only bound view is its FrameLayout root, exposed both as rootView
 * and as fragmentContainer. Both inflate overloads inflate the layout and pass the tree to bind,
 * which resolves no child IDs.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draronor.apps.restorephotos.R;

/** Immutable binding for {@link com.draronor.apps.restorephotos.R.layout#main}. */
@SuppressWarnings("deprecation")
public final class MainBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final FrameLayout fragmentContainer;

  public MainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps parent for layout params only; attaching happens in the addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Explicit null check, since no lookup runs that would reject a null root; the exception
    // message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the container, so fragmentContainer and rootView refer to one
    // FrameLayout; a root of another class fails this cast.
    FrameLayout fragmentContainer = (FrameLayout) rootView;
    return new MainBinding((FrameLayout) rootView, fragmentContainer);
  }
}
