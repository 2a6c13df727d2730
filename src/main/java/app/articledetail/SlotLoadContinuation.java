/*
 * Suspension frame for ArticleDetailItemViewModel.loadGen2WeeklyAd, with slots for a
 * LinkedAdRequestResult and a slot id.
 */
package app.articledetail;

import java.util.List;

import app.adparams.LinkedAdRequestResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SlotLoadContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public LinkedAdRequestResult slotBanner;
    public String slotId;

    public final ArticleDetailItemViewModel viewModel;

    public SlotLoadContinuation(ArticleDetailItemViewModel viewModel, ContinuationImpl cont) {
        super(cont);
        this.viewModel = viewModel;
    }

    /**
     * Saves the resumed value and flags resultState with the sign bit. It then calls
     * loadGen2WeeklyAd again with both arguments null and this frame last.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        List list = ArticleDetailItemViewModel.progressThresholdPercents;
        return this.viewModel.loadGen2WeeklyAd(null, null, this);
    }
}
