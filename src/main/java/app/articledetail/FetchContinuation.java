/*
 * Suspension frame for ArticleDetailItemViewModel.loadAdIfOnline, with slots for a ContentInfo2, a
 * RenderableArticle and a slot id string.
 */
package app.articledetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import analytics.info.ContentInfo2;
import app.renderable.RenderableArticle;

import java.util.List;

public final class FetchContinuation extends ContinuationImpl {

    public ContentInfo2 contentInfo;

    public RenderableArticle article;

    public String slotId;

    public Object result;

    public int resultState;

    public final ArticleDetailItemViewModel viewModel;

    public FetchContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Saves the resumed value and sets the sign bit of resultState to flag a resumption. It then
     * calls loadAdIfOnline again with its three arguments null and this frame last.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.progressThresholdPercents;
        return this.viewModel.loadAdIfOnline(null, null, null, this);
    }
}
