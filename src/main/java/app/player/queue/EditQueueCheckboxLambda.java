package app.player.queue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Holds the arguments of an EditQueueCheckbox call so that Compose can run it again. Invoking it
 * with a Composer calls EditQueueCheckbox with the same checked, enabled, callback, position and
 * modifier values and returns Unit.
 */
public final class EditQueueCheckboxLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final int position;
    public final Modifier item;
    public final int changedFlags;
    public final int defaultFlags;

    public EditQueueCheckboxLambda(boolean checked, boolean enabled, Function1 onCheckedChange, int position, Modifier item, int changedFlags, int defaultFlags) {
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.position = position;
        this.item = item;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the lowest bit of the captured changed flags before updateChangedFlags
        // converts them. defaultFlags pass through unchanged, and the int argument to invoke is
        // ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Modifier modifier2 = item;
        EditQueueCheckboxKt.EditQueueCheckbox(checked, enabled, onCheckedChange, position, modifier2, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
