/*
 * Adapts a selection divider composable to Function2 and captures two flags and a changed-flags
 * integer. Variant 0 calls showSelectionListDivider with the flags as stored. Any other variant
 * sets bit 0, normalizes the flags with updateChangedFlags and then calls SelectionListDivider.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.queue.PlayerQueueComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionDividerLambda implements Function2 {
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changed;

    /**
     * Argument order differs from field order: the first int is the changed flags and the second
     * is the variant.
     */
    public SelectionDividerLambda(int i, int classId, boolean value_0, boolean value_1) {
        this.variant = classId;
        this.firstFlag = value_0;
        this.secondFlag = value_1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (i) {
            case 0:
                // getClass() only throws NullPointerException on a null second argument; its value
                // is otherwise ignored.
                integer.getClass();
                return PlayerScreenKt.showSelectionListDivider(this.firstFlag, this.secondFlag, composer, this.changed);
            default:
                integer.intValue();
                // OR-ing in 1 sets the lowest bit before normalization; with changed=4 the value
                // passed on is updateChangedFlags(5).
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerQueueComponents.SelectionListDivider(this.firstFlag, this.secondFlag, composer, changedInstance);
                return Unit.INSTANCE;
        }
    }
}
