/*
 * Binds the iem_lists layout, whose root is a LinearLayout, to typed fields. inflate forwards the
 * new tree to bind, which needs only the Imagex and card IDs and throws a NullPointerException
 * naming the first one that resolves to null.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.draronor.apps.restorephotos.R;

/** Immutable binding for {@link com.draronor.apps.restorephotos.R.layout#iem_lists}. */
@SuppressWarnings("deprecation")
public final class IemListsBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final PorterShapeImageView Imagex;

  @NonNull public final CardView card;

  /**
   * Not a separate child view: bind stores the root here, so items and rootView refer to the same
   * LinearLayout.
   */
  @NonNull public final LinearLayout items;

  public IemListsBinding(@NonNull LinearLayout rootView, @NonNull PorterShapeImageView Imagex,
      @NonNull CardView card, @NonNull LinearLayout items) {
    this.rootView = rootView;
    this.Imagex = Imagex;
    this.card = card;
    this.items = items;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IemListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IemListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without attaching; the addView below attaches only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.iem_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IemListsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break reports the ID just tried; if only card is
      // missing, the message names card, not Imagex.
      id = R.id.Imagex;
      PorterShapeImageView Imagex = (PorterShapeImageView) o_2.h(rootView, id);
      if (Imagex == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = (CardView) o_2.h(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root itself.
      LinearLayout items = (LinearLayout) rootView;

      return new IemListsBinding((LinearLayout) rootView, Imagex, card, items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
