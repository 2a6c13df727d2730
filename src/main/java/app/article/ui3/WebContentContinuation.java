/*
 * Holds a url, the result and the label while ArticleDetailViewModel.loadUrlContent is suspended.
 * Unlike most continuations here, its owner is ArticleDetailViewModel, not the item view model.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WebContentContinuation extends ContinuationImpl {
    public Object result;
    public final ArticleDetailViewModel owner;
    public int resumeLabel;
    public String url;

    public WebContentContinuation(ArticleDetailViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ArticleDetailViewModel.loadUrlContent(this.owner, null, this);
    }
}
