/*
 * Saves two flags, a key string, the result and the resume label while handleArticleRendering is
 * suspended.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SettingsContinuation extends ContinuationImpl {
    public boolean enabled;
    public String key;
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;
    public boolean visible;

    public SettingsContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.readPercentMilestones;
        // The label gets its sign bit first. Then handleArticleRendering runs on the owner with a
        // null input and this continuation.
        return this.owner.handleArticleRendering(null, this);
    }
}
