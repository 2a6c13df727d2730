/*
 * Suspension frame for ArticleDetailItemViewModel.loadWeeklyAdWithCache, with a slot for the
 * RenderableArticle.
 */
package app.articledetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.renderable.RenderableArticle;

public final class ContentContinuation extends ContinuationImpl {

    public Object result;

    public int resultState;

    public final ArticleDetailItemViewModel viewModel;

    public RenderableArticle article;

    public ContentContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Marks resultState with the sign bit as resumed, then re-enters loadWeeklyAdWithCache with a
     * null argument and this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.loadWeeklyAdWithCache(this.viewModel, null, this);
    }
}
