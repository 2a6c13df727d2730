/*
 * Shows a floating text-selection toolbar for Compose with a platform ActionMode. showMenu stores
 * the caller's rect and actions in one SelectionMenuCallback, then starts or refreshes the mode
 * through a chain of callbacks that ends there. hide, or destruction of the current mode, resets
 * status to Hidden. ToolbarAction calls copyText and startIntent when an intent item is tapped.
 */
package ui.texttoolbar

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import app.content.CallbackRunner
import androidx.compose.ui.geometry.Rect
import app.logging4.SubscriberRegistry
import app.text.AnnotatedRange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.ui.theme.findActivity

class AndroidTextToolbar(
    private val view: View,
    internal val context: Context,
    private val clipboard: ClipboardManager
) : TextToolbar {
    override var status: TextToolbarStatus =
        TextToolbarStatus.Hidden
    /**
     * Null when no mode is showing; showMenu uses this to choose between starting a mode and
     * invalidating the current one.
     */
    private var actionMode: ActionMode? = null
    private val menuCallback = SelectionMenuCallback(context)
    private val actionModeCallback: ActionModeCallback = ActionModeCallback(menuCallback)
    private val modeCallback = object : ActionMode.Callback2() {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean =
            actionModeCallback.onCreateActionMode(mode, menu)
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean =
            actionModeCallback.onPrepareActionMode(mode, menu)
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
            actionModeCallback.onActionItemClicked(mode, item)
        override fun onGetContentRect(mode: ActionMode, view: View, outRect: android.graphics.Rect) =
            actionModeCallback.onGetContentRect(mode, view, outRect)
        override fun onDestroyActionMode(mode: ActionMode) {
            actionModeCallback.onDestroyActionMode(mode)
            // Identity check, so a destroy for a mode that is no longer current does not clear the
            // reference or status of a newer one.
            if (actionMode === mode) {
                actionMode = null
                status = TextToolbarStatus.Hidden
            }
        }
    }

    /**
     * Runs callback first and then reads the clipboard, so the returned text is whatever the
     * clipboard holds after the callback, or null if it holds no text.
     */
    internal fun copyText(callback: (() -> Unit)?): AnnotatedString? {
        callback?.invoke()
        val text = clipboard.getText()
        // once read, the clipboard is replaced with empty text
        val builder = StringBuilder(16)
        val ranges = ArrayList<AnnotatedRange<SpanStyle>>()
        builder.append("")
        val emptyText = builder.toString()
        // ranges is always empty here, so the clipboard receives an empty string with zero span
        // ranges.
        val resolvedRanges = List(ranges.size) { i ->
            ranges[i].toRange(builder.length)
        }
        clipboard.setText(AnnotatedString(emptyText, resolvedRanges))
        return text
    }

    internal fun startIntent(intent: Intent) {
        try {
            // If findActivity returns null, nothing starts and nothing is logged.
            context.findActivity()?.startActivity(intent)
        } catch (activityNotFound: ActivityNotFoundException) {
            SubscriberRegistry.logger.error(activityNotFound, "No activity found to handle ${intent.action}")
        }
    }

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        menuCallback.apply {
            contentRect = rect
            // Only copy goes through CallbackRunner. The four intent items all wrap
            // onCopyRequested, and kinds 0 to 3 select define, share, web search and translate
            // inside ToolbarAction.
            copyAction = CallbackRunner(onCopyRequested, 26)
            defineAction = ToolbarAction(this@AndroidTextToolbar, onCopyRequested, 0)
            shareAction = ToolbarAction(this@AndroidTextToolbar, onCopyRequested, 1)
            selectAllAction = onSelectAllRequested
            webSearchAction = ToolbarAction(this@AndroidTextToolbar, onCopyRequested, 2)
            translateAction = ToolbarAction(this@AndroidTextToolbar, onCopyRequested, 3)
        }
        status = TextToolbarStatus.Shown

        // A later call only invalidates the existing mode, which reruns onPrepareActionMode. The
        // items added by onCreateActionMode on the first show stay, though the callback now holds
        // the new actions.
        if (actionMode == null) {
            actionMode = view.startActionMode(
                modeCallback,
                ActionMode.TYPE_FLOATING
            )
        } else {
            actionMode?.invalidate()
        }
    }

    override fun hide() {
        status = TextToolbarStatus.Hidden
        actionMode?.finish()
        actionMode?.invalidateContentRect()
        // Clearing the reference lets the next showMenu start a new mode instead of invalidating a
        // finished one.
        actionMode = null
    }
}
