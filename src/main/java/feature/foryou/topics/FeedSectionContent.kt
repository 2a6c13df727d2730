/*
 * Packs five loosely typed values and a flag into one callable whose behaviour depends on kind.
 * The branches build a lazy list of collection rows, set accessibility actions on a modal sheet,
 * set semantics on a menu anchor, place text-field handles and update the input session layout, or
 * produce an updated player state. The secondary constructors fill the slots for kinds 4, 0 and 2,
 * and kinds 1 and 3 are built through the primary one. invoke casts each slot back to the type its
 * branch expects, so slot order must match between constructor and branch. The argument to invoke
 * is likewise cast to a list scope, semantics receiver, layout coordinates or player state,
 * depending on kind.
 */
package feature.foryou.topics

import androidx.compose.foundation.y1
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.WindowInfo
import app.async.TaskScope
import app.callbacks.CoordinatesCallback
import app.compose.ExpandedValue
import app.compose.ModalSheetState
import app.compose.SheetAction
import app.error.DisplayError
import app.explore.search.DeferredAction
import app.feed.compose.ExpandedChangeHandler
import app.feed.compose.IndexedListLookup
import app.feed.compose.ListCallbackAdapter
import app.foryou2.BulkFollowHandler
import app.foryou2.CollectionSelection
import app.foryou2.ForYouCollectionState
import app.input.FieldValue
import app.input.OffsetMap
import app.layout.Coordinates
import app.lazylist.LazyListBuilder
import app.lazylist.ListScope
import app.menu.MenuToggle
import app.nowplaying.ProgressInfo
import app.nowplaying.QueueOverrides
import app.nowplaying.TrackSource
import app.playback.PlaybackProgressMarker
import app.player.state.PlayerState
import app.player.ui2.QueueState
import app.player.ui2.QueueTrackRow
import app.selection.HandleVisibility
import app.selection.SelectionManager
import app.selection.VisibleBounds
import app.semantics.AccessibilityActions
import app.semantics.LabeledAction
import app.semantics.PropertyReceiver
import app.semantics.SemanticsSetters
import app.text.RangeUtils
import app.textfield.FieldFocus
import app.textfield.FieldState
import app.textfield.HandleMode

/**
 * flag means something different for each kind. It is passed to the footer row content for 0,
 * gates the sheet actions for 1, holds the expanded value for 2, gates handle and session work for
 * 3, and decides whether the error is applied in the player branch.
 */
