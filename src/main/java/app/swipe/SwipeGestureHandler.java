/*
 * Pointer-input handler that hands drag detection to DaoHolderO.detectDrag for a swipe row. Each
 * call builds a new SwipeSettleAction from the same captured states and callbacks, plus a
 * ComposeLambda from the scope, swipe state and threshold. The states are passed as references, so
 * every callback works on the same state objects.
 */
package app.swipe;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.calendar2.DaoHolderO;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineSingletons;

import gn.HapticFeedback;

import app.designsystem.icon.ComposeLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ln.PointerEventScope;

import kotlinx.coroutines.CoroutineScope;

import xk.SwipeDismissState;

public final class SwipeGestureHandler implements PointerInputEventHandler {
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

    /**
     * The argument order matches SwipeSettleAction's constructor, because all eleven values are
     * forwarded to it in this order.
     */
    public SwipeGestureHandler(SwipeDismissState swipeState, float threshold, CoroutineScope coroutineScope, HapticFeedback animatable, Function0 onDismiss, MutableState offset, MutableState alpha, MutableState size, MutableFloatState progress, Function0 onSwipeLeft, Function0 onSwipeRight) {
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
    public final Object invoke(PointerEventScope arg1, Continuation arg2) {
        Object result = DaoHolderO.detectDrag(arg1, null, new SwipeSettleAction(this.swipeState, this.threshold, this.coroutineScope, this.animatable, this.onDismiss, this.offset, this.alpha, this.size, this.progress, this.onSwipeLeft, this.onSwipeRight), new ComposeLambda(this.coroutineScope, this.swipeState, this.threshold, 3), arg2, 5);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == coroutineSingletons) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
