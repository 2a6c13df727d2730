/*
 * Suspension frame for ArticleDetailItemViewModel.handleArticleLoaded, with slots for a
 * RenderableArticle and a subscribed flag.
 */
package app.articledetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.renderable.RenderableArticle;

import java.util.List;

public final class RefreshSubscriptionContinuation extends ContinuationImpl {

    public RenderableArticle article;

    public Object result;

    public int resultState;

    public final ArticleDetailItemViewModel viewModel;

    public boolean subscribed;

    public RefreshSubscriptionContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Saves the resumed value and sets the sign bit of resultState. It then re-enters
     * handleArticleLoaded with a null article and this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.progressThresholdPercents;
        return this.viewModel.handleArticleLoaded(null, this);
    }
}
