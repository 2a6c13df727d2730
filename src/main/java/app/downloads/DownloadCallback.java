/*
 * Contract with a boolean check over a Uri, an e_2 and an auto dismiss flag, plus a dismissal
 * hook.
 */
package app.downloads;

import android.net.Uri;

import app.screenshot.e_2;

public interface DownloadCallback {
  boolean shouldHandle(Uri current, e_2 adTracker, boolean autoDismiss);
  void onDismiss();
}
