package com.priraro.lamarr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the loading placeholder for the vertical video screen: a ConstraintLayout with a bottom
 * ShimmerFrameLayout, a second bottom ConstraintLayout, a divider, a play button image and three
 * shimmer bar views. It has only bind, which the screen binding calls on its shimmerView child.
 * bind looks up seven children in order, fails at the first one missing, and also keeps the root
 * itself in the root field.
 */
public final class LayoutVerticalVideoShimmerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout bottomShimmer;

  /**
   * Looked up by its own id as a descendant of the root. The lookup does not require it to sit
   * inside bottomShimmer.
   */
  @NonNull
  public final ConstraintLayout bottomShimmer2;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final ImageView playButtonShimmer;

  /**
   * The same object as rootView. No getRoot method is declared here, so callers reach the root
   * through this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View shimmerBar1;

  @NonNull
  public final View shimmerBar2;

  @NonNull
  public final View shimmerBar3;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has found.
   */
  private LayoutVerticalVideoShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout bottomShimmer, @NonNull ConstraintLayout bottomShimmer2,
      @NonNull View lineDivider, @NonNull ImageView playButtonShimmer,
      @NonNull ConstraintLayout root, @NonNull View shimmerBar1, @NonNull View shimmerBar2,
      @NonNull View shimmerBar3) {
    this.rootView = rootView;
    this.bottomShimmer = bottomShimmer;
    this.bottomShimmer2 = bottomShimmer2;
    this.lineDivider = lineDivider;
    this.playButtonShimmer = playButtonShimmer;
    this.root = root;
    this.shimmerBar1 = shimmerBar1;
    this.shimmerBar2 = shimmerBar2;
    this.shimmerBar3 = shimmerBar3;
  }

  @NonNull
  public static LayoutVerticalVideoShimmerBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The children are checked in this order: bottomShimmer, bottomShimmer2, lineDivider,
      // playButtonShimmer, then the three bars. For example, if only shimmerBar2 is absent,
      // everything before it is found, and the exception names shimmerBar2.
      id = R.id.bottomShimmer;
      ShimmerFrameLayout bottomShimmer = ViewBindings.findChildViewById(rootView, id);
      if (bottomShimmer == null) {
        break missingId;
      }

      id = R.id.bottomShimmer2;
      ConstraintLayout bottomShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomShimmer2 == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.playButtonShimmer;
      ImageView playButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (playButtonShimmer == null) {
        break missingId;
      }

      // This cast runs after playButtonShimmer is found but before the bars are searched. So a
      // root of the wrong type throws ClassCastException even when a shimmer bar is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shimmerBar1;
      View shimmerBar1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBar1 == null) {
        break missingId;
      }

      id = R.id.shimmerBar2;
      View shimmerBar2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBar2 == null) {
        break missingId;
      }

      id = R.id.shimmerBar3;
      View shimmerBar3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBar3 == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as root, so both fields hold the same view.
      return new LayoutVerticalVideoShimmerBinding((ConstraintLayout) rootView, bottomShimmer,
          bottomShimmer2, lineDivider, playButtonShimmer, root, shimmerBar1, shimmerBar2,
          shimmerBar3);
    }
    // getResourceName resolves the missing id to its full package:type/entry name for the message,
    // or throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
