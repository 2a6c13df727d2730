/*
 * Extends the base cache handle with lifecycle hooks that each post work to the activity's UI
 * thread before calling the base implementation. Restore posts an AccountState runnable that
 * carries this task and the launch details (package, referrer, extras). Save and create post a
 * CallbackRunnable that makes the owning PrewarmController update. The owner field links those
 * runnables back to the controller.
 */
package ai.belmetor.core;

import android.app.Activity;
import android.os.Bundle;

import dispatch.AccountState;
import dispatch.CacheValueHandle;
import app.util3.ObfuscatedDelegateHolder;

import java.util.HashMap;

public final class ActivityPrewarmTaskImpl extends CacheValueHandle {

    /**
     * CallbackRunnable reaches the controller through this field when it runs on the UI thread.
     */
    public final PrewarmController owner;
    public final Activity activity;
    public final String packageName;
    public final String referrer;
    public final HashMap extras;

    public ActivityPrewarmTaskImpl(PrewarmController inCallActivityController,
                                   ObfuscatedDelegateHolder sessionListeners,
                                   Activity activity,
                                   String packageName,
                                   String referrer,
                                   HashMap callAppDeps
    ) {
        super(sessionListeners, 18);
        this.activity = activity;
        this.packageName = packageName;
        this.referrer = referrer;
        this.extras = callAppDeps;
        this.owner = inCallActivityController;
    }

    @Override
    public final void onRestore(Bundle persistedState) {
        String referrer = this.referrer;
        HashMap extras = this.extras;
        Activity activity = this.activity;
        String packageName = this.packageName;
        // AccountState receives this task itself, so the posted work can reach owner and the other
        // fields. The base onRestore runs right after posting, without waiting for it.
        activity.runOnUiThread(new AccountState(this, activity, packageName, referrer, extras));
        super.onRestore(persistedState);
    }

    @Override
    public final void onSave(Bundle persistedState) {
        // Index 1 marks save and index 0 marks create, although CallbackRunnable handles both the
        // same way.
        activity.runOnUiThread(new CallbackRunnable(this, 1));
        super.onSave(persistedState);
    }

    @Override
    public final void onCreate(Bundle persistedState) {
        // Posting comes first, so the controller update may happen after the base onCreate has
        // returned.
        activity.runOnUiThread(new CallbackRunnable(this, 0));
        super.onCreate(persistedState);
    }

}
