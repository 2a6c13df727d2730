/*
 * Six callbacks: start, stop and resume, attach and bind with a Context, and CoreEvent delivery.
 */
package app.lifecycle;

import android.content.Context;

import core.events.CoreEvent;

public interface LifecycleCallbacks {

    void onStart();

    void onStop();

    void onAttach(Context context);

    void onBind(Context context);

    void onResume();

    void onEvent(CoreEvent event);
}
