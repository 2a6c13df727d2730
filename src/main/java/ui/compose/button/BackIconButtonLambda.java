/*
 * Captures the arguments of one BackIconButton_yrwZFoE call so the composer can replay it when
 * that button's scope recomposes. invoke forwards them in the callee's order with the composer it
 * is given. It ORs in bit 0, the force flag in this package's composables, so the replay runs
 * instead of skipping. defaultFlags is passed unchanged, so omitted arguments take their defaults
 * again, and the second argument of invoke is not read.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackIconButtonLambda implements Function2 {
    public final boolean enabled;
    public final String contentDescription;
    public final long tint;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public BackIconButtonLambda(Function0 onClick, Modifier modifier, boolean enabled,
                                 String contentDescription, long tint, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.contentDescription = contentDescription;
        this.tint = tint;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intFlags) {
        BackButtons.BackIconButton_yrwZFoE(this.onClick, this.modifier,
                this.enabled, this.contentDescription, this.tint,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
