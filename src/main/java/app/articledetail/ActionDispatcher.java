/*
 * Turns a no-argument callback into one call on an ArticleDetailItemViewModel, with the integer
 * variant fixed at construction choosing the call. invoke reads the variant on every call, runs a
 * single model method and always returns Unit.
 */
package app.articledetail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0 {

    public final int variant;

    public final ArticleDetailItemViewModel viewModel;

    public ActionDispatcher(ArticleDetailItemViewModel articleDetailItemViewModel, int variant) {
        this.variant = variant;
        this.viewModel = articleDetailItemViewModel;
    }

    public final Object invoke() {
        int i = this.variant;
        FeatureFlags featureFlags = FeatureFlags.INSTANCE;
        ArticleDetailItemViewModel articleDetailItemViewModel = this.viewModel;
        // Variants 0 and 1 both refresh the ads state. Variant 2, and any value outside 0 to 5,
        // sends FeatureFlags.INSTANCE. Variants 3 and 4 send the dialog-closed action with
        // confirmed set to false and true.
        switch (i) {
            case 0:
                List list = ArticleDetailItemViewModel.progressThresholdPercents;
                articleDetailItemViewModel.refreshAdsState();
                return Unit.INSTANCE;
            case 1:
                List list2 = ArticleDetailItemViewModel.progressThresholdPercents;
                articleDetailItemViewModel.refreshAdsState();
                return Unit.INSTANCE;
            case 2:
                articleDetailItemViewModel.sendAction(featureFlags);
                return Unit.INSTANCE;
            case 3:
                articleDetailItemViewModel.sendAction(new DeleteDownloadDialogClosed(false));
                return Unit.INSTANCE;
            case 4:
                articleDetailItemViewModel.sendAction(new DeleteDownloadDialogClosed(true));
                return Unit.INSTANCE;
            // Variant 5 sends the CollectionAdapter singleton as the action.
            case 5:
                articleDetailItemViewModel.sendAction(CollectionAdapter.INSTANCE);
                return Unit.INSTANCE;
            default:
                articleDetailItemViewModel.sendAction(featureFlags);
                return Unit.INSTANCE;
        }
    }
}
