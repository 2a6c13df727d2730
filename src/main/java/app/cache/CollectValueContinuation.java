/*
 * Keeps the suspended state of ContentRecordLoader.clearEntries, which needs only the owner and
 * the last resumed value.
 */
package app.cache;

import app.continuation2.CoroutineContinuation;

public final class CollectValueContinuation extends CoroutineContinuation {

    public final ContentRecordLoader owner;

    public Object result;

    public ContentRecordLoader savedOwner;

    public int stateBits;

    public CollectValueContinuation(ContentRecordLoader contentRecordLoader, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = contentRecordLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits before calling back into clearEntries with this
        // object as its continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return ContentRecordLoader.clearEntries(this.owner, this);
    }
}
