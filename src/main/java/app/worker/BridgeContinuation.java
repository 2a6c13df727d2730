/*
 * Holds the state of one suspended call to CollectionAdapter.bridge. On resumption it stores the
 * incoming value, sets label's top bit and passes this same object back to bridge.
 */
package app.worker;

public final class BridgeContinuation extends af1.c_2 {
    public CollectionAdapter source;
    public final CollectionAdapter owner;
    public Object result;
    public int label;

    public BridgeContinuation(CollectionAdapter collectionAdapter, af1.c_2 continuation) {
        super(continuation);
        this.owner = collectionAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.bridge(this);
    }
}
