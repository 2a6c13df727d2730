/*
 * Turns the vertical video screen layout, whose root is a SwipeDismissLayout, into typed
 * references to its close button, container, loading spinner, ViewPager2 pager and three nested
 * bindings for the error panel, playback controller and shimmer placeholder. inflate builds the
 * tree from R.layout.fragment_vertical_video_screen and passes it to bind. bind looks up each
 * required child by id in a fixed order and either returns a fully filled instance or throws.
 * Nested layouts are first found as plain Views and then handed to their own bind, so a child
 * missing inside one of them fails there, under that layout's own id.
 */
package com.priraro.lamarr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.priraro.lamarr.R;
import com.priraro.lamarr.features.video.helper.SwipeDismissLayout;

public final class FragmentVerticalVideoScreenBinding {
  /**
   * Holds the same object as the public root field, because the constructor receives the cast root
   * view twice.
   */
  @NonNull
  private final SwipeDismissLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The three nested binding fields each wrap the child view found under the matching id, so their
   * own fields reach one level deeper into the tree.
   */
  @NonNull
  public final LayoutVerticalVideoErrorBinding errorContainer;

  @NonNull
  public final LayoutVerticalVideoPlaybackControllerBinding layoutPlaybackController;

  @NonNull
  public final ProgressBar mainLoadingView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SwipeDismissLayout root;

  @NonNull
  public final LayoutVerticalVideoShimmerBinding shimmerView;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is non-null.
   */
  private FragmentVerticalVideoScreenBinding(@NonNull SwipeDismissLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ConstraintLayout container,
      @NonNull LayoutVerticalVideoErrorBinding errorContainer,
      @NonNull LayoutVerticalVideoPlaybackControllerBinding layoutPlaybackController,
      @NonNull ProgressBar mainLoadingView, @NonNull ViewPager2 pager,
      @NonNull SwipeDismissLayout root, @NonNull LayoutVerticalVideoShimmerBinding shimmerView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.container = container;
    this.errorContainer = errorContainer;
    this.layoutPlaybackController = layoutPlaybackController;
    this.mainLoadingView = mainLoadingView;
    this.pager = pager;
    this.root = root;
    this.shimmerView = shimmerView;
  }

  @NonNull
  public static FragmentVerticalVideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout params
    // for parent without adding the view. Attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_vertical_video_screen, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerticalVideoScreenBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if buttonClose is
    // found but container is not, id still holds R.id.container, and that name is reported. The
    // later children are never searched.
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // This nested bind can throw on its own, naming an id inside the error layout rather than
      // errorContainer.
      LayoutVerticalVideoErrorBinding binding_errorContainer = LayoutVerticalVideoErrorBinding.bind(errorContainer);

      id = R.id.layout_playback_controller;
      View layoutPlaybackController = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaybackController == null) {
        break missingId;
      }
      LayoutVerticalVideoPlaybackControllerBinding binding_layoutPlaybackController = LayoutVerticalVideoPlaybackControllerBinding.bind(layoutPlaybackController);

      id = R.id.mainLoadingView;
      ProgressBar mainLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mainLoadingView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // If the root is not a SwipeDismissLayout, this cast throws ClassCastException rather than
      // the missing-view error. Because it sits between the pager and shimmer lookups, a wrong
      // root type is reported before a missing shimmerView.
      SwipeDismissLayout root = (SwipeDismissLayout) rootView;

      id = R.id.shimmerView;
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      LayoutVerticalVideoShimmerBinding binding_shimmerView = LayoutVerticalVideoShimmerBinding.bind(shimmerView);

      return new FragmentVerticalVideoScreenBinding((SwipeDismissLayout) rootView, buttonClose,
          container, binding_errorContainer, binding_layoutPlaybackController, mainLoadingView,
          pager, root, binding_shimmerView);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
