/*
 * Flow collector bound to an ArticleDetailItemViewModel. For each emitted value it does one of two
 * things, chosen by variant, and returns Unit without suspending.
 */
package app.articledetail;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

import app.screens.AppSettingKey;

public final class SettingsCollector implements FlowCollector {

    public final int variant;

    public final ArticleDetailItemViewModel viewModel;

    public SettingsCollector(ArticleDetailItemViewModel articleDetailItemViewModel, int variant) {
        this.variant = variant;
        this.viewModel = articleDetailItemViewModel;
    }

    /**
     * Variant 0 expects a List and hands its set form to selectedKeys.l, so duplicates collapse:
     * for example, [a, b, a] becomes {a, b}.
     */
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                this.viewModel.selectedKeys.l(CollectionsKt.toSet(list));
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                return Unit.INSTANCE;
            // Other variants expect an AppSettingKey and react only to TextSizeSetting by starting
            // an ArticleViewerTask through ki1.d0_2.C. Any other key is ignored.
            default:
                if (((AppSettingKey) obj) == AppSettingKey.TextSizeSetting) {
                    List list2 = ArticleDetailItemViewModel.progressThresholdPercents;
                    ki1.d0_2.C(androidx.lifecycle.a1.k(this.viewModel), null, null, new ArticleViewerTask(this.viewModel, null, 2), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
