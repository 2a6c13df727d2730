/*
 * Coroutine body that settles the image viewer onto a target zoom. It clamps the requested scale,
 * works out a pan target and its legal bounds, then starts three child coroutines: one moves the X
 * offset, one the Y offset and one the scale. create copies the captured values into a fresh
 * instance bound to a scope, and invoke runs that copy at once. The children run concurrently in
 * the given scope, and nothing here waits for them.
 */
package zoom;

import animation.PlayerStateValue;

import app.continuation2.SuspendLambda;

import app.core.AppCompatDelegateBase;

import app.ranges.ConstraintsFactory;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScope;

import geometry.Bounds;
import geometry.Offsets;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoundsJob extends SuspendLambda implements Function2 {
    /**
     * This is the CoroutineScope receiver stored by create; invokeSuspend launches every child in
     * it.
     */
    public Object scope;
    public final float targetScale;
    public final ImageViewerState state;
    public final long position;
    /**
     * The same animatable goes to all three children.
     */
    public final PlayerStateValue animatable;

    public BoundsJob(float targetScale, long position, ImageViewerState viewerState, PlayerStateValue animatable, Continuation continuation) {
        super(2, continuation);
        this.targetScale = targetScale;
        this.state = viewerState;
        this.position = position;
        this.animatable = animatable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long position = this.position;
        PlayerStateValue animatable = this.animatable;
        BoundsJob boundsJob = new BoundsJob(this.targetScale, position, this.state, animatable, continuation);
        boundsJob.scope = obj;
        return boundsJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BoundsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ImageViewerState state = this.state;
        float maxScale = state.maxScale;
        // Scale stays within 1 to maxScale. With maxScale 5, a request of 8 becomes 5 and a
        // request of 0.5 becomes 1.
        float scale = ConstraintsFactory.clamp(
                this.targetScale, 1.0f, maxScale);
        long jFlingTarget = ImageViewerState.flingTarget(state, scale, this.position, 0L);
        // Bounds are taken at the clamped scale, so the offsets below fit the zoom actually
        // applied.
        Bounds boundsComputeBounds = ImageViewerState.computeBounds(state, scale);
        float offsetX = ConstraintsFactory.clamp(Offsets.getX(jFlingTarget), boundsComputeBounds.minX, boundsComputeBounds.maxX);
        CardImageStyle imageStyle = new CardImageStyle(state, offsetX, this.animatable, boundsComputeBounds, null, 0);
        // The last CardImageStyle argument differs per axis: 0 goes with the X offset and 1 with
        // the Y offset.
        CoroutineLauncher.launch(coroutineScope, null, null, imageStyle, 3);
        float offsetY = ConstraintsFactory.clamp(Offsets.getY(jFlingTarget), boundsComputeBounds.minY, boundsComputeBounds.maxY);
        CardImageStyle imageStyle2 = new CardImageStyle(state, offsetY, this.animatable, boundsComputeBounds, null, 1);
        CoroutineLauncher.launch(coroutineScope, null, null, imageStyle2, 3);
        AirshipDebugState scaleJob = new AirshipDebugState(state, scale, this.animatable, null, 1);
        // Only the scale job's Job is returned; the two offset launches are not tracked through
        // this result.
        return CoroutineLauncher.launch(coroutineScope, null, null, scaleJob, 3);
    }
}
