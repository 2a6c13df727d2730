/*
 * Pointer input handler for a link that hands the pressed state and an enabled-gated click
 * callback to r3_2.e, then reports whether that call suspended.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.sync2.r3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ln.a0_2;

public final class LinkPressHandler implements PointerInputEventHandler {
    public final MutableState pressed;
    public final boolean enabled;
    public final Function0 onClick;

    public LinkPressHandler(MutableState pressed, boolean enabled, Function0 onClick) {
        this.pressed = pressed;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(a0_2 scope, ye1.a_2 continuation) {
        // onClick is wrapped in EnabledCallbacks variant 0, so a disabled handler never runs it.
        Object result = r3_2.e(scope, new ad1.b_2(pressed, null, 1), new EnabledCallbacks(0, onClick, enabled), continuation, 3);
        // The suspension marker is returned as is so the coroutine can resume; any other result
        // becomes Unit.
        if (result == ze1.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
