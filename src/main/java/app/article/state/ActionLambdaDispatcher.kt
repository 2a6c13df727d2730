/*
 * Bundles five unrelated single-argument callbacks, each taking its inputs from the three captured
 * values and casting param1 to the type that case expects. A mismatched capture or argument fails
 * with a ClassCastException when the callback is invoked. Case 0 returns a TopicState carrying a
 * retry snackbar. Cases 1 to 3 drive text selection through a shared SelectionManager: drag start,
 * tap to place the cursor, and context menu entries. Any other index draws content with a reveal
 * effect.
 */
package app.article.state

import android.content.Context
import app.model.article.Article
import app.home.model.ArticleClickSource
import com.priraro.lamarr.R
import contextmenu.MenuBuilder
import coroutine.Scope
import design.MessageDuration
import app.theme.Dimens
import dismiss.DismissLambda
import draw.ContentScope
import drawutil.DrawUtil
import geometry.Bounds
import geometry.OffsetValue
import gestures.TapAction
import handles.HandleType
import handles.SelectionLambda
import kotlin.jvm.internal.Ref
import layout.NodeDrawScope
import menu.MenuEntry
import menu.MenuEntryKind
import menuactions.MenuClick
import messages.SnackbarAction
import messages.SnackbarState
import paint.LayerPaint
import retry.RetryLambda
import selection.HandleState
import selection.SelectionManager
import selection.SelectionTask
import states.StateUtil
import textfield.FocusAction
import textfield.TextValues
import textops.LaunchAction
import textops.TextRanges

/**
 * Lambdas with three captured values; [caseIndex] selects which one runs.
 */
