/*
 * Resume state for the no-argument loadBody on ChapterBodyItemsKt: the value passed to
 * invokeSuspend is kept in result and loadBody is re-entered with this object.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.playback.tracking.ChapterBodyItemsKt;

public final class LoadBodyContinuation extends CoroutineContinuation {
    public int label;
    public final ChapterBodyItemsKt owner;
    public Object result;

    public LoadBodyContinuation(ChapterBodyItemsKt owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Only the sign bit of label is set; the other bits are kept.
        label |= Integer.MIN_VALUE;
        return owner.loadBody(this);
    }
}
