/*
 * Suspension frame for ArticleDetailItemViewModel.updateReadProgress, with an int index slot next
 * to the result.
 */
package app.articledetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexedContinuation extends ContinuationImpl {

    public int index;

    public Object result;

    public int resultState;

    public final ArticleDetailItemViewModel viewModel;

    public IndexedContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Sets the resumption bit, then re-enters updateReadProgress with four zero ints and this
     * frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.viewModel.updateReadProgress(0, 0, 0, 0, this);
    }
}
