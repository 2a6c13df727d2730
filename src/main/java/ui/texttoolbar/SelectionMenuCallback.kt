/*
 * Builds and dispatches the floating selection menu. AndroidTextToolbar.showMenu fills the public
 * action fields, then onCreateActionMode adds one item per non-null action. onActionItemClicked
 * maps the tapped item's id back to that action.
 */
package ui.texttoolbar

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.content.CallbackRunner
import androidx.compose.ui.geometry.Rect
import com.priraro.lamarr.R

class SelectionMenuCallback(val context: Context) : ActionMode.Callback {
    /**
     * A field left null omits its item. The fields are read when the mode is created and again
     * when an item is tapped.
     */
    var copyAction: CallbackRunner? = null
    var shareAction: ToolbarAction? = null
    var defineAction: ToolbarAction? = null
    var selectAllAction: (() -> Unit)? = null
    var webSearchAction: ToolbarAction? = null
    var translateAction: ToolbarAction? = null
    /**
     * ActionModeCallback.onGetContentRect reads this to anchor the toolbar; it stays Rect.Zero
     * until showMenu sets it.
     */
    var contentRect: Rect = Rect.Zero

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Both arguments are required; a null menu or mode throws IllegalArgumentException before
        // any item is added.
        menu ?: throw IllegalArgumentException("Required value was null.")
        mode ?: throw IllegalArgumentException("Required value was null.")

        // item ids: 0 copy, 1 web search, 2 share, 3 select all, 4 translate, 5 define
        // order is: copy, translate, select all, share, web search, define
        if (copyAction != null) {
            // Copy passes Menu.NONE, which is 0, as its order, so it sorts before translate at 1.
            menu.add(
                Menu.NONE,
                0,
                Menu.NONE,
                android.R.string.copy
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        if (translateAction != null) {
            menu.add(
                Menu.NONE,
                4,
                1,
                context.getString(R.string.select_text_toolbar_label_translate)
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        if (selectAllAction != null) {
            menu.add(
                Menu.NONE,
                3,
                2,
                android.R.string.selectAll
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        if (shareAction != null) {
            menu.add(
                Menu.NONE,
                2,
                3,
                context.getString(R.string.select_text_toolbar_label_share)
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        if (webSearchAction != null) {
            menu.add(
                Menu.NONE,
                1,
                4,
                context.getString(R.string.select_text_toolbar_label_web_search)
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        if (defineAction != null) {
            menu.add(
                Menu.NONE,
                5,
                5,
                context.getString(R.string.select_text_toolbar_label_define)
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        // True lets the mode start even if every action is null and the menu is empty.
        return true
    }

    /**
     * Returns true without touching the menu, so an invalidate keeps the items created earlier.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = true

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item gives a null id, which matches no branch and falls through to the final
        // true.
        val menuItemId: Int? = item?.itemId
        when {
            menuItemId == 0 -> {
                copyAction?.invoke()
                return true
            }
            menuItemId == 3 -> {
                selectAllAction?.invoke()
                return true
            }
            menuItemId == 1 -> {
                webSearchAction?.invoke()
                return true
            }
            // This branch has no return of its own but reaches the return after the when, so share
            // also reports the click as handled.
            menuItemId == 2 -> {
                shareAction?.invoke()
            }
            menuItemId == 5 -> {
                defineAction?.invoke()
                return true
            }
            menuItemId == 4 -> {
                translateAction?.invoke()
                return true
            }
        }
        return true
    }

    /**
     * Nothing to release here; AndroidTextToolbar clears its own reference when the mode is
     * destroyed.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {}
}
