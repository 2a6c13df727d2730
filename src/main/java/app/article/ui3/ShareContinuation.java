/*
 * Keeps a text string, the result and the label for loadArticleFromId while it waits. Resuming
 * sets the label's sign bit and re-enters the static method with the owner, a null second argument
 * and this object.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareContinuation extends ContinuationImpl {
    public Object result;
    public String text;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;

    public ShareContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.loadArticleFromId(this.owner, null, this);
    }
}
