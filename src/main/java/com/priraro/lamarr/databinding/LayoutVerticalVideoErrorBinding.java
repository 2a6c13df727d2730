/*
 * Binds the error panel layout, rooted at a ConstraintLayout, exposing its close button, message
 * text, icon, divider and two spacer views. There is no inflate method here, so the panel is
 * always bound from an existing view. Both the vertical video screen binding and the video item
 * binding pass their errorContainer child here. bind checks all six children in a fixed order and
 * throws at the first one missing.
 */
package com.priraro.lamarr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;

public final class LayoutVerticalVideoErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final ImageView buttonCloseError;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final View topSpaceView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private LayoutVerticalVideoErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceView, @NonNull ImageView buttonCloseError, @NonNull View divider1,
      @NonNull TextView errorMessage, @NonNull ImageView icon1, @NonNull View topSpaceView) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.buttonCloseError = buttonCloseError;
    this.divider1 = divider1;
    this.errorMessage = errorMessage;
    this.icon1 = icon1;
    this.topSpaceView = topSpaceView;
  }

  /**
   * Returns the ConstraintLayout root, which callers use to show or hide the whole panel as one
   * view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalVideoErrorBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The children are checked from bottomSpaceView through topSpaceView. For example, if
      // bottomSpaceView and buttonCloseError exist but divider1 does not, the exception names
      // divider1, and errorMessage, icon1 and topSpaceView are never searched.
      id = R.id.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.buttonCloseError;
      ImageView buttonCloseError = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseError == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.topSpaceView;
      View topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all six
      // children were found.
      return new LayoutVerticalVideoErrorBinding((ConstraintLayout) rootView, bottomSpaceView,
          buttonCloseError, divider1, errorMessage, icon1, topSpaceView);
    }
    // The thrown message uses the full resource name of the first missing id, which
    // getResourceName resolves or fails on with Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
