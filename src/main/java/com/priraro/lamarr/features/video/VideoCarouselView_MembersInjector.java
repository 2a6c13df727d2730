/*
 * Assigns the presenter and the network connectivity monitor directly into a VideoCarouselView's
 * fields; neither method checks for null, and a later call overwrites the earlier value.
 */
package com.priraro.lamarr.features.video;

import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor;

public final class VideoCarouselView_MembersInjector {
  public static void injectPresenter(VideoCarouselView instance,
      VideoCarouselViewContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNetworkConnectivityMonitor(VideoCarouselView instance,
      NetworkConnectivityMonitor networkConnectivityMonitor) {
    instance.networkConnectivityMonitor = networkConnectivityMonitor;
  }
}
