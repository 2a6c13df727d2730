/*
 * Closure that captures eight button arguments and replays them: invoke casts its first argument
 * to Composer and unboxes the second as an int, then passes all of them to
 * LiskovIconButtons.secondaryIconButton and returns its result.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ButtonComposable implements Function2 {
    public final Function0 content;
    public final Modifier theme;
    public final float width;
    public final boolean enabled;
    public final long seed;
    public final float startPadding;
    public final float endPadding;
    public final Function2 block;

    public ButtonComposable(Function0 content, Modifier theme, float width, boolean enabled, long seed, float startPadding, float endPadding, Function2 block) {
        this.content = content;
        this.theme = theme;
        this.width = width;
        this.enabled = enabled;
        this.seed = seed;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.block = block;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A second argument that is not a Number throws ClassCastException; the int is passed on
        // as given, with no flag bits added.
        return LiskovIconButtons.secondaryIconButton(this.content, this.theme, this.width, this.enabled, this.seed, this.startPadding, this.endPadding, this.block, (Composer) obj, ((Number) obj2).intValue());
    }
}
