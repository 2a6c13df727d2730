/*
 * Converts each value from an upstream flow and passes the result to one downstream collector,
 * using a single conversion chosen per instance by an integer case. Each value is cast to the type
 * its case expects and then mapped, filtered, replaced or forwarded unchanged. If the cast fails,
 * a ClassCastException is thrown into the collecting coroutine. Some cases drop values instead of
 * emitting them, some turn them into Unit ticks, and one case flattens a nested flow straight into
 * the downstream. The case is fixed at construction, so every value through one instance takes the
 * same path.
 */
package app.events5

import access.AccessGranted
import access.AccessRestored
import access.AccessState
import account.model.Account2
import app.allshows.AllShowsKey
import app.allshows.StoredAllShows
import analytics3.AnalyticsEvent
import android.view.MotionEvent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.bugreport.util.BugReportUtils
import com.priraro.liskov.core.model.foryou.ForYouCollectionType
import com.google.android.gms.internal.measurement.j4
import com.welredor.android.EventProperties
import com.welredor.android.config.api.model.SdkConfiguration
import dateformats.CompactDateFormat
import dateformats.StandardDateFormat
import dates.formatDate
import app.task2.DownloadedEdition
import downloadsscreen.DownloadsViewModel
import app.downloads.model.DownloadedEditionUiModel
import com.priraro.lamarr.core.models.Edition
import app.db.entity.MigratedCompletedContent
import app.db.entity.PodcastsEntity
import app.collections3.PagingEvent
import events.filterBy
import app.error2.FileUtils
import foryou.ForYouCollectionEntry
import marker.AllTopicsListCollection
import marker.EditorsPickCollection
import marker.FollowingCollection
import gestures.isGestureEvent
import app.history.BrirarixHistory
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.dispatch19.NavigationBarState
import app.graphql.builder.toSizeOrNull
import app.editions.SuspendPredicate
import sessions.InitialSessionState
import sessions.PendingSessionState
import sessions.SessionState
import shows.ShowAction
import shows.ShowActionType
import shows.ShowType
import app.util6.AppUtils

/**
 * Forwards values to [downstream], transformed by the mapping selected with [caseIndex].
 */
