/*
 * Holds the suspended state of ArticleDetailItemViewModel.loadAdForSwipe: the Article in
 * contentState, the last result and the resume label. These survive between suspension and
 * resumption, and invokeSuspend hands control back to that method with this object.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.renderable.Article;

public final class BookmarkStateContinuation extends ContinuationImpl {
    public Article contentState;
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;

    public BookmarkStateContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of the label and keeps its lower bits. The owner is passed explicitly
        // because loadAdForSwipe is static.
        this.resumeLabel |= Integer.MIN_VALUE;
        return ArticleDetailItemViewModel.loadAdForSwipe(this.owner, null, this);
    }
}
