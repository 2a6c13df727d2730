/*
 * Captures a PlayPauseState with an icon width and a packed long tint. When Compose invokes it,
 * the lambda forwards them, together with the Composer and changed flags, to
 * PlayPauseButtons.tintedIconContent.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ParamsLambda2 implements Function2 {
    public final PlayPauseState owner;
    public final float width;
    public final long tint;

    public ParamsLambda2(PlayPauseState owner, float width, long tint) {
        this.owner = owner;
        this.width = width;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Integer.
        int changed = (Integer) obj2;
        return PlayPauseButtons.tintedIconContent(owner, this.width, this.tint, composer, changed);
    }
}
