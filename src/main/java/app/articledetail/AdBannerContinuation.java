/*
 * Suspension frame for ArticleDetailItemViewModel.fetchAd, holding the resumed value, a state word
 * and two AdBannerBodyPart slots.
 */
package app.articledetail;

import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdBannerContinuation extends ContinuationImpl {
    public AdBannerBodyPart leadAdBanner;
    public Object result;
    public int resultState;
    public final ArticleDetailItemViewModel viewModel;
    public AdBannerBodyPart bodyAdBanner;

    public AdBannerContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * On resume it stores the value and sets the sign bit of resultState to mark the frame as
     * resumed. It then re-enters fetchAd with null arguments and this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.progressThresholdPercents;
        return this.viewModel.fetchAd(null, null, this);
    }
}
