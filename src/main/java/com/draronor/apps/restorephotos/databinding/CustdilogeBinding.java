/*
 * Binds the custdiloge layout, a RelativeLayout root holding two images, two buttons, a list, two
 * texts, two LinearLayouts and two untyped views. inflate builds the layout and calls bind, which
 * passes eleven IDs with the root to o_2.h in field order, casts each typed result, and constructs
 * the binding only when none is null. The first null result ends binding with a
 * NullPointerException naming its ID.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;

import com.draronor.apps.restorephotos.R;

public final class CustdilogeBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button confromBtn;

  @NonNull
  public final LinearLayout firstlayout;

  @NonNull
  public final LinearLayout lastlayout;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView pathText;

  /**
   * Typed as View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View secondlayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final View view2;

  public CustdilogeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull ImageView back, @NonNull Button btnCancel, @NonNull Button confromBtn,
      @NonNull LinearLayout firstlayout, @NonNull LinearLayout lastlayout, @NonNull ListView list,
      @NonNull TextView pathText, @NonNull View secondlayout, @NonNull TextView text,
      @NonNull View view2) {
    this.root = rootView;
    this.add = add;
    this.back = back;
    this.btnCancel = btnCancel;
    this.confromBtn = confromBtn;
    this.firstlayout = firstlayout;
    this.lastlayout = lastlayout;
    this.list = list;
    this.pathText = pathText;
    this.secondlayout = secondlayout;
    this.text = text;
    this.view2 = view2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustdilogeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustdilogeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custdiloge, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustdilogeBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and lands on the lines after this block with id still set to the
    // failing ID.
    missingId: {
      id = R.id.add;
      ImageView add = (ImageView) o_2.h(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) o_2.h(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // A view under btn_cancel that is not a Button throws ClassCastException here, before the
      // null check.
      Button btnCancel = (Button) o_2.h(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.confrom_btn;
      Button confromBtn = (Button) o_2.h(rootView, id);
      if (confromBtn == null) {
        break missingId;
      }

      id = R.id.firstlayout;
      LinearLayout firstlayout = (LinearLayout) o_2.h(rootView, id);
      if (firstlayout == null) {
        break missingId;
      }

      id = R.id.lastlayout;
      LinearLayout lastlayout = (LinearLayout) o_2.h(rootView, id);
      if (lastlayout == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = (ListView) o_2.h(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.path_text;
      TextView pathText = (TextView) o_2.h(rootView, id);
      if (pathText == null) {
        break missingId;
      }

      id = R.id.secondlayout;
      // No cast is made, so only a null result stops binding for secondlayout; view2 below is
      // handled the same way.
      View secondlayout = o_2.h(rootView, id);
      if (secondlayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) o_2.h(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = o_2.h(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eleven checks pass, so a root of another
      // class with every view present fails here.
      return new CustdilogeBinding((RelativeLayout) rootView, add, back, btnCancel, confromBtn,
          firstlayout, lastlayout, list, pathText, secondlayout, text, view2);
    }
    // Example: if add through path_text are all found but secondlayout is null, id holds
    // R.id.secondlayout and the message names secondlayout rather than any later ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
