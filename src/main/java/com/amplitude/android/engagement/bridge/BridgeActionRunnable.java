/*
 * Wraps one of three bridge callbacks as a Runnable so it can be posted elsewhere; the kind fixed
 * at construction picks the static helper that receives the stored target.
 */
package com.amplitude.android.engagement.bridge;

import android.view.View;

import com.amplitude.quickjs.wrapper.QuickJSContext;

/**
 * Void runnable for bridge operations.
 * kind: 0 = view callback, 1 = simulation bridge callback, any other value = context callback.
 */
public final class BridgeActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public BridgeActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                NudgeServicesKt$createNudgeServices$3.a((View) target);
                break;
            case 1:
                SimulationBridge$registerWithContext$1.f((SimulationBridge) target);
                break;
            default:
                // Any kind other than 0 or 1, such as 2 or -1, lands here, so the target must then
                // be a QuickJSContext or the cast throws ClassCastException when run.
                ContextManager.f((QuickJSContext) target);
                break;
        }
    }
}
