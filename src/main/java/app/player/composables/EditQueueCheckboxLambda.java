/*
 * Re-runs SelectWidgetsKt.EditQueueCheckbox with the arguments captured at construction whenever
 * the composer restarts that scope. The incoming changed int is only unboxed and otherwise
 * ignored. The stored changedFlags get bit 1 set and pass through updateChangedFlags, while
 * defaultFlags go through unchanged.
 */
package app.player.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class EditQueueCheckboxLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final int index;
    public final Modifier modifier;
    /**
     * The changed mask of the earlier call; reusing it lets the restart keep that call's
     * per-argument change information.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public EditQueueCheckboxLambda(boolean z2, boolean z3, Function1 function1, int i2, Modifier modifier2, int i3, int i4) {
        this.checked = z2;
        this.enabled = z3;
        this.onCheckedChange = function1;
        this.index = i2;
        this.modifier = modifier2;
        this.changedFlags = i3;
        this.defaultFlags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        SelectWidgetsKt.EditQueueCheckbox(this.checked, this.enabled, this.onCheckedChange, this.index, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
