/*
 * Keeps the suspended state of loadArticleById: a view model in section, a title string, the
 * result and the resume label.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class TitleContinuation extends ContinuationImpl {
    public Object result;
    public ArticleDetailItemViewModel section;
    public String title;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;

    public TitleContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Once the label's sign bit is set, loadArticleById runs on the owner with a null first
        // argument and this continuation.
        this.resumeLabel |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.readPercentMilestones;
        return this.owner.loadArticleById(null, this);
    }
}
