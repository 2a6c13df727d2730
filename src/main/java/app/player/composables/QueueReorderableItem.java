/*
 * Renders one queue row inside a reorderable list. The row's item, states and callbacks are fixed
 * at construction. Each composition wraps them in a remembered ReorderableQueueItem content lambda
 * and hands that lambda to ReorderableComponents.ReorderableItem together with the row's id. The
 * untyped invoke unboxes the composer and changed flags and delegates to the typed one.
 */
package app.player.composables;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.player.ui2.ArticleDetailAdSlot;
import app.compose.reorder.ReorderableComponents;
import app.compose.reorder.ReorderState;
import lazylist.ListItemScope;

public final class QueueReorderableItem implements Function2 {
    /**
     * Despite the names, this field holds the ListItemScope and the next one holds the
     * ReorderState; both go straight to ReorderableItem in that order.
     */
    public final ListItemScope reorderableState;
    public final ReorderState reorderableScope;
    public final ArticleDetailAdSlot queueItem;
    public final MutableState hoverState;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final boolean isCurrent;
    public final boolean isDownloaded;
    public final int index;
    public final boolean isEditing;
    public final List items;
    public final boolean isEnabled;
    public final MutableState swipeState;

    public QueueReorderableItem(ListItemScope reorderableState, ReorderState reorderableScope, ArticleDetailAdSlot articleDetailAdSlot, MutableState mutableState, Function0 function0, Function1 function1, boolean z2, boolean z3, int i2, boolean z4, List list, boolean z5, MutableState mutableState2) {
        this.reorderableState = reorderableState;
        this.reorderableScope = reorderableScope;
        this.queueItem = articleDetailAdSlot;
        this.hoverState = mutableState;
        this.onDismiss = function0;
        this.onSelect = function1;
        this.isCurrent = z2;
        this.isDownloaded = z3;
        this.index = i2;
        this.isEditing = z4;
        this.items = list;
        this.isEnabled = z5;
        this.swipeState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 7342, key = 98666809, startOffset = 4289)
    public final void invoke(Composer composer, int i2) {
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(98666809, i2, -1, "com.priraro.liskov.feature.player.unified.component.derived.customQueue.<anonymous>.<anonymous> (CustomQueue.kt:93)");
            }
            // Only the id of the queue item is read here; the whole item also goes into the
            // content lambda below.
            String itemId = this.queueItem.id;
            boolean z2 = this.isEnabled;
            MutableState mutableState = this.swipeState;
            MutableState mutableState2 = this.hoverState;
            Function0 function0 = this.onDismiss;
            Function1 function1 = this.onSelect;
            boolean z3 = this.isCurrent;
            boolean z4 = this.isDownloaded;
            int i3 = this.index;
            boolean z5 = this.isEditing;
            List list = this.items;
            // With tracked set to true, rememberComposableLambda keeps one lambda instance for its
            // key across recompositions and swaps in the new ReorderableQueueItem each time, so
            // the captured values stay current while ReorderableItem keeps the same content
            // object. The argument order differs from this class's constructor: hover state and
            // callbacks come first, and the queue item sits after isDownloaded, so any new field
            // must be placed to match.
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-812857441, true, new ReorderableQueueItem(mutableState2, function0, function1, z3, z4, this.queueItem, i3, z5, list, z2, mutableState), composer, 54);
            ReorderableComponents.ReorderableItem(this.reorderableState, reorderableScope, itemId, null, false, null, (Function4) composableLambdaRememberComposableLambda, composer, 1572864, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
