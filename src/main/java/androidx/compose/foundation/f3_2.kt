/*
 * Packs twenty unrelated one-argument callbacks into a single Function1 whose invoke dispatches on
 * kind. Each branch casts first, second and the call's input to the types it needs, and uses
 * intArg as its one captured integer. The branches cover placement of scrolled and sheet content,
 * lazy-row setup, click and selection forwarding, semantics toggles, analytics and usage storage,
 * widget-state entries and an article query. Calls share no state beyond what the captured objects
 * hold. Every instance needs a kind that matches the types of its captures, because a mismatch
 * only shows up as a ClassCastException when invoke runs.
 */
package androidx.compose.foundation

import android.os.Bundle
import android.os.Parcel

import androidx.compose.runtime.Composition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.appwidget.protobuf.i_2

import articles.ArticleEntity
import articlestore.ArticleDao

import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import com.priraro.liskov.feature.widget.TwibGlanceAppWidgetReceiver
import com.google.android.gms.internal.measurement.k4_2
import com.welredor.android.event.api.model.GeoIspInformation

import converters.DateConverters
import coroutines.Launcher
import counts.CountUsages
import drawer.AnchorHint
import drawer.Anchors
import drawer.SheetNode
import episodelist.EpisodeListState
import episodelist.EpisodeListViewModel
import episodelist.StateReducer
import episodes.EpisodeSelection
import errors.UnmatchedBranchError
import events.StoredEvent
import gestures.Axis
import identity.AdIdTracker
import identity.AdvertisingInfo
import identity.AnalyticsEventRepository
import identity.IpAddressTracker
import identityqueries.TagValueExists
import inserts.InsertEvents

import io.reactivex.internal.operators.completable.f_2

import java.util.Arrays

import keys.KeySelector
import layout.Measured
import layout.Placer
import lazy.ItemCollector
import lazy.LineSize
import lazy.ListScope
import lazy.MeasureConfig
import measure.MeasuredLine
import options.Maybes
import picker.Choice
import queries.CountEvents
import app.analytics6.EventStore
import result.Absent
import result.Maybe
import result.Present
import retry.RetryLoad
import rowcontent.ItemContent
import rows.ItemKeys
import rowtypes.ItemTypes
import sections.GridRow
import sections.LeadRow
import sections.ListRow
import semantics.Actions
import semantics.LabeledAction
import semantics.PropertySetters
import semantics.Receiver
import slots.InstanceTable
import sqlite.Connection
import sqlitecolumns.ColumnIndex
import teaser.ArticleTeaser
import teaser.Subscription
import teasers.TeaserCard
import teasers.TeaserRow
import trimming.DeleteOldest
import usage.InsertUsage
import usage.UsageRepository
import usagefilters.FindUsage
import usagemodel.Usage
import variant.ToggleAction
import video.VideoVisibilityChanged
import widgetstate.BundleEntry
import widgetstate.StringEntry
import widgetstate.WidgetState
import widgetstate.WidgetStateBuilder

class f3_2 : Function1<Any?, Any?> {
    /**
     * Chooses the branch of invoke. Values 0 to 19 each have their own branch, and any other value
     * falls through to the article query at the end.
     */
    val kind: Int
    /**
     * The one integer each branch captures, with a meaning that changes per branch. It is a scroll
     * cap in 0, a position in 4, a widget id in 18 and 19, and an upper bound on rows in 7, 15 and
     * the article query.
     */
    val intArg: Int
    val first: Any?
    val second: Any?

    constructor(intArg: Int, viewModel: EpisodeListViewModel, retrySubscription: Subscription) {
        kind = 4
        this.intArg = intArg
        first = viewModel
        second = retrySubscription
    }

    /**
     * This constructor and the next one differ only in the order of their parameters. Both store
     * all four fields unchanged, so a caller can pass first and second on either side of intArg.
     */
    constructor(first: Any?, intArg: Int, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.intArg = intArg
        this.second = second
    }

    constructor(first: Any?, second: Any?, intArg: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.intArg = intArg
    }

