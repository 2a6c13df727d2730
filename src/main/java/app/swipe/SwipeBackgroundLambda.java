/*
 * Function3 that captures swipe-row state, thresholds, scopes and callbacks when constructed. It
 * forwards them, with the ContentScope, Composer and int supplied on each invocation, to
 * SwipeToDeleteKt.invokeSwipeRowContent. The lambda holds no logic of its own, so changing
 * behaviour means changing invokeSwipeRowContent or what callers capture.
 */
package app.swipe;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import app.transition.ContentScope;

import scopes.LaunchScope;

import tracking.AnalyticsHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import stateholder.PlayerStateHolder;

/**
 * The field names do not always match what they hold; for example, $widthAnchorHosts holds the
 * PlayerStateHolder. Go by the constructor's assignment order when wiring values.
 */
public final class SwipeBackgroundLambda implements Function3 {
    public final Function2 $content;
    public final Function0 $onDismiss;
    public final Function0 $onReset;
    public final Function0 $onSwipeStart;
    public final float $threshold;
    public final MutableState $widgetId;
    public final MutableFloatState $widgetState;
    public final MutableState $widgetType;
    public final PlayerStateHolder $widthAnchorHosts;
    public final LaunchScope $widthAnchors;
    public final MutableState $widthAnchorsState;
    public final AnalyticsHolder $widthConfig;

    /**
     * The argument order here differs from the order passed on to invokeSwipeRowContent. Both the
     * assignments below and the call in invoke must change together if a parameter is added or
     * moved.
     */
    public SwipeBackgroundLambda(PlayerStateHolder playerStateHolder, float f, LaunchScope launchScope, AnalyticsHolder analyticsHolder, Function0 function0, Function0 function02, Function0 function03, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableFloatState mutableFloatState, Function2 function2) {
        this.$widthAnchorHosts = playerStateHolder;
        this.$threshold = f;
        this.$widthAnchors = launchScope;
        this.$widthConfig = analyticsHolder;
        this.$onDismiss = function0;
        this.$onReset = function02;
        this.$onSwipeStart = function03;
        this.$widgetId = mutableState;
        this.$widgetType = mutableState2;
        this.$widthAnchorsState = mutableState3;
        this.$widgetState = mutableFloatState;
        this.$content = function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three untyped arguments are cast to ContentScope, Composer and Integer in that
        // order. A wrong type throws ClassCastException, and a null third argument throws
        // NullPointerException on unboxing. The captured values are passed before them in a fixed
        // order.
        return SwipeToDeleteKt.invokeSwipeRowContent(this.$widthAnchorHosts, this.$threshold, this.$widthAnchors, this.$widthConfig, this.$onDismiss, this.$onReset, this.$onSwipeStart, this.$widgetId, this.$widgetType, this.$widthAnchorsState, this.$widgetState, this.$content, (ContentScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
