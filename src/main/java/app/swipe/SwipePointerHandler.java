/*
 * Pointer-input handler that starts drag-gesture detection for a swipeable row. It builds a
 * SwipeSettleLambda from all of its captured values, plus a ComposeInvoker from the scope, state
 * and threshold, and hands both to ArticleEvent.detectDragGestures. Returning the
 * coroutine-suspended marker lets the gesture coroutine suspend instead of finishing. Everything
 * it captures is passed through unchanged, so the order of the constructor parameters must match
 * SwipeSettleLambda's exactly.
 */
package app.swipe;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.sync2.ArticleEvent;

import designsystem.icon.ComposeInvoker;

import tracking.AnalyticsHolder;

import scopes.LaunchScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ads.AdConfig;

import stateholder.PlayerStateHolder;

import app.continuation2.SuspendContinuation;

import intrinsics.SuspensionState;

public final class SwipePointerHandler implements PointerInputEventHandler {
    public final LaunchScope $channel;
    public final AnalyticsHolder $engine;
    public final MutableFloatState $offsetState;
    public final Function0 $onSwipeEnd;
    public final Function0 $onSwipeStart;
    public final MutableState $resetState;
    public final PlayerStateHolder $state;
    public final Function0 $target;
    public final float $threshold;
    public final MutableState $widgetId;
    public final MutableState $widgetType;

    /**
     * The parameter list mirrors SwipeSettleLambda's constructor one for one. The fields are
     * copied across in that same order when the settle callback is built.
     */
    public SwipePointerHandler(PlayerStateHolder state, float threshold, LaunchScope launchScope, AnalyticsHolder engine, Function0 target, MutableState widgetId, MutableState mutableState, MutableState mutableState2, MutableFloatState offsetState, Function0 function0, Function0 function02) {
        this.$state = state;
        this.$threshold = threshold;
        this.$channel = launchScope;
        this.$engine = engine;
        this.$target = target;
        this.$widgetId = widgetId;
        this.$widgetType = mutableState;
        this.$resetState = mutableState2;
        this.$offsetState = offsetState;
        this.$onSwipeStart = function0;
        this.$onSwipeEnd = function02;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(AdConfig adConfig, SuspendContinuation continuation) {
        // The settle lambda is constructed once for each invoke, so each gesture session sees the
        // captured MutableState and MutableFloatState objects, not copies of their values. The
        // null and the trailing 5 are passed as given to detectDragGestures.
        Object result = ArticleEvent.detectDragGestures(adConfig, null, new SwipeSettleLambda(this.$state, this.$threshold, this.$channel, this.$engine, this.$target, this.$widgetId, this.$widgetType, this.$resetState, this.$offsetState, this.$onSwipeStart, this.$onSwipeEnd), new ComposeInvoker(this.$channel, this.$state, this.$threshold, 2), continuation, 5);
        // The suspended marker must be returned as is, or the caller would treat the gesture as
        // finished. Any other result is turned into Unit.
        return result == SuspensionState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
