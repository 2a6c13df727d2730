/*
 * Restart block for a recomposition scope. It reruns LiveDot with the color, modifier, live flag
 * and flag words captured from the call that registered it, so the dot can recompose without its
 * caller.
 */
package app.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class LiveDotCanvasLambda implements Function2 {
    public final long color;
    public final Modifier modifier;
    public final boolean isLive;
    public final int changedFlags;
    public final int extraFlags;

    public LiveDotCanvasLambda(long color, Modifier modifier, boolean isLive, int changedFlags, int extraFlags) {
        this.color = color;
        this.modifier = modifier;
        this.isLive = isLive;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerParam, Object unusedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) unusedParam).intValue();
        // Bit 0 marks this as a forced rerun. LiveDot passes that bit to shouldExecute, and with
        // it set the masked flags can never equal 146, so the body is not skipped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        LiveDotComponent.LiveDot_KTwxG1Y(this.color, this.modifier, this.isLive, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
