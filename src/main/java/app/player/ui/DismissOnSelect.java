/*
 * Every kind follows the same path. The argument is cast to xm.d_2, which fails for any other
 * type, then the owner is told a press started and the visibility state is set to false.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Signals a press and hides the element on selection.
 */
public final class DismissOnSelect implements Function1 {
    public final int kind;
    public final PressState owner;
    public final MutableState visible;

    public DismissOnSelect(PressState pressState, MutableState visible, int kind) {
        this.kind = kind;
        this.owner = pressState;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                long rawValue = ((xm.d_2) object).a;
                owner.onPressStateChanged.invoke(true);
                // Hiding comes after the press report, so the owner is notified while the element
                // is still shown.
                visible.setValue(false);
                return Unit.INSTANCE;
            }
            default: {
                break;
            }
        }
        long rawValue = ((xm.d_2) object).a;
        owner.onPressStateChanged.invoke(true);
        visible.setValue(false);
        return Unit.INSTANCE;
    }
}
