/*
 * Draws one row of a lazy queue list. The list calls invoke with its item scope and an index, and
 * the row is built by CustomQueueItemContent from that item and the shared states and callbacks
 * held here. Depending on swipeEnabled, the row is either drawn directly or wrapped in
 * LiskovSwipeToDelete, which is wired to onDismiss and onRestore for that item. Only the last row
 * gets a trailing end spacer.
 */
package app.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.common.AppendUtil
import app.swipe.LiskovSwipeToDelete
import app.theme.ThemeAccessor

internal class QueueItemContent2(
    val items: List<QueueItem>,
    val itemsSnapshot: List<QueueItem>,
    val swipeEnabled: Boolean,
    val onDismiss: (QueueItem) -> Unit,
    val onRestore: (QueueItem) -> Unit,
    val includeType: app.compose.motion.ScrollAreaState,
    val longPressDebouncer: androidx.compose.runtime.MutableState<Boolean>,
    val listState: CallbackInvoker,
    val itemHeight: kotlin.jvm.functions.Function0<Unit>,
    val actionSheetRenderer: kotlin.jvm.functions.Function2<app.swipe2.LiskovSwipeToDeleteLandingPlaceholderKtLiskovSwipeToDeleteLandingPlaceholder2<Int, androidx.compose.foundation.layout.RowScopeInstance>, androidx.compose.runtime.Composer, Unit>,
    val playerQueueCallbacks: PlayerQueueCallbacks,
    val shouldDisplayLeftAlignedLabel: Boolean,
    val unpinPreviewContent: Boolean
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // index must be a valid position in items, or this lookup throws.
        val queueItem = items[index]
        // Whether a row is last is judged by itemsSnapshot, not items. With a five-element
        // snapshot, index 4 counts as last whatever the size of items.
        val isLast = index == (itemsSnapshot.size - 1)
        // This flag is remembered separately for each row and is handed to CustomQueueItemContent,
        // which may change it.
        var monetizableState = remember<androidx.compose.runtime.MutableState<Boolean>> {
            androidx.compose.runtime.mutableStateOf<Boolean>(false)
        }
        val content: @Composable () -> Unit = {
            CustomQueueItemContent(
                scope,
                listState,
                queueItem,
                longPressDebouncer,
                includeType,
                itemHeight,
                isLast,
                swipeEnabled,
                actionSheetRenderer,
                itemsSnapshot,
                index,
                playerQueueCallbacks,
                shouldDisplayLeftAlignedLabel,
                unpinPreviewContent,
                monetizableState
            )
        }
        // If swipeEnabled is false, the row goes through LiskovSwipeToDelete. Otherwise the
        // content is drawn without a wrapper.
        if (!swipeEnabled) {
            val isDeleteItemDisplayed = queueItem.isDeleteItemDisplayed
            val spacerModifier = androidx.compose.foundation.layout.j4.f(
                androidx.compose.ui.Modifier.Companion,
                0.0f,
                ThemeAccessor.dimen.spacing.itemSpacing(),
                1
            )
            // Keyed on onDismiss and queueItem, so the handler is rebuilt when the row shows a
            // different item or gets a new callback.
            val swipeToDeleteHandler = remember<() -> kotlin.Unit>(onDismiss, queueItem) {
                {
                    onDismiss(queueItem)
                }
            }
            val swipeToDeleteCancelHandler = remember<() -> kotlin.Unit>(onRestore, queueItem) {
                {
                    onRestore(queueItem)
                }
            }
            // Has no keys, so this empty handler is created once and kept for the life of the row.
            val swipeToDeleteTransitionEndHandler = remember<() -> kotlin.Unit> {
                {}
            }
            LiskovSwipeToDelete(
                isDeleteItemDisplayed,
                swipeToDeleteHandler,
                spacerModifier,
                swipeToDeleteCancelHandler,
                swipeToDeleteTransitionEndHandler,
                content
            )
        } else {
            content()
        }
        // The spacer comes after the row content in either branch.
        if (isLast) {
            AppendUtil.VerticalSpacer(androidx.compose.ui.Modifier.Companion, app.theme.Dimens.listEndSpacing)
        }
    }
}
