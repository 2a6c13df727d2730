/*
 * Supplies per-row content for a lazy indexed list of billing Purchase objects. For each row, the
 * list passes in a scope, the row index, the Composer and a changed mask, and the row renders the
 * Purchase at that index through renderPurchaseItem. The generic Function4 entry unboxes the two
 * numbers and delegates to the typed overload.
 */
package app.debug.iaps;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import lazylist.ListItemScope;

public final class PurchaseItemsLambda implements Function4 {
    public final List purchases;

    public PurchaseItemsLambda(List list) {
        this.purchases = list;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((ListItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(ListItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        // Under Compose's changed-mask convention, if the caller has not already classified the
        // scope, the composer compares it and records 4 for changed or 2 for unchanged. The next
        // block does the same for index, using 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the tracked arguments report unchanged and no force bit is
        // set; skipToGroupEnd then reuses the previous output.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must lie within the captured list; an index at or past its size throws
            // IndexOutOfBoundsException.
            Purchase purchase = (Purchase) this.purchases.get(index);
            // startReplaceGroup and endReplaceGroup must stay paired around the call, or the
            // composer's group structure is left unbalanced.
            composer.startReplaceGroup(886413138);
            // The shift moves index's change bits into the first-parameter slot of
            // renderPurchaseItem. For example, a changed index makes dirty contain 32, and (32 &
            // 126) >> 3 & 14 equals 4, meaning "changed".
            AuthDebugIapsScreenKt.renderPurchaseItem(index, purchase, composer, (dirty & 126) >> 3 & 14);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
