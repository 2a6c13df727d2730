package com.amplitude.android.engagement.bridge;

import com.amplitude.android.engagement.AmplitudeEngagementImpl;
import com.amplitude.android.engagement.types.Nudge;
import com.amplitude.android.engagement.types.SimulationContext;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that dispatches an action with a data argument.
 * kind: 0 = nudge callback on the engagement instance, 1 = simulation context callback,
 * 2 = simulation string callback, any other value = string callback with a Kotlin function.
 */
public final class BridgeDispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * Kind comes first here, unlike BridgeActionRunnable, where the target comes first.
     */
    public BridgeDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Both target and argument are cast per kind. A mismatch shows up as ClassCastException
        // only when run.
        switch (kind) {
            case 0:
                NudgeServicesKt$createNudgeServices$5.a((AmplitudeEngagementImpl) target, (Nudge) argument);
                break;
            case 1:
                SimulationBridge$registerWithContext$1.e((SimulationBridge) target, (SimulationContext) argument);
                break;
            case 2:
                SimulationBridge$registerWithContext$1.a((SimulationBridge) target, (String) argument);
                break;
            // The roles flip here: the argument is the string and the target is the Kotlin
            // function.
            default:
                NudgeServicesKt.a((String) argument, (Function1) target);
                break;
        }
    }
}
