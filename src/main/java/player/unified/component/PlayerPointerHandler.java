/*
 * Handles pointer input by running detectGestures with a SelectableLambda built from the tap
 * callback and two flags stored when the handler is constructed.
 */
package player.unified.component;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.dispatch.SelectableLambda;

import coroutine.ContinuationHandle;
import gestures.GestureDetection;
import input.PointerScope;
import suspension.SuspendState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerPointerHandler implements PointerInputEventHandler {
    public final Function1 onTap;
    public final boolean enabled;
    public final boolean active;

    @Override
    public final Object invoke(PointerScope pointerScope, ContinuationHandle continuation) {
        // The flags and callback are handed to SelectableLambda in the order (enabled, active,
        // onTap), which differs from the constructor order.
        Object result = GestureDetection.detectGestures(pointerScope, null, new SelectableLambda(this.enabled, this.active, this.onTap, 1), continuation, 7);
        // The suspended marker is returned unchanged so the coroutine can resume later; any other
        // completed result becomes Unit.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Takes (onTap, enabled, active); callers must follow this order, not the field order.
     */
    public PlayerPointerHandler(Function1 onTap, boolean enabled, boolean active) {
        this.enabled = enabled;
        this.active = active;
        this.onTap = onTap;
    }
}
