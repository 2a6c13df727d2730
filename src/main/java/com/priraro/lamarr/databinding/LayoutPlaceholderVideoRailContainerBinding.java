/*
 * Binds a FrameLayout that holds two placeholder video rails, a dark one and a light one, each
 * backed by its own binding class. bind finds both rail views by id below the root and binds each
 * in turn. An instance exists only when both rails and all of their own children are present.
 */
package com.priraro.lamarr.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;

public final class LayoutPlaceholderVideoRailContainerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutPlaceholderVideoRailDarkBinding videoRailDark;

  @NonNull
  public final LayoutPlaceholderVideoRailLightBinding videoRailLight;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private LayoutPlaceholderVideoRailContainerBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutPlaceholderVideoRailDarkBinding videoRailDark,
      @NonNull LayoutPlaceholderVideoRailLightBinding videoRailLight) {
    this.rootView = rootView;
    this.videoRailDark = videoRailDark;
    this.videoRailLight = videoRailLight;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderVideoRailContainerBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The dark rail is looked up first, so when both rails are absent, video_rail_dark is the id
      // named in the exception.
      id = R.id.video_rail_dark;
      View videoRailDark = ViewBindings.findChildViewById(rootView, id);
      if (videoRailDark == null) {
        break missingId;
      }
      // The nested bind searches only inside this rail's view, so its placeholder ids can repeat
      // in the light rail without clashing.
      LayoutPlaceholderVideoRailDarkBinding binding_videoRailDark = LayoutPlaceholderVideoRailDarkBinding.bind(videoRailDark);

      id = R.id.video_rail_light;
      View videoRailLight = ViewBindings.findChildViewById(rootView, id);
      if (videoRailLight == null) {
        break missingId;
      }
      LayoutPlaceholderVideoRailLightBinding binding_videoRailLight = LayoutPlaceholderVideoRailLightBinding.bind(videoRailLight);

      // A root that is not a FrameLayout fails here with ClassCastException, after both rails have
      // been found.
      return new LayoutPlaceholderVideoRailContainerBinding((FrameLayout) rootView,
          binding_videoRailDark, binding_videoRailLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