class FlowMapper(
    val downstream: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Selects case 18, which maps downloaded editions to UI models; the view model argument plays
     * no part in the mapping.
     */
    constructor(downstream: FlowCollector<Any?>, viewModel: DownloadsViewModel) : this(downstream, 18)

    /**
     * emitAll collects the given flow and emits each of its elements directly to downstream, so
     * they skip the case mapping in emit; it suspends until that inner flow completes.
     */
    suspend fun forwardAll(flow: Flow<*>) {
        downstream.emitAll(flow)
    }

    public override suspend fun emit(value: Any?) {
        // Indices 29 and above, and any negative index, fall through to the else branch, so they
        // are treated as lists of For You collection entries.
        when (caseIndex) {
            0 -> {
                val state = value as SegmentUpdate
                // The four segment and cohort fields are each copied to lists before they are
                // packed into one properties object.
                val properties =
                    EventProperties.from(
                        "SegmentEntry" to state.segmentEntry.toList(),
                        "SegmentExit" to state.segmentExit.toList(),
                        "CohortEntry" to state.cohortEntry.toList(),
                        "CohortExit" to state.cohortExit.toList()
                    )
                
                downstream.emit(properties)
            }
            1 -> {
                // Only the K property of the configuration is passed on, not the configuration
                // itself.
                val config = (value as SdkConfiguration).K
                downstream.emit(config)
            }
            2 -> {
                val item = value
                // Only motion events that isGestureEvent accepts are forwarded unchanged; all
                // other events are dropped without emitting.
                if (isGestureEvent(item as MotionEvent)) {
                    downstream.emit(item)
                    return
                }
            }
            3 -> {
                val event = value as MotionEvent
                // Every motion event becomes a Unit tick, so downstream learns only that an event
                // happened, not its contents.
                downstream.emit(Unit)
            }
            4 -> {
                val item = value
                if (isGestureEvent(item as MotionEvent)) {
                    downstream.emit(item)
                    return
                }
            }
            5 -> {
                val event = value as MotionEvent
                downstream.emit(Unit)
            }
            6 -> {
                val list = value as List<BrirarixHistory>
                // Each entry is reachable by its id and, when present, by its TEG id and audio id
                val map = buildMap {
                    // A later entry whose id, TEG id or audio id matches an earlier key overwrites
                    // that key, so the last entry in the list wins.
                    list.forEach { item ->
                        put(item.id, item)
                        item.tegId?.let { put(it, item) }
                        item.audioId?.let { put(it, item) }
                    }
                }
                downstream.emit(map)
            }
            7 -> {
                val list = value as List<String>
                // Builds a lookup map in which every string in the list maps to true; duplicate
                // strings collapse into one key.
                val map = list.associateWith { true }
                downstream.emit(map)
            }
            8 -> {
                val list = value as List<BrirarixHistory>
                // When two entries share an id, associateBy keeps the later one.
                val map = list.associateBy { it.id }
                downstream.emit(map)
            }
            9 -> {
                val list = value as List<BrirarixHistory>
                // The match is exact and case-sensitive, so a content type such as "Video" is
                // filtered out.
                val filtered = list.filter { it.contentType == "video" }
                downstream.emit(filtered)
            }
            10 -> {
                val state = value as NavigationBarState
                val hasVideo = AppUtils.containsVideoHomeItem(state)
                downstream.emit(hasVideo)
            }
            11 -> {
                val list = value as List<AnalyticsEvent>
                val mapped = list.map { item ->
                    val eventType = item.eventId
                    // Any event type other than the three listed throws, which fails the whole
                    // list emission rather than skipping that one item.
                    val type = when (item.eventType) {
                        "show" -> ShowType.SHOW
                        "podcast" -> ShowType.PODCAST
                        "topic" -> ShowType.TOPIC
                        else -> throw IllegalArgumentException("Unknown type: ${item.eventType}")
                    }
                    // A sampled event is read as a follow and an unsampled one as an unfollow.
                    val action = if (item.sampled) ShowActionType.FOLLOW else ShowActionType.UNFOLLOW
                    ShowAction(eventType, type, action)
                }
                downstream.emit(mapped)
            }
            12 -> {
                val event = value as PagingEvent
                // The predicate is applied to the whole paging event, and the filtered event is
                // emitted even when nothing matches.
                val filtered = event.filterBy(SuspendPredicate(2, 16, null))
                downstream.emit(filtered)
            }
            13 -> {
                val list = value as List<*>
                val audioItems = BugReportUtils.convertToAudioItems(list)
                downstream.emit(audioItems)
            }
            14 -> {
                val list = value as List<*>
                val audioItems = BugReportUtils.convertToAudioItems(list)
                downstream.emit(audioItems)
            }
            15 -> {
                val list = value as List<PodcastsEntity>
                val mapped = list.map { FileUtils.toPodcastEntity(it) }
                downstream.emit(mapped)
            }
            16 -> {
                val flow = value as Flow<*>
                // The nested flow is drained in full before this emit returns, so upstream stays
                // suspended until that flow completes.
                forwardAll(flow)
            }
            17 -> {
                // Null values are dropped; every non-null value passes through unchanged.
                if (value != null) {
                    downstream.emit(value)
                }
            }
            18 -> {
                val list = value as List<DownloadedEdition>
                val mapped = list.map { downloaded ->
                    val feedListItem = downloaded.edition
                    val image = feedListItem.timeline.firstOrNull()
                    val id = feedListItem.parentId
                    // Removes every occurrence of "/content/", wherever it appears, so
                    // "/content/abc" becomes "abc".
                    val tegId = feedListItem.edId.replace("/content/", "")
                    val headline = feedListItem.label
                    // An empty timeline gives an empty image URL instead of null.
                    val imageUrl = image?.imageUrl ?: ""
                    val datePublished = feedListItem.date
                    val datePublishedRaw = feedListItem.datePublished
                    DownloadedEditionUiModel(
                        id = id,
                        tegId = tegId,
                        headline = headline,
                        imageUrl = imageUrl,
                        datePublished = datePublished,
                        datePublishedRaw = datePublishedRaw,
                        completed = downloaded.completed,
                        isEdition = downloaded.isEdition,
                        sizeFormatted = downloaded.sizeFormatted
                    )
                }
                downstream.emit(mapped)
            }
            19 -> {
                val map = value as Map<*, *>
                // Empty maps are dropped; a non-empty map is forwarded as the same object.
                if (map.isEmpty()) return
                downstream.emit(value)
            }
            20 -> {
                val account = value as Account2?
                val userId = account?.userId ?: "anonymous"
                // A null account, or one with a null user id, is keyed as "anonymous", so these
                // states all share one key.
                downstream.emit(AllShowsKey(userId))
            }
            21 -> {
                val allShows = value as StoredAllShows?
                val shows = allShows?.shows
                // Emits null when nothing is stored, so downstream sees the absence rather than
                // nothing at all.
                downstream.emit(shows)
            }
            22 -> {
                val size = value as Size
                // Unspecified is checked first because its sides are not ordinary measurements for
                // the threshold check below.
                val result = if (size == Size.Unspecified) {
                    zx.g.c
                } else {
                    // Both sides must be at least 0.5, so neither rounds to zero; 0.4 by 100 emits
                    // nothing. NaN fails this comparison, but infinity passes, so 12.6 by Infinity
                    // gives a width of 13 and a height from the non-finite branch.
                    if (size.width >= 0.5f && size.height >= 0.5f) {
                        // A non-finite side stays undefined
                        val width = size.width
                        val widthDimension = if (!width.isInfinite() && !width.isNaN()) {
                            zx.a_2(width.roundToInt())
                        } else {
                            zx.b_2.j
                        }
                        val height = size.height
                        val heightDimension = if (!height.isInfinite() && !height.isNaN()) {
                            zx.a_2(height.roundToInt())
                        } else {
                            zx.b_2.j
                        }
                        zx.g(widthDimension, heightDimension)
                    } else {
                        null
                    }
                }
                // A size below the threshold leaves result null, and nothing is emitted.
                result?.let { downstream.emit(it) }
            }
            23 -> {
                val constraints = value as Constraints
                // Constraints that toSizeOrNull cannot turn into a size are dropped instead of
                // being emitted as null.
                val size = constraints.toSizeOrNull()
                size?.let { downstream.emit(it) }
            }
            24 -> {
                val list = value as List<MiveViaEntity>
                val editions = list.map { item ->
                    val image = item.timeline.firstOrNull()
                    // The cover URL comes from the first timeline item, or is empty when there is
                    // none. Each edition starts uncompleted with no crosswords, and its display
                    // date comes from trying the standard format and then the compact format on
                    // the raw publish date.
                    Edition(
                        parentId = item.parentId,
                        edId = item.edId,
                        label = item.label,
                        coverUrl = image?.coverUrl ?: "",
                        datePublished = item.datePublished,
                        date = formatDate(item.datePublished, listOf(StandardDateFormat, CompactDateFormat), true),
                        edType = item.edType,
                        timeline = item.timeline,
                        completed = false,
                        crosswords = emptyList(),
                        null
                    )
                }
                downstream.emit(editions)
            }
            25 -> {
                val state = value as SessionState
                // Initial and pending sessions are held back, so downstream sees only session
                // states that have moved past those stages.
                if (state is InitialSessionState || state is PendingSessionState) return
                downstream.emit(value)
            }
            26 -> {
                val state = value as AccessState
                // Only granted or restored access states pass; every other access state is
                // dropped.
                if (state is AccessGranted || state is AccessRestored) {
                    downstream.emit(value)
                }
            }
            27 -> {
                val list = value as List<MigratedCompletedContent>
                val mapped = list.map { it.contentId }
                downstream.emit(mapped)
            }
            28 -> {
                // The cast only checks that the value is a Boolean; true and false both produce
                // the same Unit tick.
                value as Boolean
                downstream.emit(Unit)
            }
            else -> {
                val list = value as List<ForYouCollectionEntry>
                // Entries whose collection type is not editors' picks, all tags or following are
                // dropped by mapNotNull, and the remaining entries keep their list order.
                val result = list.mapNotNull { entry ->
                    val description = entry.collection.description
                    val id = entry.collection.id
                    val items = entry.items
                    when (entry.collection.type) {
                        ForYouCollectionType.EDITORS_PICKS -> {
                            EditorsPickCollection(id, description, items.map { j4.w(it) })
                        }
                        ForYouCollectionType.ALL_TAGS -> {
                            AllTopicsListCollection(id, description, items.map { j4.w(it) })
                        }
                        ForYouCollectionType.FOLLOWING -> {
                            FollowingCollection(id, description, items.map { j4.w(it) })
                        }
                        else -> null
                    }
                }
                downstream.emit(result)
            }
        }
    }
    
}
