/*
 * Captures everything one sleep-timer bottom-sheet row needs: the option, whether it is selected,
 * its position, the item count, the click handler and the modifier. It also holds Compose's
 * changed and defaults masks, so the row can be invoked again with a new Composer. invoke always
 * calls SleepTimerItemKt.SleepTimerBottomSheetItem and returns Unit.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.model.Option;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SleepTimerItemLambda implements Function2 {
    public final Option option;
    public final boolean selected;
    public final int position;
    public final int count;
    public final Function0 onClick;
    public final rm.t modifier;
    public final int changed;
    public final int defaults;

    public SleepTimerItemLambda(Option option, boolean selected, int position, int count, Function0 onClick, rm.t modifier, int changed, int defaults) {
        this.option = option;
        this.selected = selected;
        this.position = position;
        this.count = count;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces the row to recompose, and the defaults mask is passed through untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SleepTimerItemKt.SleepTimerBottomSheetItem(this.option, this.selected, this.position, this.count, this.onClick, this.modifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
