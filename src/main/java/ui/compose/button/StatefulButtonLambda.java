/*
 * Captures the arguments of a StatefulButton call so the runtime can invoke it later with a
 * Composer and changed flags. Both are forwarded unchanged, together with the captured values, to
 * CalendarIconButtonKt.StatefulButton, and its result is returned.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.ui.theme.AppDimens;
import kotlin.jvm.functions.Function2;

public final class StatefulButtonLambda implements Function2 {
    public final float $cornerRadius;
    public final long color;
    public final boolean enabled;
    public final String label;
    public final boolean selected;

    /**
     * Parameters arrive as cornerRadius, color, label, enabled, selected but are passed on as
     * cornerRadius, enabled, color, selected, label. Keep both orders in mind when editing either
     * side.
     */
    public StatefulButtonLambda(float cornerRadius, long color, String label, boolean enabled, boolean selected) {
        AppDimens dimens = AppDimens.INSTANCE;
        AppDimens otherDimens = AppDimens.INSTANCE;
        this.$cornerRadius = cornerRadius;
        this.enabled = enabled;
        this.color = color;
        this.selected = selected;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        AppDimens dimens = AppDimens.INSTANCE;
        AppDimens otherDimens = AppDimens.INSTANCE;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        return CalendarIconButtonKt.StatefulButton(this.$cornerRadius, this.enabled, this.color, this.selected, this.label, composer, changed);
    }
}
