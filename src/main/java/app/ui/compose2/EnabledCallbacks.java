/*
 * Function1 that gates a stored action on an enabled flag. Variant 0 is a click callback that
 * ignores its argument, and any other variant sets the alpha of a GraphicsLayerScope.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.GraphicsLayerScope;

public final class EnabledCallbacks implements Function1 {
    public final int variant;
    public final boolean enabled;
    public final Function0 action;

    /**
     * The parameter order is variant, then action, then enabled.
     */
    public EnabledCallbacks(int variant, Function0 action, boolean enabled) {
        this.variant = variant;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (variant) {
            case 0:
                {
                    // Runs the action only while enabled.
                    if (enabled) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Applies 1.0 while enabled, otherwise the value supplied by the action.
                    GraphicsLayerScope layer = (GraphicsLayerScope) argument;
                    // The action is invoked only when disabled and must return a Number; for
                    // example, disabled with an action returning 0.5F gives an alpha of 0.5.
                    float value = enabled ? 1.0F : ((Number) action.invoke()).floatValue();
                    layer.setAlpha(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
