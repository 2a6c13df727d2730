/*
 * Draws a label and an int level through one of two renderers, chosen by a kind that the
 * constructor's parameter order fixes.
 */
package app.content;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import player.unified.component.PlayerModeButtonKt;

public final class LabelContent implements Function3 {
    /**
     * 1 from the (int, String) constructor, 0 from the (String, int) constructor.
     */
    public final int kind;
    public final int level;
    public final String label;

    public LabelContent(int level, String label) {
        kind = 1;
        this.level = level;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    t0_2 scope = (t0_2) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Kind 0 passes the label before the level, matching
                    // invokeTextInfoActionIconContent's parameter order.
                    return MiveViaCoversKt.invokeTextInfoActionIconContent(label, level, scope, composer, intValue);
                }
            default:
                {
                    // Kind 1 casts the scope to RowScope and kind 0 casts it to t0_2. Passing the
                    // other scope type throws ClassCastException.
                    RowScope scope = (RowScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Kind 1 passes the level first, as modeLabelContent expects; the result of
                    // either renderer is returned as is.
                    return PlayerModeButtonKt.modeLabelContent(level, label, scope, composer, intValue);
                }
        }
    }

    /**
     * Swapping argument order at a call site switches both the renderer and the expected scope
     * type.
     */
    public LabelContent(String label, int level) {
        kind = 0;
        this.label = label;
        this.level = level;
    }
}
