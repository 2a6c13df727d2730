/*
 * Suspension frame for ArticleDetailItemViewModel.loadArticleDetailFlow. Besides the bound
 * viewModel, it has two view model slots and an ArticleErrorReporter slot.
 */
package app.articledetail;

import articles.errors.ArticleErrorReporter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateUpdateContinuation extends ContinuationImpl {
    public ArticleDetailItemViewModel currentViewModel;
    public ArticleErrorReporter dataSource;
    public Object result;
    public int resultState;
    public final ArticleDetailItemViewModel viewModel;
    public ArticleDetailItemViewModel pendingViewModel;

    public StateUpdateContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Stores the result and sets the sign bit of resultState to mark resumption. It then re-enters
     * the static loadArticleDetailFlow with the bound viewModel and this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.loadArticleDetailFlow(this.viewModel, this);
    }
}
