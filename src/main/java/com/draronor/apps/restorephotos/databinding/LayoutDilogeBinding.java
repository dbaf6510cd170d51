/*
 * Binds the layout_diloge layout, a LinearLayout root holding a RatingBar and a TextView, to typed
 * fields. inflate builds the tree and hands it to bind, which requires both IDs. A missing ID
 * raises a NullPointerException naming it.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;
import androidx.viewbinding.ViewBinding;

import com.draronor.apps.restorephotos.R;

/** Immutable binding for {@link com.draronor.apps.restorephotos.R.layout#layout_diloge}. */
@SuppressWarnings("deprecation")
public final class LayoutDilogeBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final RatingBar dialogRatingBar;

  @NonNull public final TextView dialogTextView;

  /**
   * Stores the three views unchecked; only bind guarantees that none is null.
   */
  public LayoutDilogeBinding(@NonNull LinearLayout rootView, @NonNull RatingBar dialogRatingBar,
      @NonNull TextView dialogTextView) {
    this.rootView = rootView;
    this.dialogRatingBar = dialogRatingBar;
    this.dialogTextView = dialogTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDilogeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDilogeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root joins parent only through the addView
    // call, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_diloge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDilogeBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order; a null from either breaks out with id still holding that ID,
    // and the throw below reports it by resource name.
    missingId: {
      // The cast requires a RatingBar at this ID; any other view class gives ClassCastException
      // rather than the missing-view error.
      id = R.id.dialogRatingBar;
      RatingBar dialogRatingBar = (RatingBar) o_2.h(rootView, id);
      if (dialogRatingBar == null) {
        break missingId;
      }

      id = R.id.dialogTextView;
      TextView dialogTextView = (TextView) o_2.h(rootView, id);
      if (dialogTextView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed and fails unless the layout's top
      // element is a LinearLayout.
      return new LayoutDilogeBinding((LinearLayout) rootView, dialogRatingBar, dialogTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
