/*
 * Replays one of four shape composables as a (Composer, int) callback. Id 0 draws a semicircle
 * background, and ids 1 to 3 draw expanded-layout triangle and column shapes. Each instance keeps
 * a modifier, two float dimensions and the change and default masks. invoke forces the low bit of
 * the change mask through updateChangedFlags and passes the default mask as stored.
 */
package cymedex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.insider.event.EventDetailHost;

import androidx.compose.ui.Modifier;

public final class SemiCircleShapeLambda implements Function2 {
    public final int lambdaId;
    /**
     * Passed first for id 0 but second, after the modifier, for ids 1 to 3; secondDimension always
     * comes last of the three.
     */
    public final float firstDimension;
    public final Modifier modifier;
    public final float secondDimension;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Always sets id 0, the semicircle case.
     */
    public SemiCircleShapeLambda(float f, Modifier modifier2, float f2, int i, int i2) {
        this.lambdaId = 0;
        this.firstDimension = f;
        this.modifier = modifier2;
        this.secondDimension = f2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The semicircle takes its arguments as firstDimension, modifier, secondDimension,
                // with the floats around the modifier.
                DefaultSearchState.SemiCircleBackground_6a0pyJM(this.firstDimension, this.modifier, this.secondDimension, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EventDetailHost.ExpandedLeftTriangleShape_WMci_g0(this.modifier, this.firstDimension, this.secondDimension, composer2, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EventDetailHost.ExpandedRightColumnShape_WMci_g0(this.modifier, this.firstDimension, this.secondDimension, composer3, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Id 3, and any other id besides 0, 1 and 2, draws the left column shape.
            default: {
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EventDetailHost.ExpandedLeftColumnShape_WMci_g0(this.modifier, this.firstDimension, this.secondDimension, composer4, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the id as its last argument and serves ids 1 to 3. Both constructors fill the same
     * fields, just from parameters in a different order.
     */
    public SemiCircleShapeLambda(Modifier modifier2, float f, float f2, int i, int i2, int i3) {
        this.lambdaId = i3;
        this.modifier = modifier2;
        this.firstDimension = f;
        this.secondDimension = f2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
