/*
 * Keeps the suspended state of ContentRecordLoader.replaceEntries between resumptions: the owner,
 * the last resumed value, the incoming list and the merged ArrayList built from it.
 */
package app.cache;

import app.continuation2.CoroutineContinuation;
import java.util.ArrayList;
import java.util.List;

public final class CollectMergeContinuation extends CoroutineContinuation {

    public final ContentRecordLoader owner;

    public Object result;

    public ContentRecordLoader savedOwner;

    public List list;

    public ArrayList merged;

    public int stateBits;

    public CollectMergeContinuation(ContentRecordLoader contentRecordLoader, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = contentRecordLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits, then re-enters replaceEntries with null for both
        // data parameters and this object as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return ContentRecordLoader.replaceEntries(this.owner, null, null, this);
    }
}
