/*
 * Deferred call to one of four shape composables, replayed when Compose invokes it with a Composer
 * and an Integer. Variant 0 calls EditQueueCheckboxKt.SemiCircleBackground_6a0pyJM, and 1, 2 and
 * any other value call the expanded left triangle, right column and left column shapes in
 * EventDetailPositionKt. Every branch sets the lowest bit of changed, passes it through
 * updateChangedFlags and returns Unit.INSTANCE.
 */
package app.insider2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import insider.event.EventDetailPositionKt;

public final class ShapeComposableLambda implements Function2 {
    public final int variant;
    public final int changed;
    public final int defaults;
    public final float primarySize;
    public final float secondarySize;
    public final Modifier modifier;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The second argument is cast to Integer and unboxed but its value is not used, so
                // a non-Integer argument throws ClassCastException.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only this branch passes the first float before the Modifier, and the others put
                // the Modifier first.
                EditQueueCheckboxKt.SemiCircleBackground_6a0pyJM(this.primarySize, this.modifier, this.secondarySize, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                EventDetailPositionKt.ExpandedLeftTriangleShape_WMci_g0(this.modifier, this.primarySize, this.secondarySize, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                EventDetailPositionKt.ExpandedRightColumnShape_WMci_g0(this.modifier, this.primarySize, this.secondarySize, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                EventDetailPositionKt.ExpandedLeftColumnShape_WMci_g0(this.modifier, this.primarySize, this.secondarySize, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public ShapeComposableLambda(float f, Modifier modifier, float f2, int i, int i2) {
        this.variant = 0;
        this.primarySize = f;
        this.modifier = modifier;
        this.secondarySize = f2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The caller chooses the variant: 1 and 2 select the triangle and the right column, 0 still
     * selects the semicircle, and any other value selects the left column shape.
     */
    public ShapeComposableLambda(Modifier modifier, float f, float f2, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier;
        this.primarySize = f;
        this.secondarySize = f2;
        this.changed = i;
        this.defaults = i2;
    }
}
