/*
 * Stores the icon, text, modifier, enabled flag, click handler and Compose masks for one action
 * row, so one class can stand in for three composables that share this exact parameter list. The
 * id picks the renderer: 0 uses ActionItemKt.actionItem, 1 uses
 * DeleteActionBottomSheetKt.deleteActionItem, and anything else uses
 * BottomSheetComponents.bottomSheetItem. Every branch passes the masks through unchanged and
 * returns the callee's result.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;

import app.ui.bottomsheet.BottomSheetComponents;
import app.ui.bottomsheet.DeleteActionBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposable implements Function2 {
    public final int id;
    public final Function2 icon;
    public final String text;
    public final rm.t modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * The last int is the branch id and comes after the changed mask and the defaults mask.
     * Swapping the trailing ints therefore selects a different row type without any compile error.
     */
    public SwitchableComposable(Function2 function2, String str, rm.t modifier, boolean z, Function0 function0, int i, int i2, int i3) {
        this.id = i3;
        this.icon = function2;
        this.text = str;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return ActionItemKt.actionItem(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer, this.changed, this.defaults);
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return DeleteActionBottomSheetKt.deleteActionItem(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer, this.changed, this.defaults);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return BottomSheetComponents.bottomSheetItem(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer, this.changed, this.defaults);
                }
        }
    }
}
