/*
 * Keeps the suspended state of ContentRecordLoader.upsertTopicItems between resumptions: the
 * owner, the last resumed value, and an iterator with an index for the loop in progress.
 */
package app.cache;

import app.continuation2.CoroutineContinuation;
import java.util.Iterator;

public final class CollectListContinuation extends CoroutineContinuation {

    public final ContentRecordLoader owner;

    public Object result;

    public ContentRecordLoader savedOwner;

    public Iterator iterator;

    public int index;

    public int stateBits;

    public CollectListContinuation(ContentRecordLoader contentRecordLoader, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = contentRecordLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits and leaves the lower bits unchanged before calling
        // back into upsertTopicItems with this object.
        this.stateBits |= Integer.MIN_VALUE;
        return ContentRecordLoader.upsertTopicItems(this.owner, null, this);
    }
}