class ActionLambdaDispatcher(
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? = when (caseIndex) {
        0 -> showRetrySnackbar(captured1 as TopicViewModel, captured2 as Article, captured3 as ArticleClickSource, param1 as TopicState)
        1 -> onDragStart(captured1 as Ref.LongRef, captured2 as SelectionManager, captured3 as Ref.LongRef)
        2 -> onTap(captured1 as TapAction, captured2 as SelectionManager, captured3 as FocusAction, param1 as OffsetValue)
        3 -> buildContextMenu(captured1 as SelectionManager, captured2 as Scope, captured3 as Context, param1 as MenuBuilder)
        else -> drawReveal(captured1 as Function0<*>, captured2 as Function0<*>, captured3 as LayerPaint, param1 as ContentScope)
    }

    /**
     * Builds the error snackbar without mutating the given state. It returns a copy whose snackbar
     * has the generic error text, a short duration, and a retry action. The action's label and
     * description are the same string, and its lambda captures the view model, article and click
     * source.
     */
    private fun showRetrySnackbar(
        viewModel: TopicViewModel,
        article: Article,
        source: ArticleClickSource,
        state: TopicState,
    ): TopicState {
        val strings = viewModel.strings
        val message = strings.getString(R.string.generic_error)
        val duration = MessageDuration.Short
        val label = strings.getString(R.string.str_retry)
        val description = strings.getString(R.string.str_retry)
        val retry = SnackbarAction(label, description, RetryLambda(7, viewModel, article, source))
        return state.copy(
            snackbar = SnackbarState(message, duration, true, retry, DismissLambda(viewModel, 5), 2),
        )
    }

    /**
     * Starts a drag from the current selection. The packed selection goes into startOffset and the
     * accumulated distance is reset to 0, both through Ref.LongRef, so any other holder of the
     * same refs sees the new values. The drag origin is the window position of the layout origin,
     * and the cursor handle is updated from the stored selection.
     */
    private fun onDragStart(startOffset: Ref.LongRef, manager: SelectionManager, dragDistance: Ref.LongRef): Unit {
        startOffset.element = TextRanges.toPacked(manager.value().selection())
        dragDistance.element = 0L
        manager.isDragging.setValue(true)
        val coordinates = manager.layoutCoordinates()
        // Without coordinates the position is two packed NaN floats
        val windowOffset = if (coordinates != null) coordinates.toWindow(0L) else 9205357640488583168L
        StateUtil.setPacked(manager.dragStart, windowOffset)
        manager.updateHandle(HandleType.Cursor, startOffset.element)
    }

    /**
     * beforeTap runs on every tap, even when the field is disabled or read-only; the cursor moves
     * only when the manager is both enabled and editable.
     */
    private fun onTap(beforeTap: TapAction, manager: SelectionManager, requestFocus: FocusAction, position: OffsetValue): Unit {
        beforeTap.invoke()
        val enabled = manager.enabled
        val offsetMapping = manager.offsetMapping
        if (enabled && manager.editable) {
            // An unfocused field first asks for focus and shows the toolbar only if it already has
            // text, so an empty field gains focus with no toolbar.
            if (!manager.focused) {
                requestFocus.invoke()
                if (manager.textHolder.currentValue().text.length > 0) {
                    manager.setShowToolbar(true)
                }
            }
            manager.setHandleState(HandleState.None)
            // The tap position is mapped back through offsetMapping to an offset in the original
            // text, and the value is replaced by one with a collapsed cursor there.
            manager.updateValue(TextValues.withCursor(offsetMapping, offsetMapping.toOriginal(position.packed)))
        }
    }

    /**
     * Adds the editing entries between two separators in a fixed order: Cut, Copy, Paste, Select
     * all, Autofill. Every click handler is built, but an entry is added only when the matching
     * can* check on the manager is true. With nothing allowed, the menu gets just the two
     * separators.
     */
    private fun buildContextMenu(manager: SelectionManager, scope: Scope, context: Context, builder: MenuBuilder): Unit {
        builder.separator()
        val items = builder.items
        val canCut = manager.canCut()
        val cutTask = SelectionTask(manager, null, 0)
        val cutAction = LaunchAction(scope, cutTask, 1)
        val noneState = HandleState.None
        val cutResources = context.resources
        val cutClick = MenuClick(cutAction, null, manager, noneState, 28)
        if (canCut) {
            val label = cutResources.getString(android.R.string.cut)
            items.add(MenuEntry(MenuEntryKind.Cut, label, android.R.attr.actionModeCutDrawable, cutClick))
        }
        val canCopy = manager.canCopy()
        val copyTask = SelectionTask(manager, null, 1)
        val copyAction = LaunchAction(scope, copyTask, 1)
        val copyResources = context.resources
        val copyClick = MenuClick(copyAction, null, manager, noneState, 28)
        if (canCopy) {
            val label = copyResources.getString(android.R.string.copy)
            items.add(MenuEntry(MenuEntryKind.Copy, label, android.R.attr.actionModeCopyDrawable, copyClick))
        }
        val canPaste = manager.canPaste()
        val pasteTask = SelectionTask(manager, null, 2)
        val pasteAction = LaunchAction(scope, pasteTask, 1)
        val pasteResources = context.resources
        val pasteClick = MenuClick(pasteAction, null, manager, noneState, 28)
        if (canPaste) {
            val label = pasteResources.getString(android.R.string.paste)
            items.add(MenuEntry(MenuEntryKind.Paste, label, android.R.attr.actionModePasteDrawable, pasteClick))
        }
        val canSelectAll = manager.canSelectAll()
        // Select all is the only entry that leaves handles in the Selection state and passes a
        // second lambda with its click; the others reset to None.
        val selectionState = HandleState.Selection
        val afterSelectAll = SelectionLambda(manager, 7)
        val selectAll = SelectionLambda(manager, 8)
        val selectAllResources = context.resources
        val selectAllClick = MenuClick(selectAll, afterSelectAll, manager, selectionState, 28)
        if (canSelectAll) {
            val label = selectAllResources.getString(android.R.string.selectAll)
            items.add(MenuEntry(MenuEntryKind.SelectAll, label, android.R.attr.actionModeSelectAllDrawable, selectAllClick))
        }
        val canAutofill = manager.canAutofill()
        val autofill = SelectionLambda(manager, 9)
        val autofillResources = context.resources
        val autofillClick = MenuClick(autofill, null, manager, noneState, 28)
        if (canAutofill) {
            val label = autofillResources.getString(android.R.string.autofill)
            // Autofill passes 0 as its icon, so it is the one entry without an action-mode
            // drawable attribute.
            items.add(MenuEntry(MenuEntryKind.Autofill, label, 0, autofillClick))
        }
        builder.separator()
    }

    // Draws the content above the reveal line, then the rest faded and slid down by the remaining progress
    private fun drawReveal(
        progressSource: Function0<*>,
        revealTopSource: Function0<*>,
        layerPaint: LayerPaint,
        contentScope: ContentScope,
    ): Unit {
        // A progress of 1 or more draws the content unchanged; because the test is negated, a NaN
        // progress takes the reveal path.
        val progress = (progressSource.invoke() as Number).toFloat()
        if (!(progress >= 1.0f)) {
            val revealTop = (revealTopSource.invoke() as Number).toFloat()
            val nodeScope = contentScope as NodeDrawScope
            val drawScope = nodeScope.drawScope
            // size() packs the width as float bits in the high 32 bits and the height in the low
            // 32, so shifting right by 32 gives the width and masking with 0xffffffff gives the
            // height.
            val width = Float.fromBits((drawScope.size() shr 32).toInt())
            val topContext = drawScope.drawContext
            val topSize = topContext.currentSize()
            topContext.canvas().save()
            try {
                // The first pass draws the content clipped to the band from the top down to
                // revealTop, fully opaque and unshifted. On an exception the saved size is
                // restored through DrawUtil.restore before rethrowing.
                topContext.transform.clipRect(0.0f, 0.0f, width, revealTop, 1)
                nodeScope.drawContent()
            } catch (e: Throwable) {
                DrawUtil.restore(topContext, topSize)
                throw e
            }
            topContext.canvas().restore()
            topContext.setCurrentSize(topSize)
            // Alpha rises linearly from 0.72 at progress 0 to 1.0 at progress 1; for example,
            // progress 0.5 gives 0.28 × 0.5 + 0.72 = 0.86.
            layerPaint.setAlpha(0.27999997f * progress + 0.72f)
            val layerWidth = Float.fromBits((drawScope.size() shr 32).toInt())
            val layerHeight = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
            val layerContext = drawScope.drawContext
            val layerSize = layerContext.currentSize()
            layerContext.canvas().save()
            try {
                layerContext.transform.clipRect(0.0f, revealTop, layerWidth, layerHeight, 1)
                // Everything below revealTop is drawn into a layer composited with layerPaint, so
                // the alpha set above fades that part as one unit.
                drawScope.drawContext.canvas().saveLayer(
                    Bounds(
                        0.0f,
                        revealTop,
                        Float.fromBits((drawScope.size() shr 32).toInt()),
                        Float.fromBits((drawScope.size() and 0xffffffffL).toInt()),
                    ),
                    layerPaint,
                )
                // The lower part is shifted by the full slide offset at progress 0 and not at all
                // at 1; at progress 0.25 it moves down by 0.75 of Dimens.slideOffset in pixels.
                val shift = nodeScope.toPx(Dimens.slideOffset) * (1.0f - progress)
                drawScope.drawContext.transform.translate(0.0f, shift)
                try {
                    val contentWidth = Float.fromBits((drawScope.size() shr 32).toInt())
                    val contentHeight = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                    val contentContext = drawScope.drawContext
                    val contentSize = contentContext.currentSize()
                    contentContext.canvas().save()
                    try {
                        contentContext.transform.clipRect(0.0f, revealTop, contentWidth, contentHeight, 1)
                        nodeScope.drawContent()
                    } finally {
                        contentContext.canvas().restore()
                        contentContext.setCurrentSize(contentSize)
                    }
                } finally {
                    // The translate is undone in finally so the shift does not carry into later
                    // drawing if drawContent throws.
                    drawScope.drawContext.transform.translate(-0.0f, -shift)
                }
                drawScope.drawContext.canvas().restore()
            } catch (e: Throwable) {
                DrawUtil.restore(layerContext, layerSize)
                throw e
            }
            DrawUtil.restore(layerContext, layerSize)
            return
        }
        (contentScope as NodeDrawScope).drawContent()
    }
}
