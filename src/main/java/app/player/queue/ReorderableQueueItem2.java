/*
 * Composes one queue row inside a reorderable lazy list. The row content is built by
 * ReorderableQueueItem from the captured track, states and callbacks and wrapped in a remembered
 * composable lambda. That lambda is handed to ReorderableLazyListStateFactory.ReorderableItem
 * together with the list item scope, the reorder state and the track id. The whole body is skipped
 * when Compose reports no change for this group.
 */
package app.player.queue;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.motion.ReorderableLazyListStateFactory;
import app.compose.motion.ScrollAreaState;
import app.player.ui.PlayerTrackQueueItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ReorderableQueueItem2 implements Function2 {
    public final hl.n_2 lazyItem;
    public final ScrollAreaState reorderState;
    public final PlayerTrackQueueItem queueItem;
    /**
     * This state and expandedState are passed through to the row content and are not read here.
     */
    public final MutableState dragState;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final boolean isPlaying;
    public final boolean isSelected;
    public final int index;
    public final boolean isEditing;
    public final List entries;
    public final boolean isEnabled;
    public final MutableState expandedState;

    public ReorderableQueueItem2(hl.n_2 lazyItem, ScrollAreaState reorderState, PlayerTrackQueueItem queueItem, MutableState dragState, Function0 onClick, Function1 onSelect, boolean isPlaying, boolean isSelected, int index, boolean isEditing, List entries, boolean isEnabled, MutableState expandedState) {
        this.lazyItem = lazyItem;
        this.reorderState = reorderState;
        this.queueItem = queueItem;
        this.dragState = dragState;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.isPlaying = isPlaying;
        this.isSelected = isSelected;
        this.index = index;
        this.isEditing = isEditing;
        this.entries = entries;
        this.isEnabled = isEnabled;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(startOffset = 4289, endOffset = 7342, key = 98666809)
    public final void invoke(Composer composer, int changed) {
        // The composer decides from whether the low two bits of changed differ from 2 and from bit
        // 0; when skipping, the row stays as last composed.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(98666809, changed, -1, "com.priraro.liskov.feature.player.unified.component.derived.customQueue.<anonymous>.<anonymous> (CustomQueue.kt:93)");
            }
            // The track id is the key argument given to ReorderableItem.
            String itemId = this.queueItem.trackId;
            // rememberComposableLambda keeps one lambda object across recompositions and updates
            // its block. ReorderableItem therefore gets a stable content reference even though a
            // new ReorderableQueueItem is created on each run.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-812857441, true, new ReorderableQueueItem(this.dragState, this.onClick, this.onSelect, this.isPlaying, this.isSelected, this.queueItem, this.index, this.isEditing, this.entries, this.isEnabled, this.expandedState), composer, 54);
            // The content is passed as a Function4, the form ReorderableItem takes for its item
            // content.
            ReorderableLazyListStateFactory.ReorderableItem(this.lazyItem, this.reorderState, itemId, null, false, null, (Function4) content, composer, 1572864, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
