/*
 * Coroutine body for two end-of-gesture jobs on the image viewer, chosen by caseIndex. Case 0
 * reads the tracked velocity and starts a fling on each axis that is moving, plus one more job
 * when the flags value is below 1. Case 1 starts a sequence of CoroutineAction children and zeroes
 * the bounds of both state holders between launches. create and invoke keep caseIndex, so a copy
 * runs the same case as its source.
 */
package zoom;

import animation.PlayerStateHolder;

import app.continuation2.SuspendLambda;

import app.core.AppCompatDelegateBase;

import app.deeplink2.ProxyHolder;

import app.density.Velocity;

import app.density.Velocity2;

import app.layout.CoroutineAction;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScope;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetJob extends SuspendLambda implements Function2 {
    public Object scope;
    /**
     * Any value other than 0 behaves as 1, and create stores 1 for it.
     */
    public final int caseIndex;
    public final ImageViewerState state;

    public ResetJob(ImageViewerState viewerState, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.state = viewerState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Binds the scope to a new instance rather than to this one.
        switch (this.caseIndex) {
            case 0:
                ResetJob resetJob = new ResetJob(this.state, continuation, 0);
                resetJob.scope = obj;
                return resetJob;
            default:
                ResetJob resetJob2 = new ResetJob(this.state, continuation, 1);
                resetJob2.scope = obj;
                return resetJob2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                return ((ResetJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ResetJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons;
        switch (this.caseIndex) {
            case 0:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                ImageViewerState state = this.state;
                ProxyHolder velocityTracker = state.velocityTracker;
                // The argument passes the largest float on both axes.
                long velocity = velocityTracker.calculateVelocity(Velocity.Velocity(Float.MAX_VALUE, Float.MAX_VALUE));
                // An axis with zero velocity gets no fling. A velocity of x 0 and y 120 launches
                // only the Y child, variant 3.
                if (Velocity2.getX(velocity) != 0.0f) {
                    ActionCallback callback = new ActionCallback(state, velocity, null, 2);
                    CoroutineLauncher.launch(coroutineScope, null, null, callback, 3);
                }
                if (Velocity2.getY(velocity) != 0.0f) {
                    ActionCallback callback2 = new ActionCallback(state, velocity, null, 3);
                    CoroutineLauncher.launch(coroutineScope, null, null, callback2, 3);
                }
                // state.flags must hold a Number or the cast throws. A value under 1, such as
                // 0.95, launches variant 1 of CoroutineAction.
                if (((Number) state.flags.getValue()).floatValue() < 1.0f) {
                    CoroutineAction coroutineAction = new CoroutineAction(state, null, 1);
                    CoroutineLauncher.launch(coroutineScope, null, null, coroutineAction, 3);
                }
                // Case 0 returns Unit, while case 1 returns the last Job.
                return Unit.INSTANCE;
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                ImageViewerState state3 = this.state;
                CoroutineAction coroutineAction2 = new CoroutineAction(state3, null, 2);
                CoroutineLauncher.launch(coroutineScope2, null, null, coroutineAction2, 3);
                PlayerStateHolder playerStateHolder = state3.scaleState;
                // Bounds drop to 0..0 after variant 2 is launched and before variant 3;
                // offsetState does the same before variant 4.
                playerStateHolder.updateBounds(new Float(0.0f), new Float(0.0f));
                CoroutineAction coroutineAction3 = new CoroutineAction(state3, null, 3);
                CoroutineLauncher.launch(coroutineScope2, null, null, coroutineAction3, 3);
                PlayerStateHolder playerStateHolder2 = state3.offsetState;
                playerStateHolder2.updateBounds(new Float(0.0f), new Float(0.0f));
                CoroutineAction coroutineAction4 = new CoroutineAction(state3, null, 4);
                // Only the Job of variant 4 is returned; earlier children are not tracked through
                // this result.
                return CoroutineLauncher.launch(coroutineScope2, null, null, coroutineAction4, 3);
        }
    }
}
