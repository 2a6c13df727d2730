/*
 * Restart lambda that runs one of three composables again; each takes a callback, an int, a string
 * and a modifier, and mode picks which one. The long constructor takes the mode as its fourth int,
 * and the short one fixes mode 0 for ErrorMessageGeneric. Every branch unboxes the Integer
 * argument without using it and sets the lowest changed-flag bit before the call.
 */
package compose.error;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import feature.player.composables.PlayerSelectionFixedDisplayKt;

import app.player.queue.SelectionFixedDisplays;

import androidx.compose.ui.Modifier;

public final class ErrorMessageGenericWrapper implements Function2 {

    public final int mode;

    public final int first;

    public final String text;

    public final Modifier modifier;

    public final Function0 action;

    public final int changed;

    public final int changed2;

    /**
     * The argument order differs from the fields: i1 and i2 become changed and changed2, and i3
     * becomes the mode.
     */
    public ErrorMessageGenericWrapper(int i, int i1, int i2, int i3, String text, Function0 action, Modifier Modifier) {
        this.mode = i3;
        this.action = action;
        this.first = i;
        this.text = text;
        this.modifier = Modifier;
        this.changed = i1;
        this.changed2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 generic error message, 1 the player selection display from the composables package,
        // any other value the one in SelectionFixedDisplays.
        switch (this.mode) {
            case 0:
                int intValue = ((Integer) obj2).intValue();
                Function0 function0 = action;
                Modifier Modifier = modifier;
                String str = text;
                Composer composer = (Composer) obj;
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // ErrorMessageGeneric takes the int and modifier before the text and action, while
                // both player branches take the action first.
                ErrorMessageKt.ErrorMessageGeneric(this.first, Modifier, str, function0, composer, iUpdateChangedFlags, this.changed2);
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Integer) obj2).intValue();
                Function0 function02 = action;
                Modifier Modifier22 = modifier;
                String str2 = text;
                PlayerSelectionFixedDisplayKt.PlayerSelectionFixedDisplay(function02, this.first, str2, Modifier22, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            default:
                int intValue3 = ((Integer) obj2).intValue();
                Function0 function03 = action;
                Modifier Modifier23 = modifier;
                String str3 = text;
                int i = this.changed;
                int i2 = this.changed2;
                SelectionFixedDisplays.PlayerSelectionFixedDisplay(function03, this.first, str3, Modifier23, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                return Unit.INSTANCE;
        }
    }

    /**
     * The three trailing ints become first, changed and changed2, in that order.
     */
    public ErrorMessageGenericWrapper(String str, Function0 function0, Modifier Modifier, int i, int i2, int i3) {
        this.mode = 0;
        this.first = i;
        this.modifier = Modifier;
        this.text = str;
        this.action = function0;
        this.changed = i2;
        this.changed2 = i3;
    }
}
