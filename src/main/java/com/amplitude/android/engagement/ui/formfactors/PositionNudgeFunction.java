package com.amplitude.android.engagement.ui.formfactors;

import androidx.compose.runtime.MutableState;

import com.amplitude.quickjs.wrapper.JSCallFunction;

/**
 * JSCallFunction used while positioning an anchored nudge; updates the given state.
 */
public final class PositionNudgeFunction implements JSCallFunction {
    public final MutableState state;

    public PositionNudgeFunction(MutableState state) {
        this.state = state;
    }

    @Override
    public Object call(Object[] args) {
        // Every call receives the same MutableState instance that was given at construction.
        return PinViewKt$AnchoredContentForTargetRect$positionNudge$2$2.a(state, args);
    }
}
