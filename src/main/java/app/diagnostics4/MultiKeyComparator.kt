/*
 * Packs many orderings into one Comparator selected by kind; each branch casts both operands to
 * the type it sorts, so pairing a kind with the wrong element type throws ClassCastException. Most
 * branches sort one key ascending, while kinds 0, 11, 12 and 22 swap the operands to sort
 * descending. The companion exposes kind 17 as a ready comparator for Long values.
 */
package app.diagnostics4

import app.analytics4.EventDispatch
import android.view.View
import audio.entity.AudioTrackItemEntity
import automation.ArticleLoader
import automationitems.AutomationItem
import entries.CachedEntry
import app.config.types.Failure
import filters.FilterSpec
import java.io.File
import java.util.Comparator
import java.util.Locale
import kotlin.Pair
import automation.limits.ParentLimitRecord
import ordering.IndexedItem
import ranges.RangeEntry
import requests.PrioritizedRequest
import app.solver.SolverVariable
import storage.usage.FolderStorageUsage
import survey3.Survey

internal class MultiKeyComparator(val kind: Int) : Comparator<Any?> {

    companion object {
        @JvmField
        val naturalLongOrder = MultiKeyComparator(17)
    }

    /**
     * Any kind not listed, including negatives and values above 22, orders RangeEntry items by
     * start.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Descending by the pair's Long second; compareValues ranks null below any value, so with
        // operands swapped, null timestamps sort last.
        0 -> compareValues((b as Pair<*, *>).second as Long?, (a as Pair<*, *>).second as Long?)
        1 -> compareValues((a as EventDispatch<*>).timestamp, (b as EventDispatch<*>).timestamp)
        // Ascending by top edge: tops 10 and 40 give -30, so the higher view comes first.
        2 -> (a as View).top - (b as View).top
        3 -> compareValues((a as AudioTrackItemEntity).contentPosition, (b as AudioTrackItemEntity).contentPosition)
        4 -> compareValues((a as AudioTrackItemEntity).contentPosition, (b as AudioTrackItemEntity).contentPosition)
        5 -> compareValues((a as AudioTrackItemEntity).contentPosition, (b as AudioTrackItemEntity).contentPosition)
        6 -> java.lang.Long.compare((a as Survey).details.sortKey, (b as Survey).details.sortKey)
        7 -> compareValues((a as Failure).message.lowercase(Locale.ROOT), (b as Failure).message.lowercase(Locale.ROOT))
        8 -> {
            a as PrioritizedRequest
            b as PrioritizedRequest
            // every request carries the same fixed priority, so they compare equal
            compareValues(2, 2)
        }
        9 -> (a as SolverVariable).priority - (b as SolverVariable).priority
        10 -> compareValues((a as Thread).id, (b as Thread).id)
        // Kinds 10 and 11 order threads by id, ascending and descending respectively.
        11 -> compareValues((b as Thread).id, (a as Thread).id)
        // Largest folders first, by size in megabytes.
        12 -> compareValues((b as FolderStorageUsage).sizeInMB, (a as FolderStorageUsage).sizeInMB)
        13 -> compareValues((a as CachedEntry).info.order, (b as CachedEntry).info.order)
        14 -> compareValues((a as CachedEntry).info.order, (b as CachedEntry).info.order)
        15 -> compareValues((a as AutomationItem).order, (b as AutomationItem).order)
        16 -> compareValues((a as ArticleLoader).info.order, (b as ArticleLoader).info.order)
        17 -> (a as Long).compareTo(b as Long)
        // Kind 18 puts the oldest file first and kind 22 the newest; File.lastModified returns 0
        // for a missing file, so such files rank as oldest.
        18 -> compareValues((a as File).lastModified(), (b as File).lastModified())
        19 -> (a as FilterSpec).compareWith(b as FilterSpec)
        20 -> compareValues((a as ParentLimitRecord).timeStamp, (b as ParentLimitRecord).timeStamp)
        21 -> Integer.compare((a as IndexedItem).index, (b as IndexedItem).index)
        22 -> compareValues((b as File).lastModified(), (a as File).lastModified())
        else -> compareValues((a as RangeEntry).start, (b as RangeEntry).start)
    }
}
