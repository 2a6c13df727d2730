/*
 * Adapts a Compose content lambda taking a Composer and an Integer into a call to one of three
 * bottom-sheet item composables, chosen by variant. All three receive the same stored icon, text,
 * modifier, enabled flag and click handler, plus the stored changed and defaults flags exactly as
 * captured. The lambda returns whatever the chosen composable returns.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;

import app.ui.bottomsheet.BottomSheetActionKt;
import app.ui.bottomsheet.DeleteActionBottomSheetKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBinderLambda implements Function2 {
    // Selects which composable body runs.
    public final int variant;
    public final Function2 icon;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Compose changed-flags captured when the lambda was built; they are passed through as is and
     * not recomputed on each call.
     */
    public final int changed;
    public final int defaults;

    public ComposeBinderLambda(Function2 icon, String text, Modifier modifier, boolean enabled, Function0 onClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return PlayerQueueBottomSheet.callItem(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer, this.changed, this.defaults);
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return DeleteActionBottomSheetKt.ItemUpdatingFlags(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer, this.changed, this.defaults);
            }
            // Any variant other than 0 or 1, including negative values, lands here.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return BottomSheetActionKt.BottomSheetAction(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer, this.changed, this.defaults);
            }
        }
    }
}
