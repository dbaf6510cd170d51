/*
 * Binds the layout_fullscreen_image layout, a RelativeLayout root with a Button and an ImageView,
 * to typed fields. Both inflate overloads build the tree and pass it to bind, which requires
 * btnClose and imgDisplay in that order. The first ID that resolves to null is reported in a
 * NullPointerException by resource name.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;
import androidx.viewbinding.ViewBinding;

import com.draronor.apps.restorephotos.R;

/** Immutable binding for {@link com.draronor.apps.restorephotos.R.layout#layout_fullscreen_image}. */
@SuppressWarnings("deprecation")
public final class LayoutFullscreenImageBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  /**
   * Declared as Button, so the view at btnClose must be a Button or a subclass, otherwise the cast
   * in bind throws ClassCastException.
   */
  @NonNull public final Button btnClose;

  @NonNull public final ImageView imgDisplay;

  public LayoutFullscreenImageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView imgDisplay) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgDisplay = imgDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent supplies only layout params; the addView below attaches when
    // requested and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullscreenImageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a missing imgDisplay is reported as imgDisplay even
    // though btnClose was found.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = (Button) o_2.h(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgDisplay;
      ImageView imgDisplay = (ImageView) o_2.h(rootView, id);
      if (imgDisplay == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; the root must be a RelativeLayout for the cast to
      // pass.
      return new LayoutFullscreenImageBinding((RelativeLayout) rootView, btnClose, imgDisplay);
    }
    // Converts the failing integer ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
