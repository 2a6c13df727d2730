/*
 * Keeps the suspended locals of loadAdForArticle: a ContentInfo2 request, an Article, a label
 * string, the result and the resume label.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.renderable.Article;

import java.util.List;

import app.analytics.info.ContentInfo2;

public final class SaveContinuation extends ContinuationImpl {
    public ContentInfo2 request;
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;
    public Article state;
    public String label;

    public SaveContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.readPercentMilestones;
        // After the label's sign bit is set, loadAdForArticle is called on the owner with three
        // null inputs and this continuation.
        return this.owner.loadAdForArticle(null, null, null, this);
    }
}
