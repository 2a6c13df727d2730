/*
 * Captures the arguments of one InsiderOnboardingProgressBar call so that call can be repeated
 * later with only a Composer and a changed value supplied; invoke replays the stored paddings,
 * modifier, colors and flags.
 */
package app.onboarding.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ProgressBarLambda implements Function2 {
    public final float startPadding;
    public final float endPadding;
    public final Modifier progressState;
    public final long activeColor;
    public final long trackColor;
    public final int changedFlags;
    public final int defaultFlags;

    public ProgressBarLambda(float startPadding, float endPadding, Modifier progressState, long activeColor, long trackColor, int changedFlags, int defaultFlags) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.progressState = progressState;
        this.activeColor = activeColor;
        this.trackColor = trackColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The incoming changed value is read but not used, so each repeat uses the flags recorded when
     * this object was built.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedValue) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedValue).intValue();
        // OR-ing in 1 sets bit 0, which makes the callee run rather than skip, while defaultFlags
        // passes unchanged so the same parameters keep their defaults.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        InsiderOnboardingAcquisitionShellKt.InsiderOnboardingProgressBar_WSOZc8o(startPadding, endPadding, progressState, activeColor, trackColor, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
