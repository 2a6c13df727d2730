/*
 * Compares two list items in one of four ways chosen by kind, with b and d giving separate checks.
 * For kind 0, b matches Video2 ids and d needs full equality; kind 1 uses equality in both. Kind 2
 * uses ListEntry equality in b and ids in d, and other kinds call DiffItem's isItemSame and
 * isContentSame.
 */
package app.video

import app.diff.DiffItem
import app.listing.ListEntry
import app.player.model.Video2
import app.dispatch8.b_2

/**
 * Items must have the type their kind expects; any other type fails the cast with
 * ClassCastException.
 */
class ItemDiffCallback(val kind: Int) : b_2<Any>() {
    override fun b(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                val a = oldItem as Video2
                val b = newItem as Video2
                a.id == b.id
            }
            1 -> {
                oldItem == newItem
            }
            2 -> {
                val a1 = oldItem as ListEntry
                val b1 = newItem as ListEntry
                a1.equals(b1)
            }
            else -> {
                val a2 = oldItem as DiffItem
                val b2 = newItem as DiffItem
                a2.isItemSame(b2)
            }
        }
    }

    override fun d(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                val a = oldItem as Video2
                val b = newItem as Video2
                a == b
            }
            1 -> {
                oldItem == newItem
            }
            2 -> {
                val a1 = oldItem as ListEntry
                val b1 = newItem as ListEntry
                a1.id == b1.id
            }
            else -> {
                val a2 = oldItem as DiffItem
                val b2 = newItem as DiffItem
                a2.isContentSame(b2)
            }
        }
    }
}
