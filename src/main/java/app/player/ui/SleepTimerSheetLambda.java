/*
 * Captures the arguments of one SleepTimerBottomSheetItem call so it can be re-run with a composer
 * and a flag object. invoke ignores the flag object's value, sets bit 0 on the captured changed
 * value before updateChangedFlags, passes defaultFlags as given and returns Unit.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import playback.SleepTimerOption;

public final class SleepTimerSheetLambda implements Function2 {
    public final SleepTimerOption option;
    public final boolean selected;
    public final int index;
    public final int count;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    public SleepTimerSheetLambda(SleepTimerOption option, boolean selected, int index, int count, Function0 onClick,
            Modifier modifier, int changed, int defaultFlags) {
        this.option = option;
        this.selected = selected;
        this.index = index;
        this.count = count;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // Example: changed 6 becomes 7 before the update, so the item's group is forced to run
        // even if its inputs look unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SleepTimerBottomSheetKtKt.SleepTimerBottomSheetItem(this.option, this.selected, this.index, this.count, this.onClick, this.modifier, composer, changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
