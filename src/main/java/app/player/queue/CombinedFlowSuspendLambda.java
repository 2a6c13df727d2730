/*
 * Adapts a two-value transform into a suspend lambda of arity four. invoke receives an ignored
 * first value, two AudioTrack values and a continuation. It builds a fresh instance bound to that
 * continuation, stores the tracks and runs invokeSuspend straight away. The body reads the value
 * field of each stored track, hands the pair to transform and returns Unit without suspending.
 * mode is copied into each fresh instance, and the two mode branches run the same steps.
 */
package app.player.queue;

import audio.model.AudioTrack;
import app.continuation2.SuspendLambda;
import kotlin.coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import app.core.AppCompatDelegateBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class CombinedFlowSuspendLambda extends SuspendLambda implements Function4 {

    public final int mode;

    public final Function2 transform;

    public AudioTrack first;
    public AudioTrack second;

    public CombinedFlowSuspendLambda(Function2 function2, Continuation continuation, int mode) {
        // The arity 4 passed up matches the four parameters of invoke, the last of which is the
        // continuation.
        super(4, continuation);
        this.mode = mode;
        this.transform = function2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object t1, Object t2, Object obj2) {
        switch (this.mode) {
            case 0: {
                // A new instance per call keeps first and second per invocation, so one call's
                // tracks are never held on this shared lambda instance.
                CombinedFlowSuspendLambda combinedFlowSuspendLambda = new CombinedFlowSuspendLambda(this.transform, (Continuation) obj2, 0);
                combinedFlowSuspendLambda.first = (AudioTrack) t1;
                combinedFlowSuspendLambda.second = (AudioTrack) t2;
                return combinedFlowSuspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CombinedFlowSuspendLambda combinedFlowSuspendLambda2 = new CombinedFlowSuspendLambda(this.transform, (Continuation) obj2, 1);
                combinedFlowSuspendLambda2.first = (AudioTrack) t1;
                combinedFlowSuspendLambda2.second = (AudioTrack) t2;
                return combinedFlowSuspendLambda2.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                AudioTrack audioTrack2 = this.first;
                AudioTrack audioTrack22 = this.second;

                // Dereferences both tracks, so a null first or second throws NullPointerException
                // before transform runs; whatever transform returns is discarded.
                this.transform.invoke(audioTrack2.value, audioTrack22.value);

                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                AudioTrack audioTrack23 = this.first;
                AudioTrack audioTrack24 = this.second;

                this.transform.invoke(audioTrack23.value, audioTrack24.value);

                return Unit.INSTANCE;
        }
    }
}
