/*
 * Binds the playback controller layout, a ConstraintLayout with play/pause and volume buttons, a
 * divider line, and three text views for progress, separator and duration. It has only bind, so it
 * is always applied to an existing view. The vertical video screen binding does this with its
 * layout_playback_controller child. bind checks all six children in a fixed order and throws,
 * naming the first missing one.
 */
package com.priraro.lamarr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;

public final class LayoutVerticalVideoPlaybackControllerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView playbackDuration;

  @NonNull
  public final TextView progressSeparator;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView volumeButton;

  /**
   * Private, so bind is the only way to get an instance, and it is called only after all six views
   * are found.
   */
  private LayoutVerticalVideoPlaybackControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineDivider, @NonNull ImageView playPauseButton,
      @NonNull TextView playbackDuration, @NonNull TextView progressSeparator,
      @NonNull TextView progressText, @NonNull ImageView volumeButton) {
    this.rootView = rootView;
    this.lineDivider = lineDivider;
    this.playPauseButton = playPauseButton;
    this.playbackDuration = playbackDuration;
    this.progressSeparator = progressSeparator;
    this.progressText = progressText;
    this.volumeButton = volumeButton;
  }

  @NonNull
  public static LayoutVerticalVideoPlaybackControllerBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. For example, if lineDivider and
      // playPauseButton are found but playbackDuration is not, the exception names
      // playbackDuration, and the remaining three are not searched.
      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // playbackDuration, progressSeparator and progressText are each looked up on their own id.
      // Any one of them being absent fails the whole bind, even though they are only text labels.
      id = R.id.playbackDuration;
      TextView playbackDuration = ViewBindings.findChildViewById(rootView, id);
      if (playbackDuration == null) {
        break missingId;
      }

      id = R.id.progressSeparator;
      TextView progressSeparator = ViewBindings.findChildViewById(rootView, id);
      if (progressSeparator == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.volumeButton;
      ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only once all
      // six children are present.
      return new LayoutVerticalVideoPlaybackControllerBinding((ConstraintLayout) rootView,
          lineDivider, playPauseButton, playbackDuration, progressSeparator, progressText,
          volumeButton);
    }
    // The thrown message carries the full resource name of the first missing id. getResourceName
    // itself throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
