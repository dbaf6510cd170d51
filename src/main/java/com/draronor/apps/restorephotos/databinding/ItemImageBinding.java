/*
 * Binds the item_image layout, a RelativeLayout root with four required children, to typed fields.
 * Both inflate overloads end in bind, which resolves check_img, des_layout, folder_count and image
 * in that order. It stops at the first null result with a NullPointerException carrying that ID's
 * resource name.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;
import androidx.viewbinding.ViewBinding;

import com.draronor.apps.restorephotos.R;

/** Immutable binding for {@link com.draronor.apps.restorephotos.R.layout#item_image}. */
@SuppressWarnings("deprecation")
public final class ItemImageBinding implements ViewBinding {
  /**
   * Always the view handed to bind; a root that is not a RelativeLayout makes bind throw
   * ClassCastException after all four lookups pass.
   */
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ImageView checkImg;

  @NonNull public final LinearLayout desLayout;

  @NonNull public final TextView folderCount;

  @NonNull public final ImageView image;

  /**
   * Takes the views as given without checks; the non-null guarantee comes only from bind.
   */
  public ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkImg,
      @NonNull LinearLayout desLayout, @NonNull TextView folderCount, @NonNull ImageView image) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.desLayout = desLayout;
    this.folderCount = folderCount;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false regardless of the flag, then adds the root to parent only when
    // asked; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    // Every null check below breaks out of this block to the throw; otherwise the block ends in
    // the return.
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = (ImageView) o_2.h(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.des_layout;
      LinearLayout desLayout = (LinearLayout) o_2.h(rootView, id);
      if (desLayout == null) {
        break missingId;
      }

      id = R.id.folder_count;
      TextView folderCount = (TextView) o_2.h(rootView, id);
      if (folderCount == null) {
        break missingId;
      }

      // If only this last lookup fails, the three views already found are discarded and the
      // message names image.
      id = R.id.image;
      ImageView image = (ImageView) o_2.h(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemImageBinding((RelativeLayout) rootView, checkImg, desLayout, folderCount,
          image);
    }
    // Example: a layout lacking folder_count leaves id at R.id.folder_count, and the message ends
    // with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
