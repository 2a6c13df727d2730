/*
 * Keeps the suspended state of a ConsentStoreImpl.sendEvents call: an iterator and a current store
 * that persist between suspensions, plus the resumed value and a label word.
 */
package app.privacy;

import java.util.Iterator;

import app.continuation2.CoroutineContinuation;

public final class SendEventsContinuation extends CoroutineContinuation {
    public final ConsentStoreImpl store;
    public Iterator iterator;
    public ConsentStoreImpl currentStore;
    public int coroutineLabel;
    public Object result;

    public SendEventsContinuation(ConsentStoreImpl store, CoroutineContinuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.coroutineLabel |= Integer.MIN_VALUE;
        // The sign bit of coroutineLabel is set first, and then sendEvents is re-entered with a
        // null list and this object.
        return store.sendEvents(null, this);
    }
}
