/*
 * Suspension frame for ArticleDetailItemViewModel.resolveNavigationTopic, with a key string slot
 * next to the result.
 */
package app.articledetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveKeyContinuation extends ContinuationImpl {

    public Object result;

    public int resultState;

    public final ArticleDetailItemViewModel viewModel;

    public String key;

    public ResolveKeyContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Sets the resumption bit, then re-enters the static resolveNavigationTopic with a null
     * argument and this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.resolveNavigationTopic(this.viewModel, null, this);
    }
}
