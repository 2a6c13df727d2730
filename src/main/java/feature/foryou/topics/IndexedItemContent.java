/*
 * Draws one row of an indexed lazy list of followed topics. It looks up the TopicItem at the row
 * index, shows its slug and name, and passes a click handler remembered per item and index. Rows
 * before the last index of the second list get true and the final row gets false. The click
 * handler is rebuilt only when the callback, the item or the index changes.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.feed.compose.ItemClickHandler;
import lazylist.LazyItemScope;
import topicmodel.TopicItem;

public final class IndexedItemContent implements Function4 {
    public final List items;
    public final List itemsForLastIndex;
    public final Function1 onClick;

    public IndexedItemContent(List list, List list2, Function1 function1) {
        this.items = list;
        this.itemsForLastIndex = list2;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object num, Object composer, Object num2) {
        invoke((LazyItemScope) lazyItemScope, ((Number) num).intValue(), (Composer) composer, ((Number) num2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope items, int i, Composer composer, int i2) {
        int i3;
        // When the scope's bits in i2 (mask 6) are empty, its change state is unknown. The
        // composer is then asked and the answer is recorded as 4 for changed or 2 for unchanged.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(items) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // The index is handled the same way in bits 4 and 5: 32 for changed, 16 for unchanged.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The comparison with 146 lets the composer skip the row only when the argument bits
        // report no change and no run is forced.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must be within items, or get throws; the lazy list supplies it from its
            // own item count.
            TopicItem topicItem = (TopicItem) this.items.get(i);
            // The replace group keeps this row's remembered handler slot separate, and it must
            // close with endReplaceGroup before the trace ends.
            composer.startReplaceGroup(880511322);
            String str = topicItem.slug;
            String str2 = topicItem.name;
            // For example, three items give a last index of 2, so rows 0 and 1 get true and row 2
            // gets false. An empty second list gives a last index of -1, so every row gets false.
            boolean z2 = i < CollectionsKt.getLastIndex(this.itemsForLastIndex);
            Function1 function1 = this.onClick;
            // The index counts as changed when its bits already say changed (32). In the other
            // uncertain cases it counts as changed when the composer sees a new value.
            boolean zChanged = composer.changed(function1) | composer.changedInstance(topicItem)
                    | (((i3 & 112) ^ 48) > 32 && composer.changed(i) || (i3 & 48) == 32);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ItemClickHandler(function1, topicItem, i, 3);
                composer.updateRememberedValue(objRememberedValue);
            }
            FollowingTopicsComposables.showFollowingTopicRowItemSample(str, str2, z2, (Function1) objRememberedValue, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
