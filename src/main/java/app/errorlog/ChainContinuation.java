/*
 * Keeps ActionCollector.uploadReadMarks state across suspension, holding the items list and sink
 * in fields, and resumes by calling uploadReadMarks again with a null first argument and this
 * object.
 */
package app.errorlog;

import app.coroutines.ActionCollector;

import java.util.List;

public final class ChainContinuation extends app.suspension.Continuation {
    public List items;
    public ActionCollector sink;
    public Object result;
    public int label;
    public final ActionCollector processor;

    public ChainContinuation(ActionCollector processor, app.continuation.Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.uploadReadMarks(null, this);
    }
}
