/*
 * A pointer input handler that runs detectGestures on the given scope with an ActionCallback
 * wrapping onClick. caseIndex picks the callback variant: 3 for case 0, 4 for case 1 and 13 for
 * any other value. As a suspending handler, it returns COROUTINE_SUSPENDED unchanged when
 * detectGestures suspends, and Unit once it completes.
 */
package app.dispatch5;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.calendar2.ActionCallback;
import app.gestures.GestureDetectors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class PointerClickHandler implements PointerInputEventHandler {
    public final int caseIndex;
    public final Function0 onClick;

    /**
     * Unlike most holders in this package, caseIndex comes from the caller, so one onClick can be
     * bound to any of the three callback variants.
     */
    public PointerClickHandler(Function0 onClick, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch (this.caseIndex) {
            default: {
                Object object = GestureDetectors.detectGestures(pointerInputScope, null, new ActionCallback(this.onClick, 13), continuation, 7);
                // The suspension marker is passed through as-is so the coroutine machinery can
                // resume the handler later.
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 1: {
                Object object = GestureDetectors.detectGestures(pointerInputScope, null, new ActionCallback(this.onClick, 4), continuation, 7);
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
            }
            case 0: 
        }
        Object object = GestureDetectors.detectGestures(pointerInputScope, null, new ActionCallback(this.onClick, 3), continuation, 7);
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