    /**
     * Most branches return Unit. Branch 7 returns the inserted usage ids, 15 returns whatever the
     * InsertEvents call returns, 16 and 17 return f_2.b, and the default branch returns the loaded
     * articles.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val node = first as h3_2
                val measured = second as Measured
                val scope = input as Placer
                // The raw scroll value is first raised to at least 0 and then capped at intArg.
                // For example, a scroll of 120 with intArg 80 gives an offset of -80, and -5 gives
                // 0.
                var scroll = node.a.a.intValue
                if (scroll < 0) {
                    scroll = 0
                }
                val scrollOffset = -(if (scroll <= intArg) scroll else intArg)
                val isVertical = node.b
                // Only one axis receives the negative offset; the other stays 0. A vertical node
                // with offset -80 is placed at (0, -80).
                val x = if (isVertical) 0 else scrollOffset
                val y = if (!isVertical) 0 else scrollOffset
                // The flag is set only around this single placement and cleared right after, so
                // later placements in the same scope run without it.
                scope.frameOfReferencePlacement = true
                Placer.placeRelative(scope, measured, x, y)
                scope.frameOfReferencePlacement = false
                return Unit
            }
            1 -> return RecomposeScopeImpl.a(first as RecomposeScopeImpl, intArg, second as InstanceTable, input as Composition)
            2 -> {
                val callback = first as Function1<Any?, Any?>
                val parentId = second as String
                val episodeId = input as String
                // The captured parent id, the episode id passed in, and intArg are combined into
                // one EpisodeSelection handed to the callback.
                callback.invoke(EpisodeSelection(parentId, episodeId, intArg))
                return Unit
            }
            3 -> {
                val onMeasured = first as Function1<Any?, Any?>?
                val config = second as MeasureConfig
                val line = input as MeasuredLine
                // Without a callback nothing is summed at all.
                if (onMeasured != null) {
                    val sizes = line.sizes
                    // Null sizes give a count of 0, so the callback still receives
                    // LineSize(intArg, 0).
                    val count = if (sizes != null) sizes.count() else 0
                    var total = 0
                    // Sums the extent along the configured axis. Two vertical items whose packed
                    // heights are 10 and 20 give a total of 30, reported as LineSize(intArg, 30).
                    for (i in 0 until count) {
                        var packed = 0L
                        val extent: Long
                        if (config.axis == Axis.Vertical) {
                            val current = line.sizes
                            if (current != null) {
                                packed = current.packedSize(i)
                            }
                            // lower 32 bits of a packed size hold the height
                            extent = 0xffffffffL and packed
                        } else {
                            val current = line.sizes
                            if (current != null) {
                                packed = current.packedSize(i)
                            }
                            // upper 32 bits of a packed size hold the width
                            extent = packed shr 32
                        }
                        // On the horizontal axis, the shifted upper half is narrowed to Int before
                        // it is added.
                        total += extent.toInt()
                    }
                    onMeasured.invoke(LineSize(intArg, total))
                }
                return Unit
            }
            4 -> {
                val vm = first as EpisodeListViewModel
                val retrySubscription = second as Subscription
                val currentState = input as EpisodeListState
                // The loaded indices are copied into a new mutable set so that the current state
                // object is never changed in place.
                val mutableSet = currentState.loadedIndices.toMutableSet()
                val position = intArg
                // add returns false for an index that is already present, so a repeated request
                // for the same position launches nothing and leaves the state alone.
                if (mutableSet.add(position)) {
                    // The retry load is launched before the reducer publishes the set that now
                    // includes this position.
                    Launcher.launch(vm.scope, null, null, RetryLoad(vm, retrySubscription, position, null, 1), 3)
                    vm.updateState(StateReducer(0, mutableSet))
                }
                return Unit
            }
            5 -> {
                val variantState = first as MutableState<*>
                val trackEvents = second as Function2<Any?, Any?, Any?>
                val receiver = input as Receiver
                // The toggled semantics always mirror the current Boolean held in variantState.
                PropertySetters.setToggled(receiver, variantState.value as Boolean)
                // An expanded variant exposes only a collapse action, and a collapsed one only an
                // expand action. The two ToggleAction instances differ only in their final
                // argument.
                if (variantState.value as Boolean) {
                    val action = ToggleAction(trackEvents, intArg, variantState, 1)
                    receiver.set(Actions.collapse, LabeledAction(null, action))
                } else {
                    val action = ToggleAction(trackEvents, intArg, variantState, 2)
                    receiver.set(Actions.expand, LabeledAction(null, action))
                }
                return Unit
            }
            6 -> {
                val sheet = first as SheetNode
                val measured = second as Measured
                val scope = input as Placer
                val anchorSize = sheet.anchorSize
                val offsetState = sheet.offsetState
                val anchorSpec = sheet.anchorSpec
                // The hint may be null, and then null bounds are passed when the anchors are
                // built.
                val hint = sheet.hintProvider.invoke() as AnchorHint?
                val anchors = Anchors.build(scope, anchorSize, anchorSpec, hint?.bounds, false, measured.width)
                // Anchors are updated with the measured height before the offset is read for
                // placement on the next line.
                offsetState.updateAnchors(Axis.Vertical, anchors, intArg, measured.height)
                // The sheet is placed at y = round(-offset); for example, an offset of 120.6
                // places it at -121.
                Placer.place(scope, measured, 0, Math.round(-offsetState.offset.floatValue))
                return Unit
            }
            7 -> {
                val repository = first as UsageRepository
                val usage = second as Usage
                val name = usage.name
                val database = repository.database
                // Holds the first row returned for the FindUsage query, or Absent when that list
                // is empty.
                var stored: Maybe<*> = Maybes.of((k4_2.E(database, true, false, FindUsage(name, 11)) as List<*>).firstOrNull())
                if (stored !is Absent) {
                    if (stored !is Present) {
                        throw UnmatchedBranchError(0)
                    }
                    // A present usage is mapped to its stored attributes.
                    stored = Present((stored.value as Usage).attributes)
                }
                // The usage count is read whether or not a stored usage was found.
                val count = k4_2.E(database, true, false, CountUsages(3)) as Int
                if (stored !is Absent) {
                    if (stored !is Present) {
                        throw UnmatchedBranchError(0)
                    }
                    // A present value becomes a Boolean saying whether the stored attributes equal
                    // the new ones.
                    stored = Present((stored.value as Map<*, *>) == usage.attributes)
                }
                val unchanged: Any?
                if (stored is Absent) {
                    unchanged = false
                } else {
                    if (stored !is Present) {
                        throw UnmatchedBranchError(0)
                    }
                    unchanged = stored.value
                }
                val list: List<Long>
                // An unchanged usage is never written again, and a changed or new one is written
                // only under the cap. With intArg 10, a count of 10 gives 11 > 10, so nothing is
                // written and the result is empty. A count of 9 inserts the usage and returns its
                // id in a one-element list.
                if (unchanged as Boolean) {
                    list = emptyList()
                } else if (count + 1 > intArg) {
                    list = emptyList()
                } else {
                    val id = k4_2.E(database, false, true, InsertUsage(repository, usage, 0)) as Long
                    list = listOf(id)
                }
                return list
            }
            8 -> {
                val onVideoDisplayed = first as Function1<Any?, Any?>
                val part = second as VideoBodyPart
                val visible = input as Boolean
                onVideoDisplayed.invoke(VideoVisibilityChanged(part, intArg, visible))
                return Unit
            }
            9 -> {
                val onTeaserClick = first as Function3<Any?, Any?, Any?, Any?>
                val row = second as LeadRow
                val articleTeaser = input as ArticleTeaser
                // Branches 9, 10, 11 and 13 differ only in the row or card type. Each passes the
                // teaser, the section key of its container and intArg to the same three-argument
                // callback.
                onTeaserClick.invoke(articleTeaser, row.section.key, intArg)
                return Unit
            }
            10 -> {
                val onTeaserClick = first as Function3<Any?, Any?, Any?, Any?>
                val row = second as GridRow
                val articleTeaser = input as ArticleTeaser
                onTeaserClick.invoke(articleTeaser, row.section.key, intArg)
                return Unit
            }
            11 -> {
                val onTeaserClick = first as Function3<Any?, Any?, Any?, Any?>
                val row = second as ListRow
                val articleTeaser = input as ArticleTeaser
                onTeaserClick.invoke(articleTeaser, row.section.key, intArg)
                return Unit
            }
            12 -> {
                val row = first as TeaserRow
                val content = second as Function2<Any?, Any?, Any?>
                val scope = input as ListScope
                val teasers = row.teasers
                // Keys, content types and item content are all derived from the same teasers list.
                // The item count passed to items therefore matches what each of these indexes.
                val keySelector = KeySelector(10)
                val size = teasers.size
                val itemKeys = ItemKeys(28, keySelector, teasers)
                val itemTypes = ItemTypes(3, teasers)
                // The item content captures the teasers, intArg and the row content lambda, so
                // every item is rendered through that one content function.
                val itemContent: ComposableLambda = composableLambdaInstance(2039820996, true,
                        ItemContent(teasers, intArg, content))
                (scope as ItemCollector).items(size, itemKeys, itemTypes, itemContent)
                return Unit
            }
            13 -> {
                val onTeaserClick = first as Function3<Any?, Any?, Any?, Any?>
                val card = second as TeaserCard
                val articleTeaser = input as ArticleTeaser
                onTeaserClick.invoke(articleTeaser, card.content.section.key, intArg)
                return Unit
            }
            14 -> {
                val onSelect = first as Function2<Any?, Any?, Any?>
                val choice = second as Choice
                // The chosen Choice is passed together with intArg.
                onSelect.invoke(choice, intArg)
                return Unit
            }
            15 -> {
                val store = first as EventStore
                val events = second as Array<StoredEvent>
                val length = events.size
                val database = store.database
                // number of stored events that would exceed the limit after inserting
                val excess = (k4_2.E(database, true, false, CountEvents(9)) as Int) + length - intArg
                // Older events are trimmed only when the total would go over intArg. For example,
                // a count of 95 plus 10 new events with intArg 100 gives an excess of 5, so the 5
                // oldest are deleted before the 10 are inserted.
                if (excess > 0) {
                    k4_2.E(database, false, true, DeleteOldest(excess, 18)) as Int
                }
                // InsertEvents receives its own copy of the array, not the captured one.
                val copy = Arrays.copyOf(events, events.size)
                return k4_2.E(database, false, true, InsertEvents(11, store, copy)) as List<*>
            }
            16 -> {
                val tracker = first as AdIdTracker
                val analyticsEventRepository = second as AnalyticsEventRepository
                val identifierResult = input as AdvertisingInfo
                // When tracking is limited, the id is never read; the event is recorded as
                // missing.
                if (identifierResult.limitAdTracking) {
                    AdIdTracker.recordMissing(analyticsEventRepository)
                } else {
                    val aaid = identifierResult.advertisingId
                    // A null id, or one equal to the literal compared here, also takes the missing
                    // path.
                    if (aaid != null && aaid != "00000000-0000-0000-0000-000000000000") {
                        // The id is recorded under the "aaid" tag only when the TagValueExists
                        // check for this id and intArg returns false.
                        if (!(k4_2.E(analyticsEventRepository.store.database, true, false, TagValueExists(aaid, intArg, 0)) as Boolean)) {
                            analyticsEventRepository.record(Present(aaid), "aaid", intArg, null)
                        }
                    } else {
                        AdIdTracker.recordMissing(analyticsEventRepository)
                    }
                }
                return f_2.b
            }
            17 -> {
                val ipAddressTracker = first as IpAddressTracker
                val analyticsEventRepository = second as AnalyticsEventRepository
                val geoIspInfo = input as GeoIspInformation
                val ipAddress = geoIspInfo.d
                // A null value is skipped and does not clear lastIpAddress. lastIpAddress is
                // updated before record runs, so the same address arriving again is ignored.
                if (ipAddress != null && ipAddress != ipAddressTracker.lastIpAddress) {
                    ipAddressTracker.lastIpAddress = ipAddress
                    analyticsEventRepository.record(Present(ipAddress), "ip_address", intArg, null)
                }
                return f_2.b
            }
            18 -> {
                val widgetReceiver = first as TwibGlanceAppWidgetReceiver
                val bundle = second as Bundle
                val stateBuilder = input as WidgetStateBuilder
                // Every setter on either builder is preceded by a c() call on that builder. New
                // fields should keep that pairing.
                val entryBuilder = BundleEntry.newBuilder()
                val className = widgetReceiver.javaClass.canonicalName
                entryBuilder.c()
                BundleEntry.setReceiverClass(entryBuilder.b as BundleEntry, className)
                entryBuilder.c()
                BundleEntry.setWidgetId(entryBuilder.b as BundleEntry, intArg)
                // The Bundle is written into an obtained Parcel and marshalled into a byte array.
                // The parcel is recycled before the bytes are used, so only the byte array may be
                // touched afterwards.
                val parcel = Parcel.obtain()
                bundle.writeToParcel(parcel, 0)
                val bytes = parcel.marshall()
                parcel.recycle()
                val bundleBytes = i_2.i(0, bytes.size, bytes)
                entryBuilder.c()
                BundleEntry.setBundle(entryBuilder.b as BundleEntry, bundleBytes)
                val entry = entryBuilder.a() as BundleEntry
                stateBuilder.c()
                // The finished entry is placed on the widget state builder passed in as input;
                // nothing is returned.
                WidgetState.setBundleEntry(stateBuilder.b as WidgetState, entry)
                return Unit
            }
            19 -> {
                val widgetReceiver = first as TwibGlanceAppWidgetReceiver
                val value = second as String
                val stateBuilder = input as WidgetStateBuilder
                val entryBuilder = StringEntry.newBuilder()
                val className = widgetReceiver.javaClass.canonicalName
                entryBuilder.c()
                StringEntry.setReceiverClass(entryBuilder.b as StringEntry, className)
                entryBuilder.c()
                StringEntry.setWidgetId(entryBuilder.b as StringEntry, intArg)
                entryBuilder.c()
                // This entry type carries the captured string in place of a serialized Bundle, but
                // otherwise follows the same steps as branch 18.
                StringEntry.setValue(entryBuilder.b as StringEntry, value)
                val entry = entryBuilder.a() as StringEntry
                stateBuilder.c()
                WidgetState.setStringEntry(stateBuilder.b as WidgetState, entry)
                return Unit
            }
            else -> {
                val sectionId = first as String
                val db = second as ArticleDao
                val connection = input as Connection
                // The inner query picks the ids of the newest intArg articles in the section,
                // using id as a tie-breaker for equal dates. The outer query returns the full rows
                // in that same order. For example, intArg 3 returns at most the three newest
                // articles.
                val statement = connection.prepare("SELECT * FROM articles WHERE id IN (SELECT id FROM articles WHERE sectionId = ? ORDER BY publishDate DESC, id DESC LIMIT ?) ORDER BY publishDate DESC, id DESC")
                return try {
                    // Parameters are bound by position starting at 1, matching the two
                    // placeholders in the query.
                    statement.bindText(1, sectionId)
                    statement.bindInt(2, intArg)
                    // Each column index is looked up by name once, before the row loop. Any
                    // missing column makes the call throw.
                    val idIndex = ColumnIndex.indexOrThrow(statement, "id")
                    val sectionIdIndex = ColumnIndex.indexOrThrow(statement, "sectionId")
                    val publishDateIndex = ColumnIndex.indexOrThrow(statement, "publishDate")
                    val urlIndex = ColumnIndex.indexOrThrow(statement, "url")
                    val jsonIndex = ColumnIndex.indexOrThrow(statement, "json")
                    val cachedAtIndex = ColumnIndex.indexOrThrow(statement, "cachedAt")
                    val list = ArrayList<ArticleEntity>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        // sectionId, publishDate and url are checked for null first; id, json and
                        // cachedAt are read directly.
                        val articleSectionId = if (statement.isNull(sectionIdIndex)) null else statement.getText(sectionIdIndex)
                        val timestamp = if (statement.isNull(publishDateIndex)) null else statement.getLong(publishDateIndex)
                        db.dateConverters()
                        // A null timestamp is passed to toDate as is.
                        val publishDate = DateConverters.toDate(timestamp)
                        val url = if (statement.isNull(urlIndex)) null else statement.getText(urlIndex)
                        val json = statement.getText(jsonIndex)
                        val cachedAt = statement.getLong(cachedAtIndex)
                        list.add(ArticleEntity(id, articleSectionId, publishDate, url, json, cachedAt))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
        }
    }
}
