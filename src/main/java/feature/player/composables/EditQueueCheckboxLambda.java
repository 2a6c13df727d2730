/*
 * Replays the edit-queue checkbox composable when invoked with a Composer and an int. It uses the
 * editing and checked flags, change callback, position and change mask captured at construction.
 */
package feature.player.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditQueueCheckboxLambda
        implements Function2 {

    public final boolean isEditing;
    public final boolean isChecked;
    public final Function1 onCheckedChange;
    public final int position;
    public final int changed;

    public EditQueueCheckboxLambda(boolean z, boolean z2, Function1 function1, int i, int i2) {
        this.isEditing = z;
        this.isChecked = z2;
        this.onCheckedChange = function1;
        this.position = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the captured mask before updateChangedFlags, which forces the replayed
        // call to run. For example, a captured 2 becomes 3. The call passes no defaults mask.
        SelectWidgets.EditQueueCheckbox(this.isEditing, this.isChecked, this.onCheckedChange, this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
