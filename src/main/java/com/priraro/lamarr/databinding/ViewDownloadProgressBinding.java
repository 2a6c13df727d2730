/*
 * Groups the views of a download control: a download icon, a menu icon, a stop button, a circular
 * progress bar and a ConstraintLayout Group, all under a ConstraintLayout root. Instances come
 * only from bind. It looks up each child in the order the fields are declared and passes them to
 * the private constructor. There is no inflate and no getRoot, so callers inflate the layout
 * themselves and keep their own reference to the root view.
 */
package com.priraro.lamarr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ViewDownloadProgressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references rather than drawing
   * anything itself, so changing this one shows or hides those views together.
   */
  @NonNull
  public final Group groupProgressView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMenu;

  private ViewDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnStop, @NonNull CircularProgressBar circularProgressBar,
      @NonNull Group groupProgressView, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMenu) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.circularProgressBar = circularProgressBar;
    this.groupProgressView = groupProgressView;
    this.ivDownload = ivDownload;
    this.ivMenu = ivMenu;
  }

  @NonNull
  public static ViewDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_stop;
      ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      // The progress bar type comes from the CircularProgressBar library. If the view found under
      // this ID is of another class, the assignment throws ClassCastException.
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.group_progress_view;
      Group groupProgressView = ViewBindings.findChildViewById(rootView, id);
      if (groupProgressView == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      return new ViewDownloadProgressBinding((ConstraintLayout) rootView, btnStop,
          circularProgressBar, groupProgressView, ivDownload, ivMenu);
    }
    // The failing lookup's ID is turned into its resource name for the message. Because lookups
    // stop at the first null, each call reports only one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
