/*
 * Records the resumed value and calls the owner's loadChapterItems again, passing itself as the
 * continuation.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;

public final class ResumeA extends CoroutineContinuation {

    public final ChapterBodyItemsKt owner;

    public Object result;

    public int label;

    public ResumeA(ChapterBodyItemsKt owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay as they were.
        label |= Integer.MIN_VALUE;
        return owner.loadChapterItems(this);
    }
}
