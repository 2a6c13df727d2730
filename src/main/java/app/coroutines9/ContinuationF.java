/*
 * Holds the resume state of CollectionHolder.collectAll. invokeSuspend stores the incoming result
 * and re-enters collectAll with this object as its continuation.
 */
package app.coroutines9;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationF extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectionHolder this$0;

    public ContinuationF(CollectionHolder collectionHolder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = collectionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return CollectionHolder.collectAll(this.this$0, this);
    }
}
