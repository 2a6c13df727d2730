/*
 * Carries the state of an emit that walks a collection across suspensions: the items, their
 * iterator, counters and the target collector. It calls owner.emit with itself to continue.
 */
package app.articles;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Suspend state for ArticleFlowCollector.emit.
 */
public final class EmitAllContinuation extends ContinuationImpl {
    public final FlowCollector owner;
    public Collection items;
    public Iterator iterator;
    public int index;
    public int size;
    public int count;
    public int position;
    public int total;
    public FlowCollector collector;
    public Object result;
    public int labelBits;

    public EmitAllContinuation(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // With the sign bit set, emit treats the call as a resume. It receives null as the value,
        // so the iteration state must come from these fields.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
