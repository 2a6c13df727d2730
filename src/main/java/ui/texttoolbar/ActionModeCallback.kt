/*
 * Adapts SelectionMenuCallback to the platform ActionMode.Callback2 by passing each lifecycle call
 * through unchanged, and anchors the floating toolbar with the callback's Compose rectangle.
 */
package ui.texttoolbar

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallback(private val menuCallback: SelectionMenuCallback) :
    ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return menuCallback.onActionItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return menuCallback.onCreateActionMode(mode, menu)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        menuCallback.onPrepareActionMode(mode, menu)

    override fun onDestroyActionMode(mode: ActionMode?) {
        menuCallback.onDestroyActionMode(mode)
    }

    /**
     * toInt truncates, so a contentRect with left 10.7 and right 99.9 becomes 10 and 99; the
     * fraction is dropped on every edge.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect) {
        val contentRect = menuCallback.contentRect
        outRect.set(
            contentRect.left.toInt(),
            contentRect.top.toInt(),
            contentRect.right.toInt(),
            contentRect.bottom.toInt()
        )
    }
}
