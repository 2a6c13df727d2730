/*
 * Operations an implementation exposes for showing, dismissing, refreshing, reloading and
 * resetting a screen, setting its loading state and title, logging events, issuing data requests
 * with a callback and future, and transitioning between two Views.
 */
package app.core5;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Future;

import requests.RequestCallback;

public interface HostView {
    void attachView(WeakReference weakReference);

    void dismiss();

    AuthTokenExchangeEntryPoint getCurrentTab();

    ArrayList getItems();

    void logEvent(int i, String str, String str2, String str3);

    void onResume();

    void refresh();

    void reloadContent();

    void reset();

    void requestData(String str, String str2, RequestCallback callback, Future future);

    void setLoading(boolean loading);

    void setTitle(String str);

    void show();

    void transition(View view, View view2);
}
