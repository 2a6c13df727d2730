package continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bridge2.TaggedDelegate;

/**
 * Holds the suspended state of requestShow so it can resume from where it stopped.
 */
public final class RequestShowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaggedDelegate this$0;

    public RequestShowContinuation(TaggedDelegate delegate, ContinuationImpl completion) {
        super(completion);
        this.this$0 = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumption. The lower bits holding the resume point are
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestShow(null, this);
    }
}
