/*
 * Holds typed references into one item of the video carousel: a video image, a gradient view, a
 * play icon and a duration text, under a ConstraintLayout root. inflate builds the item layout and
 * then hands it to bind. bind finds each child in a fixed order and either returns a complete
 * binding or throws for the first ID it cannot find. The fields are final and set once, so a
 * binding stays tied to the view tree it was created from.
 */
package com.priraro.lamarr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;

public final class VideoCarouselItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivGradient;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final TextView tvVideoDuration;

  private VideoCarouselItemBinding(@NonNull ConstraintLayout rootView, @NonNull View ivGradient,
      @NonNull ImageView ivPlay, @NonNull ImageView ivVideoImage,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivGradient = ivGradient;
    this.ivPlay = ivPlay;
    this.ivVideoImage = ivVideoImage;
    this.tvVideoDuration = tvVideoDuration;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gradient;
      // findChildViewById searches the root's descendants, not the root itself. Its generic return
      // type is inferred from the variable, so a view of another class under this ID fails with
      // ClassCastException.
      View ivGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivGradient == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_image;
      ImageView ivVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoImage == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new VideoCarouselItemBinding((ConstraintLayout) rootView, ivGradient, ivPlay,
          ivVideoImage, tvVideoDuration);
    }
    // Reached only through a break; id still names the first missing child. For example, it is
    // R.id.iv_play when the gradient exists but the play icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so here parent only supplies layout
    // parameters; the view is added just below. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.video_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already attached to
    // parent.
    return bind(root);
  }
}
