/*
 * Writes injected objects straight into a DownloadProgressView's fields; each method sets one
 * field, does no null check, and overwrites any earlier value.
 */
package com.priraro.lamarr.features;

import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor;

public final class DownloadProgressView_MembersInjector {
  public static void injectNetworkMonitor(DownloadProgressView instance,
      NetworkConnectivityMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectDownloadProgressViewPresenter(DownloadProgressView instance,
      DownloadProgressViewContract.Presenter downloadProgressViewPresenter) {
    instance.downloadProgressViewPresenter = downloadProgressViewPresenter;
  }
}
