/*
 * Renders one row of an indexed lazy list. Given the row's scope object and index, it looks up the
 * ChannelItem at that index in items. It then draws a PlayerSpeedBottomSheetItem with the shared
 * labels, the selection callback and the dismiss callback. The four-argument invoke unboxes its
 * arguments and delegates to the typed one.
 */
package app.player.ui2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import hl.n_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SpeedItemsLambda implements Function4 {
    public final List items;
    public final List labels;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    public SpeedItemsLambda(List items, List labels, Function1 onSelect, Function0 onDismiss) {
        this.items = items;
        this.labels = labels;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((n_2) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(startOffset = 10658, endOffset = 10700, key = 2039820996)
    public final void invoke(n_2 item, int index, Composer composer, int changed) {
        int result;
        // When the caller left the item slot (bits 1-2) at zero, the composer is asked whether
        // item changed; 4 is recorded for changed and 2 for unchanged.
        if ((changed & 6) == 0) {
            result = (composer.changed(item) ? 4 : 2) | changed;
        } else {
            result = changed;
        }
        // The same check is done for index in bits 4-5, recording 32 if it changed and 16 if not.
        if ((changed & 48) == 0) {
            result |= composer.changed(index) ? 32 : 16;
        }

        // The row is skipped only when result & 147 equals 146, which needs both slots unchanged
        // plus bit 128 and no force bit. For example, changed 0 with nothing changed gives 18, so
        // the row still runs.
        if (composer.shouldExecute((result & 147) != 146, result & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, result, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // items must hold at least index+1 entries, or get throws.
            ChannelItem channelItem = (ChannelItem) this.items.get(index);
            composer.startReplaceGroup(-172490499);
            // (result & 126) << 3 & 896 moves only the index slot from bits 4-6 into bits 7-9, the
            // slot of the third argument. For example, 16 becomes 128, while the item bits shift
            // to 16 or 32 and are masked off.
            PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheetItem(this.labels, this.onSelect, index, channelItem, null, this.onDismiss, composer, (result & 126) << 3 & 896, 16);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
