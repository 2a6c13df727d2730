/*
 * Suspension frame for ArticleDetailItemViewModel.constructArticleAd, with slots for a
 * RenderableArticle and a ContentInfo2 alongside the resumed result.
 */
package app.articledetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import analytics.info.ContentInfo2;
import app.renderable.RenderableArticle;

public final class ArticleSaveContinuation extends ContinuationImpl {

    public RenderableArticle article;

    public ContentInfo2 contentInfo;

    public Object result;

    public int resultState;

    public final ArticleDetailItemViewModel viewModel;

    public ArticleSaveContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Records the result and flags resultState with its sign bit as a resumed frame. It then
     * re-enters the static constructArticleAd with a null argument and this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.constructArticleAd(this.viewModel, null, this);
    }
}
