/*
 * Holds the arguments of one EventDetailBackground call so that Compose can run that call again
 * when its recompose scope restarts. The constructor captures the index, modifier, alpha,
 * visibility and two flag words. invoke casts its first argument to Composer, ignores the second,
 * and forwards every value unchanged except the changed flags.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class EventDetailBackgroundLambda implements Function2 {
    public final int index;
    public final Modifier theme;
    public final float alpha;
    public final boolean visible;
    public final int changedFlags;
    public final int defaultFlags;

    public EventDetailBackgroundLambda(final int index, final Modifier theme, final float alpha, final boolean visible, final int changedFlags, final int defaultFlags) {
        this.index = index;
        this.theme = theme;
        this.alpha = alpha;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Bit 0x1 is ORed in before updateChangedFlags so the repeated call is treated as forced
        // and runs its body instead of skipping. defaultFlags goes through as stored.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        EventDetailBackgroundKt.EventDetailBackground_7xx6acU(this.index, this.theme, this.alpha, this.visible, (Composer) o, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
