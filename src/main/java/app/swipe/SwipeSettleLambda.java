/*
 * Callback that runs when a drag ends and decides where the swiped row settles. It reads the
 * current offset from the PlayerStateHolder, compares it with the negative threshold and with half
 * the negated offsetState value, and launches one of three coroutines in the captured LaunchScope.
 * A far enough swipe launches QueueRevealAction, a middle swipe launches ContentSuspendLambda, and
 * a short swipe launches WidgetSuspendLambda with the onSwipeEnd callback. Offsets are compared as
 * negative numbers, so only swipes toward the negative direction can reach the first two cases.
 */
package app.swipe;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import scopes.CoroutineLauncher;
import scopes.LaunchScope;

import tracking.AnalyticsHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.article4.ContentSuspendLambda;

import stateholder.PlayerStateHolder;

public final class SwipeSettleLambda implements Function0 {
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

    public SwipeSettleLambda(PlayerStateHolder state, float threshold, LaunchScope launchScope, AnalyticsHolder engine, Function0 target, MutableState widgetId, MutableState mutableState, MutableState mutableState2, MutableFloatState offsetState, Function0 function0, Function0 function02) {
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

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PlayerStateHolder playerStateHolder = this.$state;
        // The state value is expected to be a Number. Any other type throws ClassCastException
        // here.
        float currentOffset = ((Number) playerStateHolder.value()).floatValue();
        float f = this.$threshold;
        LaunchScope launchScope = this.$channel;
        // Checks run in order and the first match wins. For example, with threshold 200 and
        // offsetState 120, an offset of -250 takes this branch, -100 fails it but passes -100 <=
        // -60, and -30 reaches the final else.
        if (currentOffset <= (-f)) {
            // QueueRevealAction receives the analytics holder, the state, the threshold, the
            // target callback and the three MutableState values. Each launch passes null for the
            // two optional arguments and 3 as the final argument.
            CoroutineLauncher.launch(launchScope, null, null, new QueueRevealAction(this.$engine, this.$state, this.$threshold, this.$target, this.$widgetId, this.$widgetType, this.$resetState, null), 3);
        } else if (((Number) playerStateHolder.value()).floatValue() <= (-this.$offsetState.getFloatValue()) / 2.0f) {
            CoroutineLauncher.launch(launchScope, null, null, new ContentSuspendLambda(this.$state, this.$onSwipeStart, this.$offsetState, null, 17), 3);
        } else {
            // Default case: WidgetSuspendLambda runs with onSwipeEnd, covering any offset above
            // both bounds, including zero and positive offsets.
            CoroutineLauncher.launch(launchScope, null, null, new WidgetSuspendLambda(0, this.$state, this.$onSwipeEnd, null), 3);
        }
        // All three branches only launch work and return at once. The settling itself happens
        // asynchronously in the launched coroutine.
        return Unit.INSTANCE;
    }
}
