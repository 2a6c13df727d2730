/*
 * Runs pointer gesture detection using the state captured at construction. When invoked inside a
 * pointer input block, it bundles the coroutine scope, onDragStart, onDragEnd, the ButtonSize, the
 * interaction source and the float state into a new ScalingButtonAnimation. It passes that
 * animation, together with a ClickAdapter wrapping onDragCancel, to
 * PointerInputScope.detectGestures. All seven fields are set once in the constructor and only read
 * afterwards, so every invocation builds a fresh animation from the same inputs.
 */
package app.compose.ui3;

import app.queries.ClickAdapter;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.ui.input.pointer.PointerInputScope;

import androidx.compose.foundation.interaction.InteractionSource;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pointer.AdConfig;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DragGestureHandler implements PointerInputEventHandler {

    public final CoroutineScope scope;

    public final Function0 onDragStart;

    public final ButtonSize dragState;

    public final Function0 onDragEnd;

    public final InteractionSource layoutState;

    public final MutableFloatState offset;

    public final Function0 onDragCancel;

    public DragGestureHandler(CoroutineScope coroutineScope, Function0 function0, ButtonSize buttonSize, Function0 function02, InteractionSource interactionSource, MutableFloatState mutableFloatState, Function0 function03) {
        this.scope = coroutineScope;
        this.onDragStart = function0;
        this.dragState = buttonSize;
        this.onDragEnd = function02;
        this.layoutState = interactionSource;
        this.offset = mutableFloatState;
        this.onDragCancel = function03;
    }

    /**
     * Suspending entry point. If detectGestures suspends, the COROUTINE_SUSPENDED marker must be
     * returned unchanged so the calling coroutine machinery can resume this call later. Any other
     * result means detection has finished, and Unit is returned in its place.
     */
    @Override
    public final Object invoke(AdConfig pointerScope, Continuation continuation) {
        MutableFloatState offsetState = this.offset;
        ScalingButtonAnimation animation = new ScalingButtonAnimation(this.scope, this.onDragStart, this.dragState, this.onDragEnd, this.layoutState, offsetState, null);
        Object result = PointerInputScope.detectGestures(pointerScope, animation, new ClickAdapter(this.onDragCancel, 27), continuation, 3);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
