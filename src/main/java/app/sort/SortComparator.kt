/*
 * Selects one of many orderings by the constructor's kind code and casts both arguments to the
 * type that ordering expects, so a kind used on the wrong element type throws ClassCastException.
 * Several kinds sort in descending order by passing the arguments to compareValues swapped. Any
 * code not matched below falls back to longest-string-first.
 */
package app.sort

import android.view.View
import app.article2.ArticleDisplay
import app.db.entity.HomeCollectionItemEntity
import app.dispatch2.FieldFactory
import app.dispatch8.ApiService
import app.dispatch8.ButtonComposables
import app.event.Event2
import app.event.EventLiveStatus
import app.feed3.FeedCollection
import app.insets.ViewDepth
import app.insider.model.SectionEventWithDetails
import app.order.RankedItem
import app.podcast.RemoteProgress
import app.podcast.TimedValue
import app.stats.StatValue
import app.tags2.TopicCollectionItemEntity
import app.trace3.SpanData
import com.priraro.liskov.core.model.HomeCollection
import java.io.File
import podcast.Podcast
import weltatec.browser.BrowserColor

class SortComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> compareValues((o1 as EventLiveStatus).label, (o2 as EventLiveStatus).label)
            1 -> compareValues((o1 as Event2).startDate, (o2 as Event2).startDate)
            // The arguments are swapped here, so later start dates come first.
            2 -> compareValues((o2 as Event2).startDate, (o1 as Event2).startDate)
            3 -> compareValues(
                (o1 as SectionEventWithDetails).sectionEvent.index,
                (o2 as SectionEventWithDetails).sectionEvent.index
            )
            4 -> compareValues(o1 as String, o2 as String)
            // Longest string first, e.g. "abc" sorts before "ab".
            5 -> compareValues((o2 as String).length, (o1 as String).length)
            // Uses the same longest-first rule on map keys by subtracting their lengths.
            6 -> ((o2 as Map.Entry<*, *>).key as String).length - ((o1 as Map.Entry<*, *>).key as String).length
            7 -> compareValues(
                ((o2 as Pair<*, *>).first as Number).toInt(),
                ((o1 as Pair<*, *>).first as Number).toInt()
            )
            8 -> compareValues((o2 as ArticleDisplay).coreData.sortValue, (o1 as ArticleDisplay).coreData.sortValue)
            9 -> (o1 as ApiService).sortOrder - (o2 as ApiService).sortOrder
            10 -> {
                val e1 = o1 as ButtonComposables
                val e2 = o2 as ButtonComposables
                // An item with a recyclerView sorts ahead of one without. Only when both match are
                // the later keys consulted: pinned items first, then higher rank first, then lower
                // subRank first.
                if ((e1.recyclerView == null) != (e2.recyclerView == null)) {
                    return if (e1.recyclerView == null) 1 else -1
                } else if (e1.isPinned != e2.isPinned) {
                    return if (e1.isPinned) -1 else 1
                } else {
                    var rankCompare: Int = e2.rank - e1.rank
                    if (rankCompare != 0) {
                        return rankCompare
                    } else {
                        rankCompare = e1.subRank - e2.subRank
                        return if (rankCompare != 0) rankCompare else 0
                    }
                }
            }
            11 -> compareValues((o1 as HomeCollection).index, (o2 as HomeCollection).index)
            12 -> compareValues(
                (o1 as TopicCollectionItemEntity).index,
                (o2 as TopicCollectionItemEntity).index
            )
            13 -> compareValues((o1 as BrowserColor).colorName, (o2 as BrowserColor).colorName)
            // This kind never returns a result and always throws the exception built from the
            // first argument.
            14 -> throw FieldFactory.unsupportedComparison(o1)
            // Orders by the numeric prefix before "-sst" in the file name, largest first, e.g.
            // "17-sst" before "9-sst". A null file sorts last, and a name whose prefix isn't a
            // number makes toLong throw NumberFormatException.
            15 -> compareValues(
                ((o2 as Pair<*, *>).second as File?)?.name?.substringBefore("-sst")
                ?.toLong(),
                ((o1 as Pair<*, *>).second as File?)?.name?.substringBefore("-sst")
                ?.toLong()
            )
            16 -> compareValues((o1 as StatValue).value, (o2 as StatValue).value)
            17 -> {
                val v1 = o1 as View
                val v2 = o2 as View
                val z1 = ViewDepth.getZ(v1)
                val z2 = ViewDepth.getZ(v2)
                // A higher Z value from ViewDepth sorts first, and equal Z values give 0.
                return when {
                    z1 > z2 -> -1
                    z1 < z2 -> 1
                    else -> 0
                }
            }
            18 -> (o1 as Map.Entry<String, String>).key.compareTo(
                (o2 as Map.Entry<String, String>).key
            )
            // Delegates to o1's own compareTo, so o1 must be Comparable with o2. A null o1 fails
            // the non-null cast.
            19 -> (o1 as Comparable<Any?>).compareTo(o2 as Any?)
            20 -> {
                val s1 = o1 as RankedItem
                val s2 = o2 as RankedItem
                s1.position - s2.position
            }
            // Kinds 21 to 23 all put the newest time first by swapping the arguments.
            21 -> compareValues((o2 as SpanData).startTime, (o1 as SpanData).startTime)
            22 -> compareValues((o2 as TimedValue).timestamp(), (o1 as TimedValue).timestamp())
            23 -> compareValues((o2 as Podcast).datePublished, (o1 as Podcast).datePublished)
            24 -> compareValues((o1 as RemoteProgress).updatedAtMs, (o2 as RemoteProgress).updatedAtMs)
            // Gives the same ordering as kind 11.
            25 -> compareValues((o1 as HomeCollection).index, (o2 as HomeCollection).index)
            26 -> compareValues(
                (o1 as HomeCollectionItemEntity).index,
                (o2 as HomeCollectionItemEntity).index
            )
            27 -> compareValues((o1 as FeedCollection).order, (o2 as FeedCollection).order)
            else -> compareValues((o2 as String).length, (o1 as String).length)
        }
    }
}
