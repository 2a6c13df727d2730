/*
 * Keeps the suspended locals of loadArticle: an ArticleErrorChecker, two view-model references,
 * the result and the label. Resuming marks the label's sign bit and calls the static loadArticle
 * with the owner and this object.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import article.ArticleErrorChecker;

public final class ImageLoadContinuation extends ContinuationImpl {
    public ArticleErrorChecker loader;
    public ArticleDetailItemViewModel first;
    public ArticleDetailItemViewModel second;
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;

    public ImageLoadContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.loadArticle(this.owner, this);
    }
}
