/*
 * Pointer-input handler that, on each invocation, builds a PointerInputTask over the incoming
 * PointerInputScope and the stored ActionCallback. It passes that task, with the caller's
 * continuation, to pi1.d0_2.n. The variant set at construction becomes the task's last argument: 0
 * in case 0, and 1 for every other value.
 */
package app.tasks4;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.compose.ActionCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerHandler implements PointerInputEventHandler {
    public final ActionCallback action;
    public final int variant;

    public PointerHandler(ActionCallback action, int action2) {
        this.variant = action2;
        this.action = action;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object obj;
        Object coroutineScope;
        switch (this.variant) {
            case 0:
                PointerInputTask pointerInputTask = new PointerInputTask(scope, this.action, null, 0);
                coroutineScope = pi1.d0_2.n(pointerInputTask, continuation);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A COROUTINE_SUSPENDED result must be returned as is so the caller suspends; any
                // other result means the work finished, and it is replaced by Unit.
                if (coroutineScope != obj) {
                    coroutineScope = Unit.INSTANCE;
                }
                return coroutineScope;
            default:
                PointerInputTask pointerInputTask2 = new PointerInputTask(scope, this.action, null, 1);
                coroutineScope = pi1.d0_2.n(pointerInputTask2, continuation);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (coroutineScope != obj) {
                    coroutineScope = Unit.INSTANCE;
                }
                return coroutineScope;
        }
    }
}
