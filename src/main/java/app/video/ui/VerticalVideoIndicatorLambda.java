/*
 * Re-invokes one of three composables with the stored boolean, the stored rm.t value and two flag
 * words, using the Composer it is given, and chooses the composable by kind. Kind 0 calls
 * VerticalVideoPlayerLoadingIndicator and returns Unit. Kind 1 and any other kind forward to
 * AuthDebugScreenKt and return whatever that call returns.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import auth.debug.AuthDebugScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VerticalVideoIndicatorLambda implements Function2 {
    public final int kind;
    public final boolean showIndicator;
    public final rm.t modifier;
    public final int changedFlags;
    public final int changedFlags2;

    public VerticalVideoIndicatorLambda(boolean inVideoSurface, rm.t modifierValue, int changedValue, int changedValue2, int i) {
        this.kind = i;
        this.showIndicator = inVideoSurface;
        this.modifier = modifierValue;
        this.changedFlags = changedValue;
        this.changedFlags2 = changedValue2;
    }

    @Override
    public final Object invoke(Object composerValue, Object intValue) {
        int i = this.kind;
        Composer composer = (Composer) composerValue;
        Integer uxState = (Integer) intValue;
        switch (i) {
            case 0:
                // The Integer argument's value is not used; unboxing only throws
                // NullPointerException if it is null.
                uxState.intValue();
                // Only kind 0 sets the lowest bit of the first flag word and runs it through
                // updateChangedFlags; the second word, and both words in the other kinds, are
                // passed on unchanged.
                int changedv3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                VerticalVideoPlayerScreenKt.VerticalVideoPlayerLoadingIndicator(showIndicator, modifier, composer, changedv3, changedFlags2);
                return Unit.INSTANCE;
            case 1:
                // getClass throws if the Integer is null; this is the only use of it in kinds 1
                // and 2.
                uxState.getClass();
                return AuthDebugScreenKt.invokeLoggedInData(showIndicator, modifier, composer, changedFlags, changedFlags2);
            default:
                uxState.getClass();
                return AuthDebugScreenKt.invokeBooleanIcon(showIndicator, modifier, composer, changedFlags, changedFlags2);
        }
    }
}