class FeedSectionContent(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val flag: Boolean,
) : Function1<Any?, Any?> {

    /**
     * This is the player-state form. kind 4 reaches the else branch in invoke. showError is stored
     * in flag and error in the fifth slot, so the parameter order differs from the slot order.
     */
    constructor(
        source: TrackSource?,
        progressInfo: ProgressInfo?,
        overrides: QueueOverrides?,
        queue: QueueState?,
        showError: Boolean,
        error: DisplayError?,
    ) : this(4, source, progressInfo, overrides, queue, error, showError)

    /**
     * This is the collection-list form for kind 0. The five values keep their parameter order in
     * the slots, and showFooter becomes flag.
     */
    constructor(
        selection: CollectionSelection?,
        list: List<*>?,
        handler: BulkFollowHandler?,
        topics: Map<*, *>?,
        state: ForYouCollectionState?,
        showFooter: Boolean,
    ) : this(0, selection, list, handler, topics, state, showFooter)

    /**
     * This is the menu-anchor form for kind 2. expanded moves from the first parameter into flag,
     * so each description and handler sits one slot earlier than its parameter position.
     */
    constructor(
        expanded: Boolean,
        expandedDescription: String?,
        collapsedDescription: String?,
        toggleDescription: String?,
        onExpandedChange: ExpandedChangeHandler?,
        keyboardController: SoftwareKeyboardController?,
    ) : this(2, expandedDescription, collapsedDescription, toggleDescription, onExpandedChange, keyboardController, expanded)

    /**
     * Every branch returns Unit except the player branch, which returns a new PlayerState. Slots
     * cast to non-null types throw ClassCastException when they hold null or a wrong type. Slots
     * cast to nullable types accept null.
     */
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            // Lazy list of collection sections
            0 -> {
                // selection and list must be non-null here; the handler, topic map and collection
                // state may be null.
                val context = first as CollectionSelection
                val list = second as List<*>
                val stringRequestCode = third as BulkFollowHandler?
                val articleTeaser = fourth as Map<*, *>?
                val termsResString = fifth as ForYouCollectionState?
                val listScope = scope as ListScope
                // Rows are added in a fixed order: an optional header when showHeader is set, then
                // one row per list element, then the footer.
                if (context.showHeader) {
                    ListScope.addItem(
                        listScope,
                        null,
                        composableLambdaInstance(-1306629697, true, y1(5, context, stringRequestCode)),
                        3,
                    )
                }
                val keyAction = DeferredAction(29)
                val size = list.size
                // The key callback and the content-type lookup both index into the same list that
                // supplies the row count, so row i is always described by list[i].
                val key = ListCallbackAdapter(9, keyAction, list)
                val contentType = IndexedListLookup(list, 8)
                val itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    ScreenLambda(list, articleTeaser, termsResString, context, stringRequestCode, list),
                )
                val builder = listScope as LazyListBuilder
                builder.items(size, key, contentType, itemContent)
                // The footer row is added after all element rows, whatever the list size. With an
                // empty list and no header, it is the only row.
                ListScope.addItem(
                    builder,
                    null,
                    composableLambdaInstance(-558280668, true, ListFooterContent(flag, 1)),
                    3,
                )
                return Unit
            }

            // Accessibility actions of a modal sheet
            1 -> {
                val sheetState = first as ModalSheetState
                val expandLabel = second as String?
                val collapseLabel = third as String?
                val dismissLabel = fourth as String?
                val taskScope = fifth as TaskScope?
                val receiver = scope as PropertyReceiver
                // Actions are set only when the sheet has more than one anchor point and flag is
                // true. Otherwise the receiver is left untouched.
                val draggableState = sheetState.draggableState
                val anchors = draggableState.g()
                @Suppress("UNCHECKED_CAST")
                val confirmChange = draggableState.e as (Any?) -> Any?
                if (anchors.points.size > 1 && flag) {
                    // From the partially expanded value, the offered action is expand; from any
                    // other value it is collapse. Either is offered only if confirmChange accepts
                    // the target. For example, a sheet at Expanded gets a collapse action when
                    // confirmChange(PartiallyExpanded) returns true.
                    val current = sheetState.currentValue()
                    val partiallyExpanded = ExpandedValue.PartiallyExpanded
                    if (current == partiallyExpanded) {
                        // The result of confirmChange is cast to Boolean, so the draggable state's
                        // callback must return one.
                        if (confirmChange.invoke(ExpandedValue.Expanded) as Boolean) {
                            val action = SheetAction(taskScope, sheetState, 1)
                            receiver.set(AccessibilityActions.expand, LabeledAction(expandLabel, action))
                        }
                    } else if (confirmChange.invoke(partiallyExpanded) as Boolean) {
                        val action = SheetAction(taskScope, sheetState, 2)
                        receiver.set(AccessibilityActions.collapse, LabeledAction(collapseLabel, action))
                    }
                    // Dismiss depends only on whether partial expansion is skipped, not on the
                    // current value.
                    if (!sheetState.skipsPartiallyExpanded) {
                        val action = SheetAction(taskScope, sheetState, 3)
                        receiver.set(AccessibilityActions.dismiss, LabeledAction(dismissLabel, action))
                    }
                }
                return Unit
            }

            // Semantics of a dropdown menu anchor
            2 -> {
                val expandedDescription = first as String?
                val collapsedDescription = second as String?
                val toggleDescription = third as String?
                val onExpandedChange = fourth as ExpandedChangeHandler?
                val keyboardController = fifth as SoftwareKeyboardController?
                val receiver = scope as PropertyReceiver
                if ("PrimaryEditable" == "SecondaryEditable") {
                    SemanticsSetters.setRole(receiver, 0)
                    SemanticsSetters.setStateDescription(receiver, if (!flag) collapsedDescription else expandedDescription)
                    SemanticsSetters.setContentDescription(receiver, toggleDescription)
                } else {
                    SemanticsSetters.setRole(receiver, 6)
                }
                // The click action is installed after the role whichever branch ran. It has a null
                // label and toggles through onExpandedChange and the keyboard controller.
                SemanticsSetters.onClick(receiver, null, MenuToggle(9, onExpandedChange, keyboardController))
                return Unit
            }

            // Text field placement: handles, toolbar and input session layout
            3 -> {
                // The new coordinates are stored on the field state and on its current layout
                // result before any other step. Later bounds and session checks then read the
                // updated coordinates.
                val fieldState = first as FieldState
                val cursorHandleVisible = fieldState.cursorHandleVisible
                val windowInfo = second as WindowInfo
                val manager = third as SelectionManager
                val value = fourth as FieldValue
                val offsetMap = fifth as OffsetMap?
                val coordinates = scope as Coordinates?
                fieldState.layoutCoordinates = coordinates
                val layout = fieldState.layoutResult()
                if (layout != null) {
                    layout.innerCoordinates = coordinates
                }
                // Toolbar, handle, focus-rect and session updates run only when flag is true; the
                // coordinate update above runs either way.
                if (flag) {
                    // In selection mode, the toolbar shows only when its visible flag is true and
                    // the window has focus. Both selection handles are rechecked, and the cursor
                    // handle's visibility follows whether the selection is collapsed.
                    if (fieldState.handleState() == HandleMode.Selection) {
                        if (fieldState.toolbarVisible.value as Boolean && windowInfo.isWindowFocused) {
                            manager.showToolbar()
                        } else {
                            manager.hideToolbar()
                        }
                        val startVisible = HandleVisibility.isHandleInBounds(manager, true)
                        fieldState.startHandleVisible.value = startVisible
                        val endVisible = HandleVisibility.isHandleInBounds(manager, false)
                        fieldState.endHandleVisible.value = endVisible
                        cursorHandleVisible.value = RangeUtils.isCollapsed(value.selection)
                    } else if (fieldState.handleState() == HandleMode.Cursor) {
                        cursorHandleVisible.value = HandleVisibility.isHandleInBounds(manager, true)
                    }
                    FieldFocus.updateFocusedRect(fieldState, value, offsetMap)
                    // The platform layout is updated only if several things are all present: a
                    // layout result, an input session with focus, attached inner coordinates and
                    // decoration coordinates. If any one is missing, nothing is sent.
                    val currentLayout = fieldState.layoutResult()
                    if (currentLayout != null) {
                        val session = fieldState.inputSession
                        if (session != null && fieldState.hasFocus()) {
                            val inner = currentLayout.innerCoordinates
                            if (inner != null && inner.isAttached()) {
                                val decoration = currentLayout.decorationCoordinates
                                if (decoration != null) {
                                    val result = currentLayout.result
                                    val callback = CoordinatesCallback(inner, 11)
                                    val visibleBounds = VisibleBounds.of(inner)
                                    val boundingBox = inner.boundingBoxOf(decoration, false)
                                    // Only the active session may update the layout
                                    if (session.service.currentSession.get() == session) {
                                        session.platform.updateLayout(value, offsetMap, result, callback, visibleBounds, boundingBox)
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            // Player state update
            else -> {
                // progressInfo and queue must be non-null; source, overrides and error may be
                // null.
                val source = first as TrackSource?
                val progressInfo = second as ProgressInfo
                val overrides = third as QueueOverrides?
                val queue = fourth as QueueState
                val error = fifth as DisplayError?
                val state = scope as PlayerState
                val sourceAvailable = com.bumptech.glide.c_2.x(source)
                // The progress marker copies position and duration straight from progressInfo.
                val progress = PlaybackProgressMarker(progressInfo.position, progressInfo.duration)
                val row = state.queueRow
                val updatedRow: QueueTrackRow?
                if (row != null) {
                    val fixedEnabled = if (overrides != null) overrides.fixedEnabled else row.fixedEnabled
                    val customEnabled = if (overrides != null) overrides.customEnabled else row.customEnabled
                    updatedRow = QueueTrackRow(
                        row.playerTrackQueueItem,
                        row.fixedQueueTrackDurationText,
                        row.customQueueTrackDurationText,
                        fixedEnabled,
                        customEnabled,
                    )
                } else {
                    updatedRow = null
                }
                val updated = state.copy(
                    queue = queue,
                    sourceAvailable = sourceAvailable,
                    queueRow = updatedRow,
                    progress = progress,
                )
                // The error is copied into the state only when flag is set; otherwise the error
                // already in the state is kept.
                return if (flag) updated.copy(error = error) else updated
            }
        }
    }
}
