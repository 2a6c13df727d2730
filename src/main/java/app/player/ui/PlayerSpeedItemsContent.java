/*
 * Renders one row of an indexed lazy list. For each index it looks up the PlayerSpeedItem at that
 * position in speedItems and draws PlayerSpeedBottomSheetItem with the shared items list, the
 * click handler and the dismiss handler.
 */
package app.player.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import androidx.compose.foundation.lazy.LazyItemScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class PlayerSpeedItemsContent implements Function4 {
    public final List speedItems;
    public final List items;
    public final Function1 onItemClick;
    public final Function0 onDismiss;

    public PlayerSpeedItemsContent(List speedItems, List items, Function1 onItemClick, Function0 onDismiss) {
        this.speedItems = speedItems;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object index, Object composer, Object changed) {
        // Unboxes index and changed through Number, so any numeric box is accepted, and always
        // returns Unit.
        invoke((LazyItemScope) lazyItemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // When the caller left the scope bits (mask 6) unset, the composer decides: 4 means
        // changed and 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index slot works the same way one field higher: 32 means changed and 16 means
        // unchanged.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when dirty & 147 equals 146: scope and index both unchanged,
        // bit 128 set and the force bit clear. With changed = 128 and both unchanged, dirty is 146
        // and the body is skipped; with changed = 0 it is 18 and the body runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // index must lie within speedItems, or get throws.
            PlayerSpeedItem speedItem = (PlayerSpeedItem) this.speedItems.get(index);
            composer.startReplaceGroup(-172490499);
            // ((dirty & 126) << 3) & 896 moves the index bits from 16–64 up to 128–512, the
            // third-parameter slot, and drops the scope bits, so 32 becomes 256. The final 16
            // marks the fifth argument, passed as null, to take its default.
            PlayerSpeedBottomSheetKtKt.PlayerSpeedBottomSheetItem(this.items, this.onItemClick, index, speedItem, null, this.onDismiss, composer, ((dirty & 126) << 3) & 896, 16);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
