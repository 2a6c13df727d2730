/*
 * Carries the suspended state of PodcastStep.run. Resuming it stores the outcome, marks label and
 * calls run again with this continuation.
 */
package flow;

import app.podcast3.PodcastStep;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The step whose run call suspended; invokeSuspend re-enters it.
     */
    public final PodcastStep handlerOwner;

    public SuspendCallContinuation(PodcastStep handlerOwner, Continuation completion) {
        super(completion);
        this.handlerOwner = handlerOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handlerOwner.run(null, this);
    }
}
