/*
 * Wraps a folder_activity view tree in an object holding sixteen typed view references: fifteen
 * resolved by ID plus the root itself. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing tree to bind, and both routes end in bind. bind resolves
 * the IDs in a fixed order and builds the instance only when all fifteen are found. The first ID
 * that yields null stops construction with a NullPointerException naming that ID, so bind never
 * returns an instance with a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.draronor.apps.restorephotos.R;

/** Immutable binding for {@link com.draronor.apps.restorephotos.R.layout#folder_activity}. */
@SuppressWarnings("deprecation")
public final class FolderActivityBinding implements ViewBinding {
  /**
   * The tree passed to bind, cast to RelativeLayout; getRoot returns this same object, so the
   * layout's top element must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull public final RelativeLayout rootView;

  @NonNull public final LinearLayout allselect;

  @NonNull public final LinearLayout backBtn;

  @NonNull public final LinearLayout btnLayout;

  @NonNull public final LinearLayout deleteBtn;

  @NonNull public final LinearLayout deselectAllBtn;

  @NonNull public final ImageView imageMain;

  @NonNull public final RelativeLayout loadingLayout;

  /**
   * Typed as LoadingAnimationView, so the cast in bind throws ClassCastException, not the
   * missing-view error, if progress_bar1 holds some other view class.
   */
  @NonNull public final LoadingAnimationView progressBar1;

  @NonNull public final RecyclerView recyclerview;

  @NonNull public final LinearLayout restoreBtn;

  @NonNull public final LinearLayout selectAllBtn;

  @NonNull public final TextView showText;

  @NonNull public final LinearLayout textLayout;

  @NonNull public final TextView textTap;

  @NonNull public final Toolbar toolbarm;

  /**
   * Stores each argument as given with no null checks; only bind enforces non-null fields, so
   * direct callers must ensure it themselves.
   */
  public FolderActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout allselect,
      @NonNull LinearLayout backBtn, @NonNull LinearLayout btnLayout,
      @NonNull LinearLayout deleteBtn, @NonNull LinearLayout deselectAllBtn,
      @NonNull ImageView imageMain, @NonNull RelativeLayout loadingLayout,
      @NonNull LoadingAnimationView progressBar1, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout restoreBtn, @NonNull LinearLayout selectAllBtn,
      @NonNull TextView showText, @NonNull LinearLayout textLayout, @NonNull TextView textTap,
      @NonNull Toolbar toolbarm) {
    this.rootView = rootView;
    this.allselect = allselect;
    this.backBtn = backBtn;
    this.btnLayout = btnLayout;
    this.deleteBtn = deleteBtn;
    this.deselectAllBtn = deselectAllBtn;
    this.imageMain = imageMain;
    this.loadingLayout = loadingLayout;
    this.progressBar1 = progressBar1;
    this.recyclerview = recyclerview;
    this.restoreBtn = restoreBtn;
    this.selectAllBtn = selectAllBtn;
    this.showText = showText;
    this.textLayout = textLayout;
    this.textTap = textTap;
    this.toolbarm = toolbarm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so parent only supplies layout params
    // during inflation and attaching happens in the addView below; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.folder_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh tree at once means a layout lacking any required ID fails at inflation
    // rather than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static FolderActivityBinding bind(@NonNull View rootView) {
    // Written before each lookup, so on an early exit it still holds the ID whose lookup returned
    // null.
    int id;
    // Each null check breaks out of this labeled block to the throw after it; the only other exit
    // is the return inside.
    missingId: {
      id = R.id.allselect;
      // Worked case: if this lookup returns null, id still equals R.id.allselect, control jumps
      // past the block, and the exception names allselect.
      LinearLayout allselect = (LinearLayout) o_2.h(rootView, id);
      if (allselect == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = (LinearLayout) o_2.h(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = (LinearLayout) o_2.h(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      LinearLayout deleteBtn = (LinearLayout) o_2.h(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deselect_all_btn;
      LinearLayout deselectAllBtn = (LinearLayout) o_2.h(rootView, id);
      if (deselectAllBtn == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = (ImageView) o_2.h(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = (RelativeLayout) o_2.h(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar1;
      LoadingAnimationView progressBar1 = (LoadingAnimationView) o_2.h(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) o_2.h(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.restore_btn;
      LinearLayout restoreBtn = (LinearLayout) o_2.h(rootView, id);
      if (restoreBtn == null) {
        break missingId;
      }

      id = R.id.select_all_btn;
      LinearLayout selectAllBtn = (LinearLayout) o_2.h(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.show_text;
      TextView showText = (TextView) o_2.h(rootView, id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = (LinearLayout) o_2.h(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_tap;
      TextView textTap = (TextView) o_2.h(rootView, id);
      if (textTap == null) {
        break missingId;
      }

      id = R.id.toolbarm;
      Toolbar toolbarm = (Toolbar) o_2.h(rootView, id);
      if (toolbarm == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the root cast is the last check
      // to run.
      return new FolderActivityBinding((RelativeLayout) rootView, allselect, backBtn, btnLayout,
          deleteBtn, deselectAllBtn, imageMain, loadingLayout, progressBar1, recyclerview,
          restoreBtn, selectAllBtn, showText, textLayout, textTap, toolbarm);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
