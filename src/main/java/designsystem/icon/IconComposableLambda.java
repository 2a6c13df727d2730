/*
 * A Function2 taking a Composer and an integer that calls one of three icon composables again with
 * the stored modifier, label, size and masks; kind chooses the target. Each branch casts its two
 * arguments and does not use the integer's value. Branches 0 and 1 return Unit, while the default
 * branch returns whatever its callee returns.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import insider.event.InsiderStatusKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class IconComposableLambda implements Function2 {
    public final int $changed;
    public final int $default;
    public final String $label;
    public final float $size;
    // Selects which composable this lambda restarts
    public final int kind;
    public final Modifier $modifier;

    /**
     * This constructor always sets kind to 2, which selects the default branch. Its arguments come
     * size first, unlike the other constructor.
     */
    public IconComposableLambda(float f, String str, Modifier modifier2, int i, int i2) {
        this.kind = 2;
        this.$size = f;
        this.$label = str;
        this.$modifier = modifier2;
        this.$changed = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the force bit before updateChangedFlags adjusts the mask, so the
                // callee's shouldExecute is told to run rather than skip.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MinusCircleIconKt.MinusCircleIcon_6a0pyJM(this.$modifier, this.$label, this.$size, composer, iUpdateChangedFlags, this.$default);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                TwibIconKt.TwibIcon_6a0pyJM(this.$modifier, this.$label, this.$size, composer, iUpdateChangedFlags2, this.$default);
                return Unit.INSTANCE;
            }
            default: {
                // Unlike the other branches, this one passes the stored change mask on without the
                // force bit and returns the callee's result.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return InsiderStatusKt.invokeInsiderStatus(this.$size, this.$label, this.$modifier, composer, this.$changed, this.$default);
            }
        }
    }

    /**
     * kind 0 calls MinusCircleIcon, 1 calls TwibIcon, and any other value takes the default
     * branch.
     */
    public IconComposableLambda(Modifier modifier2, String str, float f, int i, int i2, int kind) {
        this.kind = kind;
        this.$modifier = modifier2;
        this.$label = str;
        this.$size = f;
        this.$changed = i;
        this.$default = i2;
    }
}
