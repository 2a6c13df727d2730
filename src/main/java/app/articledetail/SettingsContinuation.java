/*
 * Suspension frame for ArticleDetailItemViewModel.trackArticleViewed, with an ArticleDetail slot
 * and an index slot.
 */
package app.articledetail;

import app.article2.ArticleDetail;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuation extends ContinuationImpl {

    public ArticleDetail articleDetail;

    public int index;

    public Object result;

    public int resultState;

    public final ArticleDetailItemViewModel viewModel;

    public SettingsContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * After storing the result and setting the resumption bit, it re-enters the static
     * trackArticleViewed with this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.trackArticleViewed(this.viewModel, this);
    }
}
