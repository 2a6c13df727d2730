/*
 * Captures size, onClick, modifier, enabled and state values and replays them as a two-argument
 * function of a Composer and an Integer. The constructor used fixes the route. The one taking size
 * first sets kind 0 and reaches PlayPauseButtons.iconButtonContent. The one taking onClick first
 * sets kind 1 and reaches inverseIconButtonContent.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonBindingInvoker implements Function2 {
    /**
     * Only the constructors set this, to 0 or 1; invoke sends every value other than 0 to the
     * inverse route.
     */
    public final int kind;
    public final float size;
    public final Function0 onClick;
    public final rm.t modifier;
    public final boolean enabled;
    public final PlayPauseState state;

    public ButtonBindingInvoker(float size, Function0 onClick, rm.t modifier, boolean enabled, PlayPauseState state) {
        this.kind = 0;
        this.size = size;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Either cast throws ClassCastException on a wrong type, and unboxing a null
                // second argument throws NullPointerException before any content runs.
                int intValue = (Integer) obj2;
                return PlayPauseButtons.iconButtonContent(
                        size,
                        onClick,
                        modifier,
                        enabled,
                        state,
                        composer,
                        intValue
                );
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return PlayPauseButtons.inverseIconButtonContent(
                        size,
                        onClick,
                        modifier,
                        enabled,
                        state,
                        composer2,
                        intValue2
                );
        }
    }

    /**
     * Takes the same values as the first constructor in a different order, so reordering the
     * arguments at a call site silently switches to the inverse content.
     */
    public ButtonBindingInvoker(Function0 onClick, rm.t modifier, boolean enabled, float size, PlayPauseState state) {
        this.kind = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.state = state;
    }
}
