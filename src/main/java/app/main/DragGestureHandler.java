/*
 * Sets up drag handling for a pointer input by passing its settings to
 * PointerGestureHelpers.detectDrag. It also passes a ComputeOffsetFunction, which snaps the
 * element to an edge when the drag ends, and a FeaturedPodcast built from the same values plus
 * maxOffset. Both share one MutableState, so drag updates and the final snap act on the same
 * packed offset.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.bugs2.Density;

import app.calendar2.PointerGestureHelpers;

import coroutines.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import pointer.PointerEventScope;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final Density density;
    public final float startOffset;
    public final float endOffset;
    public final float threshold;
    public final MutableState state;
    public final float maxOffset;

    /**
     * Parameter order differs from field order: density comes last here.
     */
    public DragGestureHandler(float startOffset, float endOffset, float threshold, float maxOffset, MutableState state, Density density) {
        this.density = density;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.threshold = threshold;
        this.state = state;
        this.maxOffset = maxOffset;
    }

    @Override
    public final Object invoke(PointerEventScope scope, Continuation completion) {
        Density density = this.density;
        float startOffset = this.startOffset;
        float endOffset = this.endOffset;
        float threshold = this.threshold;
        MutableState state = this.state;
        ComputeOffsetFunction onDragEnd = new ComputeOffsetFunction(density, startOffset, endOffset, threshold, state);
        Object result = PointerGestureHelpers.detectDrag(scope, onDragEnd, new FeaturedPodcast(startOffset, endOffset, threshold, this.maxOffset, state, density), completion, 5);
        // Passes the suspension marker through so the caller suspends too; otherwise it reports
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
