/*
 * Hosts the React Native app under the component name "Lamarr" and forwards lifecycle events to a
 * MainViewModel: creation, destruction, every incoming intent and configuration changes. The
 * nested delegate builds the root view with the Fabric renderer and concurrent root turned off.
 */
package com.priraro.lamarr;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;

public class MainActivity extends ReactActivity {
  private MainViewModel mainViewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A ViewModelProvider scoped to this activity returns the same view model when the activity is
    // recreated, so its state outlives configuration changes.
    mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    mainViewModel.onActivityCreated();
    Intent intent = getIntent();
    mainViewModel.processIntent(intent);
    // The one-time setup runs only when the view model reports a first open.
    if (mainViewModel.onMainActivityFirstOpen()) {
      mainViewModel.initOneTrust(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mainViewModel.onActivityDestroyed();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Later intents delivered to the running activity go through the same processIntent path as
    // the launch intent.
    mainViewModel.processIntent(intent);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    mainViewModel.generateNewApp();
  }


  public static class MainActivityDelegate extends ReactActivityDelegate {
    public MainActivityDelegate(ReactActivity activity, String mainComponentName) {
      super(activity, mainComponentName);
    }

    @Override
    public ReactRootView createRootView() {
      ReactRootView reactRootView = new ReactRootView(getContext());
      // The Fabric renderer is disabled.
      reactRootView.setIsFabric(false);
      return reactRootView;
    }

    @Override
    public boolean isConcurrentRootEnabled() {
      // Concurrent Root is disabled.
      return false;
    }
  }

  /** Returns the name of the main component registered from JavaScript. This is used to schedule rendering of the component. */
  @Override
  public String getMainComponentName() {
    return "Lamarr";
  }

  @Override
  public ReactActivityDelegate createReactActivityDelegate() {
    return new MainActivityDelegate(this, getMainComponentName());
  }
}
