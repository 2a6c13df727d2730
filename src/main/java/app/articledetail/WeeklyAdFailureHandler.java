/*
 * No-argument callback for a failed weekly ad request on one slot. It logs the slot id, shows an
 * error through the view model, and launches a ReloadCoroutine that calls autoSwipeWeeklyAd. The
 * variant only selects which ReloadCoroutine variant is launched; both branches run the same
 * steps.
 */
package app.articledetail;

import androidx.lifecycle.ViewModelKt;
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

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
        String slotId = this.slotId;
        switch (i) {
            case 0:
                // Timber.tag applies only to the next log call, so it must come right before
                // Timber.d. String.concat throws NullPointerException if slotId is null.
                Timber.tag("LISKOV_AD_MODULE");
                Timber.d("Gen2 weekly ad failed for slotId=".concat(slotId));
                articleDetailItemViewModel.showAdError("Gen2 weekly ad failed");
                // showAdError has already returned before the ReloadCoroutine is launched.
                BuildersKt.launch(ViewModelKt.getViewModelScope(articleDetailItemViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadCoroutine(articleDetailItemViewModel, null, 0));
                return Unit.INSTANCE;
            default:
                Timber.tag("LISKOV_AD_MODULE");
                Timber.d("Gen2 weekly ad failed for slotId=".concat(slotId));
                articleDetailItemViewModel.showAdError("Gen2 weekly ad failed");
                // The coroutine is tied to the view model's scope, so it is cancelled when the
                // view model is cleared. CoroutineStart.DEFAULT schedules it right away rather
                // than waiting for a start call.
                BuildersKt.launch(ViewModelKt.getViewModelScope(articleDetailItemViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadCoroutine(articleDetailItemViewModel, null, 1));
                return Unit.INSTANCE;
        }
    }
}
