/*
 * Binds one page of the vertical video pager: a ConstraintLayout holding an ExoPlayer PlayerView
 * inside a player container, a poster image, a loading spinner, a title and a nested error panel.
 * inflate builds the tree from R.layout.layout_vertical_video_item and then calls bind. bind finds
 * each required child by id in a fixed order and returns an instance only if all are present. The
 * error panel is found as a plain View and handed to LayoutVerticalVideoErrorBinding.bind, so its
 * inner children are checked as part of this bind.
 */
package com.priraro.lamarr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class LayoutVerticalVideoItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the nested error panel, so its close button and message are reached through this field.
   */
  @NonNull
  public final LayoutVerticalVideoErrorBinding errorContainer;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView posterShutterView;

  /**
   * The same object as rootView. No getRoot method is declared, so this public field is how
   * callers reach the root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so inflate and bind are the only ways to get an instance.
   */
  private LayoutVerticalVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutVerticalVideoErrorBinding errorContainer, @NonNull ProgressBar loadingView,
      @NonNull FrameLayout playerContainer, @NonNull PlayerView playerView,
      @NonNull ImageView posterShutterView, @NonNull ConstraintLayout root,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.loadingView = loadingView;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.posterShutterView = posterShutterView;
    this.root = root;
    this.titleText = titleText;
  }

  @NonNull
  public static LayoutVerticalVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false gives the root layout params from
    // parent without adding it yet. The addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_vertical_video_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalVideoItemBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // errorContainer is checked first, so a layout lacking it fails here before any player view
      // is searched. A missing child inside the panel is reported under the panel's own id, not
      // under errorContainer.
      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      LayoutVerticalVideoErrorBinding binding_errorContainer = LayoutVerticalVideoErrorBinding.bind(errorContainer);

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerView;
      // PlayerView is found by id like any other view. The lookup does not check whether it sits
      // inside playerContainer, only that some descendant carries this id.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.posterShutterView;
      ImageView posterShutterView = ViewBindings.findChildViewById(rootView, id);
      if (posterShutterView == null) {
        break missingId;
      }

      // This cast runs before the titleText lookup, so a wrong root type throws ClassCastException
      // even when titleText is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutVerticalVideoItemBinding((ConstraintLayout) rootView, binding_errorContainer,
          loadingView, playerContainer, playerView, posterShutterView, root, titleText);
    }
    // getResourceName gives the full package:type/entry name for the message, and it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
