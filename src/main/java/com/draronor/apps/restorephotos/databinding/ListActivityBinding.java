/*
 * Binds the list_activity layout, a RelativeLayout root, to eleven typed fields: ten views
 * resolved by ID plus the root. Callers use either inflate overload, which inflates the tree and
 * hands it to bind, or call bind on an existing tree. bind resolves the ten IDs in declaration
 * order and returns an instance only when every lookup is non-null. Otherwise it throws a
 * NullPointerException naming the first ID that failed.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draronor.apps.restorephotos.R;

/** Immutable binding for {@link com.draronor.apps.restorephotos.R.layout#list_activity}. */
@SuppressWarnings("deprecation")
public final class ListActivityBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final LinearLayout backBtn;

  @NonNull public final LinearLayout btnLayout;

  @NonNull public final LinearLayout deleteBtn;

  @NonNull public final LinearLayout deselectAllBtn;

  /**
   * In this layout loading_layout must be a LinearLayout; a view of another class at that ID makes
   * bind throw ClassCastException.
   */
  @NonNull public final LinearLayout loadingLayout;

  /**
   * Separate from loadingLayout: it is found under its own ID, loadingPanel, and must be a
   * RelativeLayout.
   */
  @NonNull public final RelativeLayout loadingPanel;

  @NonNull public final RecyclerView recyclerview;

  @NonNull public final LinearLayout restoreBtn;

  @NonNull public final LinearLayout selectAllBtn;

  @NonNull public final Toolbar toolbar;

  /**
   * Assigns the arguments unchecked; bind is the only path shown that ensures all eleven are
   * non-null.
   */
  public ListActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull LinearLayout btnLayout, @NonNull LinearLayout deleteBtn,
      @NonNull LinearLayout deselectAllBtn, @NonNull LinearLayout loadingLayout,
      @NonNull RelativeLayout loadingPanel, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout restoreBtn, @NonNull LinearLayout selectAllBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnLayout = btnLayout;
    this.deleteBtn = deleteBtn;
    this.deselectAllBtn = deselectAllBtn;
    this.loadingLayout = loadingLayout;
    this.loadingPanel = loadingPanel;
    this.recyclerview = recyclerview;
    this.restoreBtn = restoreBtn;
    this.selectAllBtn = selectAllBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so parent only provides layout params; attaching is done
    // by the addView below, which throws a NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListActivityBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved so the code after the block can report which one
    // failed.
    int id;
    // Each null check leaves this block by break, skipping the constructor; the block never runs
    // off its end, since it exits by return or break.
    missingId: {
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

      id = R.id.loading_layout;
      LinearLayout loadingLayout = (LinearLayout) o_2.h(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Example: if back_btn through loading_layout resolve but this lookup returns null, id
      // equals R.id.loadingPanel at the break, and the message names loadingPanel.
      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = (RelativeLayout) o_2.h(rootView, id);
      if (loadingPanel == null) {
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

      // Last lookup; a null here still discards all nine views already found.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) o_2.h(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every ID resolved and requires the top element to be a
      // RelativeLayout.
      return new ListActivityBinding((RelativeLayout) rootView, backBtn, btnLayout, deleteBtn,
          deselectAllBtn, loadingLayout, loadingPanel, recyclerview, restoreBtn, selectAllBtn,
          toolbar);
    }
    // getResourceName maps the integer ID to its full resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
