/*
 * Holds the suspended state of TagArticlesPagingSource.initialize: on resumption it stores the
 * incoming result, flags the label and calls initialize again with itself, keeping the owner and
 * an items list across suspensions.
 */
package app.coroutine3;

import java.util.List;

public final class ProcessingContinuation extends ff1.c_2 {
    public Object result;
    public int resumeLabel;

    public ProcessingContinuation(final TagArticlesPagingSource owner, ff1.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function that it is being resumed
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.initialize(this);
    }

    public final TagArticlesPagingSource owner;
    public List items;
}
