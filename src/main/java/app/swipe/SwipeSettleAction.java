/*
 * When invoked, reads the current swipe offset and launches one of three coroutines in
 * coroutineScope. Past -threshold it launches AudioClickLambda with the haptic, dismiss, offset,
 * alpha and size states. Past half of progress leftward it launches the left-swipe task. Anything
 * else, including rightward offsets, launches the right-swipe task.
 */
package app.swipe;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import gn.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pi1.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import app.tasks7.SuspendTaskLambda;

import app.coroutines6.SuspendBranchLambda;

import xk.SwipeDismissState;

public final class SwipeSettleAction implements Function0 {
    public final SwipeDismissState swipeState;
    public final float threshold;
    public final CoroutineScope coroutineScope;
    public final HapticFeedback animatable;
    public final Function0 onDismiss;
    public final MutableState offset;
    public final MutableState alpha;
    public final MutableState size;
    public final MutableFloatState progress;
    public final Function0 onSwipeLeft;
    public final Function0 onSwipeRight;

    public SwipeSettleAction(SwipeDismissState swipeState, float threshold, CoroutineScope coroutineScope, HapticFeedback animatable, Function0 onDismiss, MutableState offset, MutableState alpha, MutableState size, MutableFloatState progress, Function0 onSwipeLeft, Function0 onSwipeRight) {
        this.swipeState = swipeState;
        this.threshold = threshold;
        this.coroutineScope = coroutineScope;
        this.animatable = animatable;
        this.onDismiss = onDismiss;
        this.offset = offset;
        this.alpha = alpha;
        this.size = size;
        this.progress = progress;
        this.onSwipeLeft = onSwipeLeft;
        this.onSwipeRight = onSwipeRight;
    }

    @Override
    public final Object invoke() {
        SwipeDismissState state = swipeState;
        float value = ((Number) state.getValue()).floatValue();
        float threshold = this.threshold;
        CoroutineScope scope = this.coroutineScope;
        // The checks run in order and include their boundaries. Example with threshold 100 and
        // progress 60: -120 and exactly -100 dismiss, -40 is at or below -30 so it goes left, and
        // -10 or any positive value goes right.
        if (value <= -threshold) {
            // Every branch hands its work to a coroutine and returns Unit at once, so invoke never
            // waits for an animation or callback.
            CoroutineLauncher.launch(scope, null, null, new AudioClickLambda(animatable, state, threshold, onDismiss, offset, alpha, size, null), 3);
        } else {
            float value2 = ((Number) state.getValue()).floatValue();
            FloatState progress = this.progress;
            // Half of the progress value sets the left-swipe cut-off, so a larger progress needs a
            // longer leftward drag.
            if (value2 <= -progress.getFloatValue() / 2.0f) {
                CoroutineLauncher.launch(scope, null, null, new SuspendBranchLambda(state, onSwipeLeft, progress, null, 10), 3);
            } else {
                CoroutineLauncher.launch(scope, null, null, new SuspendTaskLambda(state, onSwipeRight, null, 17), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
