/*
 * Coroutine body for one pinch or pan step of the image viewer. It multiplies the current scale by
 * the step's factor, clamps it, and derives a pan target and its bounds. It then starts children
 * that move both offsets and animate the scale. Each holder gets its new bounds before the child
 * that follows it is launched. Afterwards it feeds or clears the shared velocity tracker and
 * returns without waiting for the children.
 */
package zoom;

import animation.PlayerStateHolder;

import app.continuation2.SuspendLambda;

import app.core.AppCompatDelegateBase;

import app.deeplink2.ProxyHolder;

import app.ranges.ConstraintsFactory;

import com.google.android.gms.internal.ads.f00_2;

import kotlin.coroutines.Continuation;

import controllers.PlaybackController;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScope;

import geometry.Bounds;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import tracking.SampleBuffer;
import tracking.SequentialCommandClient;

public final class FlingJob extends SuspendLambda implements Function2 {
    /**
     * CoroutineScope set by create and used for every launch in invokeSuspend.
     */
    public Object scope;
    public final ImageViewerState state;
    public final float targetScale;
    public final long panChange;
    public final long centroid;
    public final long timeMillis;

    public FlingJob(ImageViewerState viewerState, float targetScale, long panChange, long centroid, long timeMillis, Continuation continuation) {
        super(2, continuation);
        this.state = viewerState;
        this.targetScale = targetScale;
        this.panChange = panChange;
        this.centroid = centroid;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long centroid = this.centroid;
        long timeMillis = this.timeMillis;
        FlingJob flingJob = new FlingJob(this.state, this.targetScale, this.panChange, centroid, timeMillis, continuation);
        flingJob.scope = obj;
        return flingJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy from create, so this instance can serve repeated calls.
        return ((FlingJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ImageViewerState viewerState = this.state;
        float scale = viewerState.getScale();
        ProxyHolder velocityTracker = viewerState.velocityTracker;
        float targetScale = this.targetScale;
        // Unlike BoundsJob, the floor here is 0.9, so a pinch may zoom out slightly below 1.
        // Current 1 with factor 0.5 gives 0.9; current 2 with factor 3 and maxScale 5 gives 5.
        float value = ConstraintsFactory.clamp(scale * targetScale, 0.9f, viewerState.maxScale);
        long panChange = this.panChange;
        long centroid = this.centroid;
        long jFlingTarget = ImageViewerState.flingTarget(this.state, value, panChange, centroid);
        // Bounds follow the new clamped scale, not the current one.
        Bounds bounds = ImageViewerState.computeBounds(viewerState, value);
        PlayerStateHolder playerStateHolder = viewerState.scaleState;
        Float float1 = new Float(bounds.minX);
        // scaleState takes the X bounds and offsetState below takes the Y bounds. Each is set
        // before the matching ActionCallback is launched.
        playerStateHolder.updateBounds(float1, new Float(bounds.maxX));
        CoroutineLauncher.launch(coroutineScope, null, null, new ActionCallback(viewerState, jFlingTarget, null, 0), 3);
        PlayerStateHolder playerStateHolder2 = viewerState.offsetState;
        Float float2 = new Float(bounds.minY);
        playerStateHolder2.updateBounds(float2, new Float(bounds.maxY));
        CoroutineLauncher.launch(coroutineScope, null, null, new ActionCallback(viewerState, jFlingTarget, null, 1), 3);
        // Targets the clamped value computed above, not the raw product of scale and factor.
        PlaybackController playbackControllerAnimateScaleTo = new PlaybackController(viewerState, value, null, 4);
        CoroutineLauncher.launch(coroutineScope, null, null, playbackControllerAnimateScaleTo, 3);
        // An exact 1.0 factor means no zoom this step, so time and centroid are passed to the
        // tracker; any zoom clears its history.
        if (targetScale == 1.0f) {
            ((f00_2) velocityTracker.target).c(this.timeMillis, this.centroid);
        } else {
            // Both sample buffers are emptied in place, with entries nulled and count zeroed, so
            // their arrays are kept for reuse.
            f00_2 sessionDescriptor2 = (f00_2) velocityTracker.target;
            SampleBuffer xQueue = (SampleBuffer) sessionDescriptor2.c;
            ArraysKt.w((SequentialCommandClient[]) xQueue.entries, null);
            xQueue.count = 0;
            SampleBuffer yQueue = (SampleBuffer) sessionDescriptor2.d;
            ArraysKt.w((SequentialCommandClient[]) yQueue.entries, null);
            yQueue.count = 0;
            sessionDescriptor2.b = 0L;
        }
        // Returns Unit rather than a Job, so callers cannot join the children through this result.
        return Unit.INSTANCE;
    }
}
