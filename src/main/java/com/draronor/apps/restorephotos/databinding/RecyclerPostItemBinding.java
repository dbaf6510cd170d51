/*
 * Gives typed access to the recycler_post_item layout: its root LinearLayout and the FrameLayout
 * stored as flAdplaceholders. inflate builds the tree without attaching it, adds it to the parent
 * when asked, then calls bind. bind resolves the single required child by id and throws, naming
 * the id, when it is absent.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;

import com.draronor.apps.restorephotos.R;

public final class RecyclerPostItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdplaceholders;

  public RecyclerPostItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAdplaceholders) {
    this.rootView = rootView;
    this.flAdplaceholders = flAdplaceholders;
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
  public static RecyclerPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPostItemBinding bind(@NonNull View rootView) {
    int id;
    // There is one required view, so the break reaches the error path only when the
    // fl_adplaceholders lookup returns null. id already holds that id for the message.
    missingId: {
      id = R.id.fl_adplaceholders;
      FrameLayout flAdplaceholders = (FrameLayout) o_2.h(rootView, id);
      if (flAdplaceholders == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException.
      return new RecyclerPostItemBinding((LinearLayout) rootView, flAdplaceholders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
