/*
 * Runs one of two DropdownMenuKt composables with the stored ActionCallback: variant 0 draws the
 * leading icon, and any other value draws the menu item content.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SwitchingComposable implements Function2 {
    public final int variant;
    public final ActionCallback $action;

    public SwitchingComposable(ActionCallback actionCallback, int i) {
        this.variant = i;
        this.$action = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The Integer argument is forwarded to the target; a second argument that is not an
        // Integer throws ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        ActionCallback actionCallback = this.$action;
        switch (i) {
            case 0:
                return DropdownMenuKt.renderLeadingIcon(actionCallback, composer, intValue);
            default:
                return DropdownMenuKt.renderMenuItemContent(actionCallback, composer, intValue);
        }
    }
}
