/*
 * Binds the activity_more_apps layout: inflate builds it and bind passes the rvContacts and txt
 * IDs with the root to o_2.h, casting each result and returning a binding only when both are
 * non-null. A null result ends in a NullPointerException naming that ID.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.apps.restorephotos.R;

public final class ActivityMoreAppsBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final TextView txt;

  public ActivityMoreAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContacts, @NonNull TextView txt) {
    this.root = rootView;
    this.rvContacts = rvContacts;
    this.txt = txt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvContacts;
      RecyclerView rvContacts = (RecyclerView) o_2.h(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) o_2.h(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both checks, so a root of another
      // class with both views present throws ClassCastException at this line.
      return new ActivityMoreAppsBinding((ConstraintLayout) rootView, rvContacts, txt);
    }
    // Example: if rvContacts is found but txt is null, id holds R.id.txt and the message names
    // txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
