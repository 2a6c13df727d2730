/*
 * A stateless pointer-input handler shared through INSTANCE. It hands a fresh SuspendStepLambda to
 * the scope's awaitPointerEvents and returns Unit when that call finishes without suspending.
 */
package app.animation;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.callback.ContinuationCallback;
import app.coroutines.SuspendMarker;
import app.pointer.AdConfig;
import app.pointer.PointerScope;
import kotlin.Unit;

public final class PressInputHandler implements PointerInputEventHandler {
    public static final PressInputHandler INSTANCE = new PressInputHandler();

    @Override
    public final Object invoke(AdConfig scope, ContinuationCallback continuation) {
        SuspendStepLambda step = new SuspendStepLambda(2, 0, null);
        Object result = ((PointerScope) scope).awaitPointerEvents(step, continuation);
        // A suspended call returns the marker unchanged, so the caller suspends too.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
