/*
 * On restore, posts a prewarm runnable built from the stored activity and launch details to that
 * activity's UI thread, then defers to the base handle.
 */
package ai.belmetor.core;

import android.app.Activity;
import android.os.Bundle;

import dispatch.CacheValueHandle;
import prewarm.ActivityPreCreatedTask;
import app.util3.ObfuscatedDelegateHolder;

import java.util.HashMap;

public final class ActivityPrewarmTask extends CacheValueHandle {

    public final Activity activity;
    public final String packageName;
    public final String referrer;
    public final HashMap extras;

    @Override
    public final void onRestore(Bundle persistedState) {
        Activity activity = this.activity;
        String packageName = this.packageName;
        String referrer = this.referrer;
        HashMap extras = this.extras;
        // The fields are copied into locals and handed to the runnable. runOnUiThread runs it at
        // once when already on the UI thread and queues it otherwise, so the base onRestore below
        // may finish before the runnable does.
        activity.runOnUiThread(new ActivityPreCreatedTask(activity, packageName, referrer, extras, 16));

        super.onRestore(persistedState);
    }

    public ActivityPrewarmTask(
            PrewarmController prewarmController,
            ObfuscatedDelegateHolder sessionListeners,
            Activity activity,
            String packageName,
            String referrer,
            HashMap callAppDeps
    ) {
        // The base handle gets the listener holder and the constant 18, the same pair
        // ActivityPrewarmTaskImpl passes.
        super(sessionListeners, 18);
        this.activity = activity;
        this.packageName = packageName;
        this.referrer = referrer;
        this.extras = callAppDeps;
    }
}
