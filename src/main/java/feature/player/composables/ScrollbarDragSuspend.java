/*
 * A three-argument suspend block that takes a scope, a float drag value and a completion. It
 * launches a ThresholdSnapAnimation in the captured scope. The animation uses the captured
 * scrollState, thumbHeightPx, trackHeightPx and onDragEnd together with that float. Each invoke
 * makes a fresh copy carrying the new completion and float, then runs it. invokeSuspend launches
 * the animation and returns Unit without suspending.
 */
package feature.player.composables;

import app.continuation.Completion;

import app.continuation2.SuspendBlock;

import app.core.AppCompatDelegateBase;

import app.coroutine.CoroutineLauncher;

import app.coroutine.LaunchScope;

import app.intrinsics.SuspendMarker;

import app.player.state.PlayerStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScrollbarDragSuspend
        extends SuspendBlock
        implements Function3 {
    /**
     * This field is mutable and is set only on the copy made for each call, so separate
     * invocations never share one value.
     */
    public float dragDelta;
    public final LaunchScope scope;
    public final PlayerStateHolder scrollState;
    public final float thumbHeightPx;
    public final float trackHeightPx;
    public final Function0 onDragEnd;

    public ScrollbarDragSuspend(LaunchScope scope, PlayerStateHolder scrollState, float thumbHeightPx, float trackHeightPx, Function0 onDragEnd, Completion completion) {
        super(3, completion);
        this.scope = scope;
        this.scrollState = scrollState;
        this.thumbHeightPx = thumbHeightPx;
        this.trackHeightPx = trackHeightPx;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LaunchScope launchScope = (LaunchScope) obj;
        float floatValue = ((Number) obj2).floatValue();
        Completion completion = (Completion) obj3;
        // The scope argument is cast but not stored. The copy keeps the captured scope, and that
        // is the scope the animation launches in.
        ScrollbarDragSuspend copy = new ScrollbarDragSuspend(this.scope, this.scrollState, this.thumbHeightPx, this.trackHeightPx, this.onDragEnd, completion);
        copy.dragDelta = floatValue;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        float floatValue = this.dragDelta;
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        // If the resumed result is a failure, it is rethrown here, before any animation is
        // launched.
        AppCompatDelegateBase.throwIfFailed($result);
        // The launch does not wait for the animation, so the block completes immediately with
        // Unit.
        CoroutineLauncher.launch(this.scope, null, null, new ThresholdSnapAnimation(this.scrollState, this.thumbHeightPx, floatValue, this.trackHeightPx, this.onDragEnd, null), 3);
        return Unit.INSTANCE;
    }
}
