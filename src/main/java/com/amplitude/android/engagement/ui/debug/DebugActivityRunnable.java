package com.amplitude.android.engagement.ui.debug;

import android.app.Activity;

/**
 * Runnable that passes an activity to the debug overlay manager.
 * mode: 0 = DebugOverlayManager.d, any other value = the activity monitor listener.
 */
public final class DebugActivityRunnable implements Runnable {
    public final DebugOverlayManager manager;
    /**
     * The activity stays referenced for as long as this runnable is.
     */
    public final Activity activity;
    public final int mode;

    public DebugActivityRunnable(DebugOverlayManager manager, Activity activity, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 0 calls d on the manager. Every other value goes to the activity monitor listener
        // with the same activity.
        if (mode == 0) {
            DebugOverlayManager.d(manager, activity);
        } else {
            DebugOverlayManager$activityMonitorListener$1.a(manager, activity);
        }
    }
}
