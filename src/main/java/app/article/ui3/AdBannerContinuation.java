/*
 * Stores the state of loadAd across suspensions: the current and previous AdBannerBodyPart, the
 * latest result and the resume label.
 */
package app.article.ui3;

import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class AdBannerContinuation extends ContinuationImpl {
    public AdBannerBodyPart banner;
    public AdBannerBodyPart previousBanner;
    public Object result;
    public final ArticleDetailItemViewModel owner;
    public int resumeLabel;

    public AdBannerContinuation(ArticleDetailItemViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.readPercentMilestones;
        // After the label gets its sign bit, loadAd is called on the owner with null for its two
        // inputs and this object as the continuation.
        return this.owner.loadAd(null, null, this);
    }
}
