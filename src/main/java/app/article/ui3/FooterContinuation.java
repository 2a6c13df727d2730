/*
 * Stores the footer data, a label string, the result and the resume label while loadGen2WeeklyAd
 * is suspended.
 */
package app.article.ui3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

import pi0.FooterData;

public final class FooterContinuation extends ContinuationImpl {
    public FooterData footer;
    public String label;
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;

    public FooterContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.readPercentMilestones;
        // Once the sign bit is set, loadGen2WeeklyAd is called on the owner with null for its two
        // inputs and this continuation.
        return this.owner.loadGen2WeeklyAd(null, null, this);
    }
}
