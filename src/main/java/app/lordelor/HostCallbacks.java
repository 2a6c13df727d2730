/*
 * Callbacks a host gets across its lifecycle, from Context attach through start, stop and insets
 * events to destroy.
 */
package app.lordelor;

import android.content.Context;

import sdk.SdkEvent;

public interface HostCallbacks {
    public void onAttach(Context context);

    public void onDetach(Context context);

    public void onStart();

    public void onStop();

    public void onInsetsChanged(SdkEvent sdkEvent);

    public void onDestroy();
}
