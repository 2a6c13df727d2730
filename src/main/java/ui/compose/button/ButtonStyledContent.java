/*
 * Captures the inputs of an initials button (size, selection, color, enabled state and the
 * initials text) and replays them into CalendarIconButtonKt.InitialsButtonContent$lambda$1 each
 * time Compose invokes it with a Composer and flags.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.theme.Dimens;

import kotlin.jvm.functions.Function2;

public final class ButtonStyledContent implements Function2 {
    public final /* synthetic */ float size;
    public final /* synthetic */ boolean selected;
    /**
     * Packed color value held as a long and passed through untouched.
     */
    public final /* synthetic */ long color;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ String initials;

    public /* synthetic */ ButtonStyledContent(float size, long color, String initials, boolean selected, boolean enabled) {
        Dimens dimens = Dimens.INSTANCE;
        Dimens dimens2 = Dimens.INSTANCE;
        this.size = size;
        this.selected = selected;
        this.color = color;
        this.enabled = enabled;
        this.initials = initials;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Dimens dimens = Dimens.INSTANCE;
        Dimens dimens2 = Dimens.INSTANCE;
        Composer composer = (Composer) p0;
        // Unboxing throws NullPointerException if the flags argument is null.
        int intValue = (Integer) p1;
        return CalendarIconButtonKt.InitialsButtonContent$lambda$1(this.size, this.selected, this.color, this.enabled, this.initials, composer, intValue);
    }
}
