/*
 * Saves the count, index, flag, result and label of loadArticleDetail while it is suspended.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadingProgressContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public boolean flag;
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;

    public ReadingProgressContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Resuming marks the label with its sign bit. The owner goes first because
        // loadArticleDetail is static, and this object is passed as the continuation.
        this.resumeLabel |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.loadArticleDetail(this.owner, this);
    }
}
