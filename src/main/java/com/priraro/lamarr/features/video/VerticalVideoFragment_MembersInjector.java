/*
 * Writes a VerticalVideoViewModel.Companion.Factory straight into a VerticalVideoFragment's
 * viewModelFactory field, with no null check.
 */
package com.priraro.lamarr.features.video;

import com.priraro.lamarr.features.video.viewmodel.VerticalVideoViewModel;

public final class VerticalVideoFragment_MembersInjector {
  public static void injectViewModelFactory(VerticalVideoFragment instance,
      VerticalVideoViewModel.Companion.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
