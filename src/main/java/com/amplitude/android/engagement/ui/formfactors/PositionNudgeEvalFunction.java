package com.amplitude.android.engagement.ui.formfactors;

import com.amplitude.quickjs.wrapper.JSCallFunction;

/**
 * Stateless JSCallFunction used while positioning an anchored nudge.
 */
public final class PositionNudgeEvalFunction implements JSCallFunction {
    /**
     * Holds no state, so one instance can serve every call.
     */
    @Override
    public Object call(Object[] args) {
        return PinViewKt$AnchoredContentForTargetRect$positionNudge$2$2.e(args);
    }
}
