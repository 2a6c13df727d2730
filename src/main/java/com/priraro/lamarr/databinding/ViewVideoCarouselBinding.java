/*
 * Binds the video carousel container: a FrameLayout root holding a RecyclerView and two included
 * layouts, an error view and a loading view. The two included layouts are exposed as their own
 * binding objects rather than as raw views. bind finds each included root by ID, binds it at once
 * with that layout's bind, and only then moves on to the next ID.
 */
package com.priraro.lamarr.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;

public final class ViewVideoCarouselBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutVideoCarouselErrorViewBinding errorView;

  @NonNull
  public final LayoutPlaceholderVideoRailContainerBinding loadingView;

  @NonNull
  public final RecyclerView rvVideoCarousel;

  private ViewVideoCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutVideoCarouselErrorViewBinding errorView,
      @NonNull LayoutPlaceholderVideoRailContainerBinding loadingView,
      @NonNull RecyclerView rvVideoCarousel) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.rvVideoCarousel = rvVideoCarousel;
  }

  @NonNull
  public static ViewVideoCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Binding here, before loading_view is searched, means a missing child inside the error
      // layout throws that layout's own exception naming that child, and the remaining lookups are
      // skipped.
      LayoutVideoCarouselErrorViewBinding binds_errorView = LayoutVideoCarouselErrorViewBinding.bind(errorView);

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LayoutPlaceholderVideoRailContainerBinding binds_loadingView = LayoutPlaceholderVideoRailContainerBinding.bind(loadingView);

      id = R.id.rv_video_carousel;
      RecyclerView rvVideoCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoCarousel == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
      return new ViewVideoCarouselBinding((FrameLayout) rootView, binds_errorView, binds_loadingView,
          rvVideoCarousel);
    }
    // Only the three IDs searched in this method reach this line. A failure inside
    // LayoutVideoCarouselErrorViewBinding.bind throws from that method instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
