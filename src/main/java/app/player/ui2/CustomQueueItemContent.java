/*
 * Draws one entry of the custom queue as a reorderable item. On each run it builds a remembered
 * composable lambda from the captured entry state and callbacks. It then hands that lambda to
 * ReorderableComponents.ReorderableItem, keyed by the entry's id. The generic invoke unboxes its
 * arguments and delegates to the typed invoke, which does the work inside the usual skip-or-run
 * check.
 */
package app.player.ui2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import hl.n_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.compose.reorder.ReorderState;

import app.compose.reorder.ReorderableComponents;

/**
 * Composable content of a custom queue item, wrapped in a reorderable item.
 */
public final class CustomQueueItemContent implements Function2 {

	/**
	 * reorderScope and reorderState go straight to ReorderableItem. The other fields are handed to
	 * QueueItemContent, and only playerState is also read here, to supply the key.
	 */
	public final n_2 reorderScope;
	public final ReorderState reorderState;
	public final ArticleDetailAdSlot playerState;
	public final MutableState expandedState;
	public final DaoHolderL itemState;
	public final Function0 onDismiss;
	public final boolean isCurrent;
	public final boolean isDraggable;
	public final Function2 itemContent;
	public final List queue;
	public final int index;
	public final PlayerActions actions;
	public final boolean isLast;
	public final boolean isHeader;
	public final MutableState dragState;

	public CustomQueueItemContent(
			n_2 reorderScope,
			ReorderState reorderState,
			ArticleDetailAdSlot playerState,
			MutableState expandedState,
			DaoHolderL itemState,
			Function0 onDismiss,
			boolean isCurrent,
			boolean isDraggable,
			Function2 itemContent,
			List queue,
			int index,
			PlayerActions actions,
			boolean isLast,
			boolean isHeader,
			MutableState dragState
	) {
		this.reorderScope = reorderScope;
		this.reorderState = reorderState;
		this.playerState = playerState;
		this.expandedState = expandedState;
		this.itemState = itemState;
		this.onDismiss = onDismiss;
		this.isCurrent = isCurrent;
		this.isDraggable = isDraggable;
		this.itemContent = itemContent;
		this.queue = queue;
		this.index = index;
		this.actions = actions;
		this.isLast = isLast;
		this.isHeader = isHeader;
		this.dragState = dragState;
	}
	@Composable
	@FunctionKeyMeta(
			key = -309314355,
			startOffset = 60082,
			endOffset = 62645
	)
	public final void invoke(Composer composer, int $changed) {
		// The body runs unless the low two bits of $changed equal 2 and the composer allows
		// skipping. In the skip branch, skipToGroupEnd keeps the composer's groups aligned.
		if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-309314355, $changed, -1, "com.priraro.liskov.feature.player.customQueue.<anonymous>.<anonymous> (PlayerScreen.kt:1350)");
			}
			// The fields are copied into locals before QueueItemContent is built. The entry's id
			// becomes the reorder key, so two entries with the same id would share one key.
			ArticleDetailAdSlot playerState = this.playerState;
			String key = playerState.id;
			boolean isHeader = this.isHeader;
			MutableState dragState = this.dragState;
			MutableState expandedState = this.expandedState;
			DaoHolderL itemState = this.itemState;
			Function0 onDismiss = this.onDismiss;
			boolean isCurrent = this.isCurrent;
			boolean isDraggable = this.isDraggable;
			Function2 itemContent = this.itemContent;
			List queue = this.queue;
			int index = this.index;
			PlayerActions actions = this.actions;
			boolean isLast = this.isLast;

			// rememberComposableLambda reuses one lambda instance at this position across
			// recompositions and updates the block it calls, so ReorderableItem receives the same
			// content object each time.
			ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(-857951065, true, new QueueItemContent(expandedState, itemState, onDismiss, isCurrent, playerState, isDraggable, itemContent, queue, index, actions, isLast, isHeader, dragState), composer, 54);

			ReorderableComponents.ReorderableItem(this.reorderScope, this.reorderState, key, null, false, null, (Function4) lambda, composer, 1572864, 28);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
	}
	@Override
	public final Object invoke(Object composer, Object changed) {
		// Unboxes the change flags from any Number and always returns Unit.
		invoke((Composer) composer, ((Number) changed).intValue());
		return Unit.INSTANCE;
	}
}
