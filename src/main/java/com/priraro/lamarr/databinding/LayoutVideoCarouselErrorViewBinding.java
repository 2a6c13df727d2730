/*
 * Wraps an inflated error layout for the video carousel, with typed, final references to a warning
 * icon, three text views and an inner view with ID error_view, under a ConstraintLayout root.
 * Instances come only from bind, which looks up every child once and passes them all to the
 * private constructor. A caller therefore holds either a binding with every view non-null or an
 * exception. ViewVideoCarouselBinding calls bind on the view it finds under its own error_view ID.
 */
package com.priraro.lamarr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;

public final class LayoutVideoCarouselErrorViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View errorView;

  @NonNull
  public final ImageView ivErrorWarning;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorMessageTryAgain;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Private so that an instance exists only after bind has found every child.
   */
  private LayoutVideoCarouselErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View errorView, @NonNull ImageView ivErrorWarning, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvErrorMessageTryAgain, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivErrorWarning = ivErrorWarning;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorMessageTryAgain = tvErrorMessageTryAgain;
    this.tvErrorTitle = tvErrorTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCarouselErrorViewBinding bind(@NonNull View rootView) {
    // Set before each search so that, when a search fails, it still holds the ID of the failing
    // view for the message built after the labeled block.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iv_error_warning;
      ImageView ivErrorWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorWarning == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_error_message_try_again;
      TextView tvErrorMessageTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessageTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all five children were found.
      return new LayoutVideoCarouselErrorViewBinding((ConstraintLayout) rootView, errorView,
          ivErrorWarning, tvErrorMessage, tvErrorMessageTryAgain, tvErrorTitle);
    }
    // Reached only through a break, that is, when the first lookup returns null. For example, if
    // tv_error_message is absent, id is R.id.tv_error_message and the message ends with its full
    // resource name, of the form package:id/tv_error_message. Later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
