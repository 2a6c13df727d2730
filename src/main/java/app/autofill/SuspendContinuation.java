/*
 * Holds the state of one suspended call to SemanticsUpdater.update, meaning the resumed result, a
 * label and a context slot. When resumed, it stores the result and calls update again with itself.
 */
package app.autofill;

import app.continuation2.CoroutineContinuation;

import context.ContextHolder;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends CoroutineContinuation {
    public ContextHolder context;
    public Object result;
    public int label;
    public final SemanticsUpdater owner;

    public SuspendContinuation(SemanticsUpdater semanticsUpdater, Continuation continuation) {
        super(continuation);
        this.owner = semanticsUpdater;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(this);
    }
}
