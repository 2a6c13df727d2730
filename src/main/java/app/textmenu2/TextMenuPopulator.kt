/*
 * Rebuilds an Android menu from the context-menu data an ObservedReader supplies, turning each
 * entry into an item with a click listener. Standard and custom entries go into a group number
 * that rises at each placeholder, and remote text-classification actions go into the text-assist
 * group. One counter gives each added item its order, so the menu keeps the data's sequence.
 */
package app.textmenu2

import android.app.RemoteAction
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.textclassifier.TextClassification

import app.textmenu.ContextMenuData
import app.textmenu.ContextMenuItem
import app.textmenu.KeyedItem
import app.textmenu.PlaceholderItem
import app.textmenu.RemoteActionItem
import app.textmenu.StandardKeys

/**
 * populate reads only resultProvider and anchorView; anchorView must be non-null whenever the data
 * holds a RemoteActionItem.
 */
class TextMenuPopulator(val host: AdTracker?,
                        val resultProvider: ObservedReader?,
                        val secondaryProvider: ObservedReader?,
                        val anchorView: View?) {

    @JvmName("populate")
    fun populate(menu: Menu): Boolean {
        // A null reader throws here; null data returns false and leaves the menu untouched.
        val data = resultProvider!!.invoke() as ContextMenuData?
        if (data == null) {
            return false
        }

        // Existing items are dropped only once data is known to exist.
        menu.clear()
        val entries: List<*> = data.components
        val size: Int = entries.size
        // orderCounter advances once for each added item and never for a placeholder; group starts
        // at 1 and rises with each placeholder.
        var orderCounter: Int = 1
        var group: Int = 1

        var i: Int = 0
        while (i < size) {
            val entry: KeyedItem = entries[i] as KeyedItem

            if (entry is ContextMenuItem) {
                val nextOrder: Int = orderCounter + 1
                val key = entry.key
                // The five standard keys use platform ids, and any other key uses the current
                // order as its id. Example: COPY, a custom item, a placeholder and another custom
                // item give ids copy, 2 and 3 in groups 1, 1 and 2.
                val itemId: Int = when (key) {
                    StandardKeys.CUT -> android.R.id.cut
                    StandardKeys.COPY -> android.R.id.copy
                    StandardKeys.PASTE -> android.R.id.paste
                    StandardKeys.SELECT_ALL -> android.R.id.selectAll
                    StandardKeys.AUTOFILL -> android.R.id.autofill
                    else -> orderCounter
                }
                val item: MenuItem = menu.add(group, itemId, orderCounter, entry.label)
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                item.setOnMenuItemClickListener(ActionCallback(0, entry, this))
                orderCounter = nextOrder
            } else if (entry is RemoteActionItem) {
                val nextOrder: Int = orderCounter + 1
                // The context loads action icons and goes to the classification's click listener.
                val context: Context = anchorView!!.getContext()

                val textClassification: TextClassification = entry.textClassification
                val index: Int = entry.index
                // A negative index stands for the whole classification rather than one of its
                // actions.
                if (index < 0) {
                    // No specific action: offer the classification itself
                    val item: MenuItem = menu.add(android.R.id.textAssist, android.R.id.textAssist, orderCounter, textClassification.getLabel())
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    item.setIcon(textClassification.getIcon())
                    item.setOnMenuItemClickListener(ActionCallback(1, context, textClassification))
                } else {
                    // The first action is the primary one and is always shown with its icon
                    val isPrimary: Boolean = index == 0
                    val remoteAction: RemoteAction = textClassification.getActions().get(index) as RemoteAction
                    // Secondary actions share the text-assist group but get id 0 and stay in the
                    // overflow menu.
                    val item: MenuItem = menu.add(android.R.id.textAssist, if (isPrimary) android.R.id.textAssist else 0, orderCounter, remoteAction.getTitle())
                    item.setShowAsAction(if (isPrimary) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
                    // Secondary actions get an icon only when the action asks for one.
                    if (isPrimary || remoteAction.shouldShowIcon()) {
                        item.setIcon(remoteAction.getIcon().loadDrawable(context))
                    }
                    item.setOnMenuItemClickListener(RemoteActionClickListener(remoteAction))
                }
                orderCounter = nextOrder
            } else if (entry is PlaceholderItem) {
                // A separator starts a new menu group
                group += 1
            }
            i++
        }

        return true
    }
}
