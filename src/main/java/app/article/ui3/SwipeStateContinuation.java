/*
 * Saves the page count, selected index, result and label while reportScrollProgress is suspended.
 * Resuming calls that instance method on the owner, with zeros for its four int arguments and this
 * object as the continuation.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwipeStateContinuation extends ContinuationImpl {
    public int pageCount;
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;
    public int selectedIndex;

    public SwipeStateContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit. A label of 2 becomes 0x80000002, and
        // the low bits keep their value.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.reportScrollProgress(0, 0, 0, 0, this);
    }
}
