/*
 * Binds a download widget made of three nested ConstraintLayout containers together with two
 * icons, four text views, a stop view and a circular progress bar. bind finds all eleven child
 * views from the single root, in declaration order, and stores them in final fields through the
 * private constructor. Every lookup starts from the root, so views inside the nested containers
 * are found the same way as the containers themselves. The binding keeps no record of which view
 * sits in which container.
 */
package com.priraro.lamarr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.priraro.lamarr.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ViewDownloadProgressTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, not ImageView as in ViewDownloadProgressBinding. Callers get only View
   * methods, such as listeners and visibility, unless they cast.
   */
  @NonNull
  public final View btnStop;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEditionDownloaded;

  @NonNull
  public final TextView txtEditionDownload;

  @NonNull
  public final TextView txtEditionDownloaded;

  @NonNull
  public final TextView txtEditionDownloadedDelete;

  @NonNull
  public final TextView txtStopEditionDownload;

  @NonNull
  public final ConstraintLayout viewDownloadEditionState;

  @NonNull
  public final ConstraintLayout viewEditionDownloaded;

  @NonNull
  public final ConstraintLayout viewProgressStopDownloadState;

  /**
   * Private; the root and eleven views arrive in the order bind finds them. Several parameters
   * share a type (four TextViews, three ConstraintLayouts), so the compiler cannot catch arguments
   * passed in swapped positions.
   */
  private ViewDownloadProgressTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnStop, @NonNull CircularProgressBar circularProgressBar,
      @NonNull ImageView ivDownload, @NonNull ImageView ivEditionDownloaded,
      @NonNull TextView txtEditionDownload, @NonNull TextView txtEditionDownloaded,
      @NonNull TextView txtEditionDownloadedDelete, @NonNull TextView txtStopEditionDownload,
      @NonNull ConstraintLayout viewDownloadEditionState,
      @NonNull ConstraintLayout viewEditionDownloaded,
      @NonNull ConstraintLayout viewProgressStopDownloadState) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.circularProgressBar = circularProgressBar;
    this.ivDownload = ivDownload;
    this.ivEditionDownloaded = ivEditionDownloaded;
    this.txtEditionDownload = txtEditionDownload;
    this.txtEditionDownloaded = txtEditionDownloaded;
    this.txtEditionDownloadedDelete = txtEditionDownloadedDelete;
    this.txtStopEditionDownload = txtStopEditionDownload;
    this.viewDownloadEditionState = viewDownloadEditionState;
    this.viewEditionDownloaded = viewEditionDownloaded;
    this.viewProgressStopDownloadState = viewProgressStopDownloadState;
  }

  @NonNull
  public static ViewDownloadProgressTextBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eleven searches, so after a break it holds the ID of the first
    // missing view.
    int id;
    missingId: {
      id = R.id.btn_stop;
      View btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_edition_downloaded;
      ImageView ivEditionDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ivEditionDownloaded == null) {
        break missingId;
      }

      id = R.id.txt_edition_download;
      TextView txtEditionDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtEditionDownload == null) {
        break missingId;
      }

      id = R.id.txt_edition_downloaded;
      TextView txtEditionDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (txtEditionDownloaded == null) {
        break missingId;
      }

      id = R.id.txt_edition_downloaded_delete;
      TextView txtEditionDownloadedDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtEditionDownloadedDelete == null) {
        break missingId;
      }

      id = R.id.txt_stop_edition_download;
      TextView txtStopEditionDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtStopEditionDownload == null) {
        break missingId;
      }

      id = R.id.view_download_edition_state;
      // The containers are searched from the root just like the leaf views, because
      // findChildViewById looks through all descendants. The order of lookups therefore does not
      // depend on nesting.
      ConstraintLayout viewDownloadEditionState = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadEditionState == null) {
        break missingId;
      }

      id = R.id.view_edition_downloaded;
      ConstraintLayout viewEditionDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (viewEditionDownloaded == null) {
        break missingId;
      }

      id = R.id.view_progress_stop_download_state;
      ConstraintLayout viewProgressStopDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressStopDownloadState == null) {
        break missingId;
      }

      // The cast applies only to the outer root. A root of another class throws ClassCastException
      // even after all eleven lookups have succeeded.
      return new ViewDownloadProgressTextBinding((ConstraintLayout) rootView, btnStop,
          circularProgressBar, ivDownload, ivEditionDownloaded, txtEditionDownload,
          txtEditionDownloaded, txtEditionDownloadedDelete, txtStopEditionDownload,
          viewDownloadEditionState, viewEditionDownloaded, viewProgressStopDownloadState);
    }
    // For example, if the first seven views exist but txt_stop_edition_download is absent, id
    // holds that ID and the three container lookups never run. The message then names
    // txt_stop_edition_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
