/*
 * Suspension frame for ArticleDetailItemViewModel.retryWebviewLoad that keeps only the resumed
 * result and the state word.
 */
package app.articledetail;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataLoadContinuation extends ContinuationImpl {

    public Object result;

    public int resultState;

    public final ArticleDetailItemViewModel viewModel;

    public DataLoadContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * After saving the result and setting the sign bit, it re-enters retryWebviewLoad with this
     * frame as its only argument.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.progressThresholdPercents;
        return this.viewModel.retryWebviewLoad(this);
    }
}
