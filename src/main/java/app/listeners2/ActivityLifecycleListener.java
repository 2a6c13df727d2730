/*
 * Callback for an activity's pause, resume and focus changes; each method is passed the activity.
 */
package app.listeners2;

import android.app.Activity;

public interface ActivityLifecycleListener extends BaseListener {

    void onActivityFocusChanged(Activity activity, boolean hasFocus);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
