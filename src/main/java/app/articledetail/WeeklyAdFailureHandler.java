package app.articledetail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when a Gen2 weekly ad fails. It logs, shows an error, then hands over a ReloadCoroutine
 * with the same variant.
 */
public final class WeeklyAdFailureHandler implements Function0 {

    public final int variant;
    public final String slotId;
    public final ArticleDetailItemViewModel viewModel;

    public WeeklyAdFailureHandler(String str, ArticleDetailItemViewModel articleDetailItemViewModel, int variant) {
        this.variant = variant;
        this.slotId = str;
        this.viewModel = articleDetailItemViewModel;
    }

    public final Object invoke() {
        int i = this.variant;
        ArticleDetailItemViewModel articleDetailItemViewModel = this.viewModel;
        // slotId must be non-null, because String.concat throws NullPointerException on a null
        // argument.
        String slotId = this.slotId;
        switch (i) {
            case 0:
                List list = ArticleDetailItemViewModel.progressThresholdPercents;
                jl1.b_2 logger2 = jl1.d_2.a;
                logger2.q("LISKOV_AD_MODULE");
                logger2.o("Gen2 weekly ad failed for slotId=".concat(slotId));
                articleDetailItemViewModel.showAdError("Gen2 weekly ad failed");
                // showAdError has already returned before the ReloadCoroutine is handed to
                // ki1.d0_2.C.
                ki1.d0_2.C(androidx.lifecycle.a1.k(articleDetailItemViewModel), null, null, new ReloadCoroutine(articleDetailItemViewModel, null, 0), 3);
                return Unit.INSTANCE;
            default:
                List list2 = ArticleDetailItemViewModel.progressThresholdPercents;
                jl1.b_2 logger3 = jl1.d_2.a;
                logger3.q("LISKOV_AD_MODULE");
                logger3.o("Gen2 weekly ad failed for slotId=".concat(slotId));
                articleDetailItemViewModel.showAdError("Gen2 weekly ad failed");
                ki1.d0_2.C(androidx.lifecycle.a1.k(articleDetailItemViewModel), null, null, new ReloadCoroutine(articleDetailItemViewModel, null, 1), 3);
                return Unit.INSTANCE;
        }
    }
}
