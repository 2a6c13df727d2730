/*
 * Forwards a Composer and an Integer index to one of three play-pause content functions, along
 * with the captured ListItemModel and Modifier. kind 0 selects primaryIconContent and 1 selects
 * secondaryIconContent. Any other value selects PlayPauseLargeIcons.largeSecondaryContent, and the
 * chosen function's result is returned.
 */
package app.ui.downloads;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class IconContentLambda implements Function2 {
    public final int kind;
    public final ListItemModel state;
    public final Modifier payload;

    public IconContentLambda(ListItemModel state, Modifier payload, int kind) {
        this.kind = kind;
        this.state = state;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object value, Object n) {
        int field = this.kind;
        Composer composer = (Composer) value;
        // Unboxing throws NullPointerException on a null n; otherwise the value is passed through
        // unchanged.
        int index = (Integer) n;
        return switch (field) {
            case 0 -> PlayPauseIcons.primaryIconContent(this.state, this.payload, composer, index);
            case 1 -> PlayPauseIcons.secondaryIconContent(this.state, this.payload, composer, index);
            default -> PlayPauseLargeIcons.largeSecondaryContent(this.state, this.payload, composer, index);
        };
    }
}
