/*
 * Provider that builds a new MainViewModel on every get() call, while create() returns one shared
 * factory held in a holder class that is loaded on first use.
 */
package com.priraro.lamarr;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Provider<MainViewModel> {
  @Override
  public MainViewModel get() {
    return newInstance();
  }

  public static MainViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainViewModel newInstance() {
    return new MainViewModel();
  }

  public static final class InstanceHolder {
    private static final MainViewModel_Factory INSTANCE = new MainViewModel_Factory();
  }
}
