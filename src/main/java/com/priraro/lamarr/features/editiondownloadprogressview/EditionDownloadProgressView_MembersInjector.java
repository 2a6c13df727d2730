/*
 * Writes the presenter and network monitor straight into an EditionDownloadProgressView's fields,
 * with no null check; a repeated call replaces the earlier value.
 */
package com.priraro.lamarr.features.editiondownloadprogressview;

import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor;

public final class EditionDownloadProgressView_MembersInjector {
  public static void injectPresenter(EditionDownloadProgressView instance,
      EditionDownloadProgressViewContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNetworkMonitor(EditionDownloadProgressView instance,
      NetworkConnectivityMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }
}
