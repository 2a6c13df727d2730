/*
 * Suspension frame for ArticleDetailItemViewModel.prepareArticleSource, with offline and cached
 * flags and a source string next to the result.
 */
package app.articledetail;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveStateContinuation extends ContinuationImpl {

    public boolean offline;

    public boolean cached;

    public String source;

    public Object result;

    public int resultState;

    public final ArticleDetailItemViewModel viewModel;

    public SaveStateContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Records the result and sets the sign bit of resultState as a resumption marker. It then
     * calls prepareArticleSource again with null and this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.progressThresholdPercents;
        return this.viewModel.prepareArticleSource(null, this);
    }
}
