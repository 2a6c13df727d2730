/*
 * Keeps the label and resumed value for TopicFlowCollector.emit and, on resumption, calls emit
 * again on its owner with a null value and itself.
 */
package app.article.state;

/**
 * Continuation state machine for {@link TopicFlowCollector#emit}.
 */
public final class EmitContinuation extends ff1.c_2 {

    public final TopicFlowCollector owner;
    public Object result;
    public int label;

    public EmitContinuation(TopicFlowCollector owner, df1.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
