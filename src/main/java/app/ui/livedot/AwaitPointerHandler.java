/*
 * Stateless pointer-input handler, shared through INSTANCE, that suspends inside an
 * awaitPointerEventScope block built from FeaturedPodcast.
 */
package app.ui.livedot;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import coroutines.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

import ui.pointer.ChipComposables;
import ui.pointer.PointerEventScope;

public final class AwaitPointerHandler implements PointerInputEventHandler {
    public static final AwaitPointerHandler INSTANCE = new AwaitPointerHandler();

    @Override
    public final Object invoke(PointerEventScope pointerEventScope, Continuation<? super Unit> continuation) {
        Object result = ((ChipComposables) pointerEventScope).awaitPointerEventScope(new FeaturedPodcast(2, 0, null), continuation);
        // The suspension marker is passed through unchanged. Otherwise the block's result is
        // discarded and the call completes with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
