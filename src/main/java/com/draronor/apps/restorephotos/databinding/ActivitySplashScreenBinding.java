/*
 * Binds the activity_splash_screen layout, a LinearLayout root with an image, a description text,
 * two LinearLayouts and a TypeWriterView. inflate builds the layout and calls bind, which passes
 * imageView2, splashDesc, titleimage, titletxt and typeWriterView in that order with the root to
 * o_2.h, casts each result, and returns a binding only when all five are non-null; otherwise it
 * throws a NullPointerException naming the first null ID.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;

import com.draronor.apps.restorephotos.R;

import in.codeshuffle.typewriterview.TypeWriterView;

public final class ActivitySplashScreenBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView splashDesc;

  @NonNull
  public final LinearLayout titleimage;

  @NonNull
  public final LinearLayout titletxt;

  @NonNull
  public final TypeWriterView typeWriterView;

  public ActivitySplashScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView splashDesc,
      @NonNull LinearLayout titleimage, @NonNull LinearLayout titletxt,
      @NonNull TypeWriterView typeWriterView) {
    this.root = rootView;
    this.imageView2 = imageView2;
    this.splashDesc = splashDesc;
    this.titleimage = titleimage;
    this.titletxt = titletxt;
    this.typeWriterView = typeWriterView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) o_2.h(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.splashDesc;
      TextView splashDesc = (TextView) o_2.h(rootView, id);
      if (splashDesc == null) {
        break missingId;
      }

      id = R.id.titleimage;
      LinearLayout titleimage = (LinearLayout) o_2.h(rootView, id);
      if (titleimage == null) {
        break missingId;
      }

      id = R.id.titletxt;
      LinearLayout titletxt = (LinearLayout) o_2.h(rootView, id);
      if (titletxt == null) {
        break missingId;
      }

      id = R.id.typeWriterView;
      // The cast requires a TypeWriterView; a view that is not one under this ID throws
      // ClassCastException before the null check.
      TypeWriterView typeWriterView = (TypeWriterView) o_2.h(rootView, id);
      if (typeWriterView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five checks pass.
      return new ActivitySplashScreenBinding((LinearLayout) rootView, imageView2, splashDesc,
          titleimage, titletxt, typeWriterView);
    }
    // Example: if imageView2 and splashDesc are found but titleimage is null, id still holds
    // R.id.titleimage and the message names titleimage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
