/*
 * Packs thirty unrelated callbacks into one Function1 type: database reads and writes, drawing,
 * hit testing, layout placement, UI state building, header setup and click handling. Each instance
 * holds an integer kind and two captured values. Its single argument p1 arrives when invoke is
 * called. invoke casts the captures and p1 to the types that branch expects, and returns that
 * branch's result. There is no shared state between instances. The only mutable state is what a
 * branch writes into objects it was given, such as a BooleanRef, a MutableState or a menu anchor.
 */
package app.dispatch3

import android.os.Parcel
import android.view.View

import androidx.compose.foundation.h1
import androidx.compose.foundation.layout.a5_2
import androidx.compose.foundation.layout.f3_2
import androidx.compose.foundation.layout.h3_2
import androidx.compose.foundation.layout.n3_2
import androidx.compose.foundation.layout.y4_2
import androidx.compose.foundation.q_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`

import app.collections.CollectionSelection
import app.collections.CollectionsContent
import app.collections.CollectionsUiState
import app.collections.CollectionsViewModel
import app.collections.ItemListContent
import app.collections.QueuedContent

import com.priraro.liskov.core.model.foryou.ForYouCollectionType
import com.priraro.liskov.core.model.foryou.ForYouFeedType

import app.continuelistening.FeaturedSeries
import app.continuelistening.SeriesSeasonUiModel

import kotlin.jvm.internal.Ref

import app.download3.DownloadRequestEntity
import app.download3.DownloadRequestInfo
import app.downloadmodel.CollectionType
import app.task2.DownloadState
import app.task2.DownloadReason as RequestReason
import app.common.DownloadConverters
import app.common.PackedOffset
import app.util2.CursorUtil
import app.sqlite.DbConnection
import app.sqlite.DbStatement
import app.util2.IdMap
import app.util2.ArrayMap
import app.tracking.CompletionTracker
import app.tracking.TrackedRequest
import app.tracking.TrackedTask
import app.draw.CacheCanvas
import app.draw.ColorFilterSpec
import app.draw.SuccessPainterSpec
import app.draw.CanvasRenderer
import app.drawnode.NodeDrawScope
import app.input.PointerTarget
import app.nodes.NodeTarget
import app.layout2.CoordinateBounds
import app.layout2.LayoutCoordinates
import app.layout2.MeasureScope
import app.layout2.Placeable
import app.model.ForYouCollectionTypes
import app.model.GroupedCollection
import app.model.ReadMoreCollection
import app.model.SectionCollection
import app.collectionsui.EntryUiModel
import app.collectionsui.GroupUiModel
import app.collectionsui.SectionUiModel
import app.collectionsui.SectionsUiModel
import app.home.HomeTab
import app.visibility.TabVisibility
import app.errors.UnmatchedBranchException
import app.lists.ListItemsState
import collection.teaser.AdItem
import collection.teaser.CollectionListItem
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.CollectionTeaser
import collection.teaser.TeaserItem
import app.httpclient.RequestBuilder
import app.http.HeaderDefaults
import app.http.RequestHeaders
import app.requests.RequestUtils
import app.feed.storage.FeedCollectionDao_Impl
import feed.collection.FeedMetadataEntity
import app.gesture.TapEvent
import app.ui.lambda.ContextMenuState
import app.ui.lambda.MenuAnchor
import app.flow.emit.FlowMarker
import app.util8.AppUtils
import feed.errors.ErrorDaoImpl
import app.error2.ErrorEntity
import app.foryou.dao.ForYouCollectionDaoImpl
import foryou.db.ForYouCollectionEntity
import foryou.db.ForYouCollectionWithArticles

/**
 * Runs one of several lambda bodies, chosen by [kind], with the two captured values [first] and [second].
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /** Takes the captured values in the opposite order; [flag] only tells this signature apart. */
    constructor(kind: Int, second: Any?, flag: Boolean, first: Any?) : this(kind, first, second)

    /**
     * Every branch casts first, second and p1 with unchecked casts, so a value of the wrong type
     * fails with ClassCastException at the cast. Any kind outside 0 to 28, including negative
     * values, falls to the else branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 reads the newest download request for a content id, together with its file
        // download and article file lists, on the connection passed as p1. It returns a
        // DownloadRequestInfo, or null when no row matches.
        0 -> {
            val contentId = first as String
            val dao = second as DownloadRequestDaoImpl
            var result: DownloadRequestInfo? = null
            val conn = p1 as DbConnection
            // Ordering by id descending with LIMIT 1 means at most one row is read: the one with
            // the highest id for this content id.
            val statement = conn.prepare( "SELECT * FROM download_request WHERE content_id = ? ORDER BY id DESC LIMIT 1")
            // Each column index is looked up by name once, before any row is stepped, and is then
            // reused for every read below.
            try { statement.bindText(1, contentId); val _cursorIndexOfId = CursorUtil.columnIndex(statement, "id"); val _cursorIndexOfContentId = CursorUtil.columnIndex(statement, "content_id"); val _cursorIndexOfType = CursorUtil.columnIndex(statement, "type"); val _cursorIndexOfState = CursorUtil.columnIndex(statement, "state"); val _cursorIndexOfReason = CursorUtil.columnIndex(statement, "reason"); val _cursorIndexOfProgress = CursorUtil.columnIndex(statement, "progress"); val _cursorIndexOfErrorCode = CursorUtil.columnIndex(statement, "error_code"); val _cursorIndexOfErrorStacktrace = CursorUtil.columnIndex(statement, "error_stacktrace"); val _cursorIndexOfScreenName = CursorUtil.columnIndex(statement, "screen_name"); val _cursorIndexOfScreenSource = CursorUtil.columnIndex(statement, "screen_source"); val _cursorIndexOfContentCollection = CursorUtil.columnIndex(statement, "content_collection"); val _cursorIndexOfContentPosition = CursorUtil.columnIndex(statement, "content_position"); val _cursorIndexOfCollectionPosition = CursorUtil.columnIndex(statement, "collection_position"); val _cursorIndexOfDownloadMethodType = CursorUtil.columnIndex(statement, "download_method_type"); val _cursorIndexOfDownloadTaskType = CursorUtil.columnIndex(statement, "download_task_type"); val _cursorIndexOfDownloadNetworkType = CursorUtil.columnIndex(statement, "download_network_type"); val _cursorIndexOfMetadataLoadDuration = CursorUtil.columnIndex(statement, "metadata_load_duration"); val _cursorIndexOfPrefetchDuration = CursorUtil.columnIndex(statement, "prefetch_duration"); val _cursorIndexOfUnzipDuration = CursorUtil.columnIndex(statement, "unzip_duration"); val _cursorIndexOfCreatedAt = CursorUtil.columnIndex(statement, "created_at"); val _cursorIndexOfStartedAt = CursorUtil.columnIndex(statement, "started_at"); val _cursorIndexOfUpdatedAt = CursorUtil.columnIndex(statement, "updated_at"); val _cursorIndexOfRelatedEditionTegId = CursorUtil.columnIndex(statement, "related_edition_teg_id"); val _cursorIndexOfToQueueAttemptCount = CursorUtil.columnIndex(statement, "to_queue_attempt_count"); val _cursorIndexOfToQueueNextAttemptAt = CursorUtil.columnIndex(statement, "to_queue_next_attempt_at"); val _cursorIndexOfIsVideo = CursorUtil.columnIndex(statement, "is_video")
                                // Both maps are keyed by request id. Every id gets an empty list
                                // before the loaders run, so each loader has a list to fill in
                                // place.
                                val _collectionFileDownloads: IdMap<ArrayList<Any?>> = IdMap(null)
                                val _collectionArticleFiles: IdMap<ArrayList<Any?>> = IdMap(null)
                                // The first pass only collects ids. No entity is built here.
                                while (statement.step()) {
                                    val _key: Long = statement.getLong(_cursorIndexOfId)
                                    if (!_collectionFileDownloads.contains(_key)) {
                                        _collectionFileDownloads.put(_key, ArrayList<Any?>())
                                    }
                                    val _key_1: Long = statement.getLong(_cursorIndexOfId)
                                    if (!_collectionArticleFiles.contains(_key_1)) {
                                        _collectionArticleFiles.put(_key_1, ArrayList<Any?>())
                                    }
                                }
                                // Rewinds the statement, keeping the bound content id, so the step
                                // further down starts again from the first row.
                                statement.reset()
                                // The loaders run between the two passes on the same connection
                                // and fill the lists already stored in the maps.
                                dao.loadFileDownloads(conn, _collectionFileDownloads)
                                dao.loadArticleFiles(conn, _collectionArticleFiles)
                                // A single step rather than a loop, because the query returns at
                                // most one row. With no row, result stays null.
                                if (statement.step()) {
                                    val _tmpId: Long
                                    _tmpId = statement.getLong(_cursorIndexOfId)
                                    val _tmpContentId: String
                                    _tmpContentId = statement.getText(_cursorIndexOfContentId)
                                    val _tmpType: CollectionType
                                    val _tmp: String
                                    _tmp = statement.getText(_cursorIndexOfType)
                                    // Stored text is turned into enum values by the shared
                                    // converters. How unknown text is handled depends on those
                                    // converters.
                                    _tmpType = DownloadConverters.toCollectionType(_tmp)
                                    val _tmpState: DownloadState
                                    val _tmp_1: String
                                    _tmp_1 = statement.getText(_cursorIndexOfState)
                                    _tmpState = DownloadConverters.toDownloadState(_tmp_1)
                                    val _tmpReason: RequestReason?
                                    val _tmp_2: String?
                                    if (statement.isNull(_cursorIndexOfReason)) {
                                        _tmp_2 = null
                                    } else {
                                        _tmp_2 = statement.getText(_cursorIndexOfReason)
                                    }
                                    // The converter runs only for non-null text. A NULL reason
                                    // stays null.
                                    _tmpReason = _tmp_2?.let { DownloadConverters.toRequestReason(it) }
                                    val _tmpProgress: Int
                                    // Integer columns are read as Long and narrowed with toInt,
                                    // which keeps only the low 32 bits. For example, 4294967297
                                    // becomes 1.
                                    _tmpProgress = statement.getLong(_cursorIndexOfProgress).toInt()
                                    val _tmpErrorCode: String?
                                    if (statement.isNull(_cursorIndexOfErrorCode)) {
                                        _tmpErrorCode = null
                                    } else {
                                        _tmpErrorCode = statement.getText(_cursorIndexOfErrorCode)
                                    }
                                    val _tmpErrorStacktrace: String?
                                    if (statement.isNull(_cursorIndexOfErrorStacktrace)) {
                                        _tmpErrorStacktrace = null
                                    } else {
                                        _tmpErrorStacktrace = statement.getText(_cursorIndexOfErrorStacktrace)
                                    }
                                    val _tmpScreenName: String?
                                    if (statement.isNull(_cursorIndexOfScreenName)) {
                                        _tmpScreenName = null
                                    } else {
                                        _tmpScreenName = statement.getText(_cursorIndexOfScreenName)
                                    }
                                    val _tmpScreenSource: String?
                                    if (statement.isNull(_cursorIndexOfScreenSource)) {
                                        _tmpScreenSource = null
                                    } else {
                                        _tmpScreenSource = statement.getText(_cursorIndexOfScreenSource)
                                    }
                                    val _tmpContentCollection: String?
                                    if (statement.isNull(_cursorIndexOfContentCollection)) {
                                        _tmpContentCollection = null
                                    } else {
                                        _tmpContentCollection = statement.getText(_cursorIndexOfContentCollection)
                                    }
                                    val _tmpContentPosition: Int
                                    _tmpContentPosition = statement.getLong(_cursorIndexOfContentPosition).toInt()
                                    val _tmpCollectionPosition: Int
                                    _tmpCollectionPosition = statement.getLong(_cursorIndexOfCollectionPosition).toInt()
                                    val _tmpDownloadMethodType: String?
                                    if (statement.isNull(_cursorIndexOfDownloadMethodType)) {
                                        _tmpDownloadMethodType = null
                                    } else {
                                        _tmpDownloadMethodType = statement.getText(_cursorIndexOfDownloadMethodType)
                                    }
                                    val _tmpDownloadTaskType: String?
                                    if (statement.isNull(_cursorIndexOfDownloadTaskType)) {
                                        _tmpDownloadTaskType = null
                                    } else {
                                        _tmpDownloadTaskType = statement.getText(_cursorIndexOfDownloadTaskType)
                                    }
                                    val _tmpDownloadNetworkType: String?
                                    if (statement.isNull(_cursorIndexOfDownloadNetworkType)) {
                                        _tmpDownloadNetworkType = null
                                    } else {
                                        _tmpDownloadNetworkType = statement.getText(_cursorIndexOfDownloadNetworkType)
                                    }
                                    val _tmpMetadataLoadDuration: Long
                                    _tmpMetadataLoadDuration = statement.getLong(_cursorIndexOfMetadataLoadDuration)
                                    val _tmpPrefetchDuration: Long
                                    _tmpPrefetchDuration = statement.getLong(_cursorIndexOfPrefetchDuration)
                                    val _tmpUnzipDuration: Long
                                    _tmpUnzipDuration = statement.getLong(_cursorIndexOfUnzipDuration)
                                    val _tmpCreatedAt: Long
                                    _tmpCreatedAt = statement.getLong(_cursorIndexOfCreatedAt)
                                    val _tmpStartedAt: Long
                                    _tmpStartedAt = statement.getLong(_cursorIndexOfStartedAt)
                                    val _tmpUpdatedAt: Long
                                    _tmpUpdatedAt = statement.getLong(_cursorIndexOfUpdatedAt)
                                    val _tmpRelatedEditionTegId: String?
                                    if (statement.isNull(_cursorIndexOfRelatedEditionTegId)) {
                                        _tmpRelatedEditionTegId = null
                                    } else {
                                        _tmpRelatedEditionTegId = statement.getText(_cursorIndexOfRelatedEditionTegId)
                                    }
                                    val _tmpToQueueAttemptCount: Int
                                    _tmpToQueueAttemptCount = statement.getLong(_cursorIndexOfToQueueAttemptCount).toInt()
                                    val _tmpToQueueNextAttemptAt: Long
                                    _tmpToQueueNextAttemptAt = statement.getLong(_cursorIndexOfToQueueNextAttemptAt)
                                    val _tmpIsVideo: Boolean
                                    val _tmp_3: Int
                                    _tmp_3 = statement.getLong(_cursorIndexOfIsVideo).toInt()
                                    // Any nonzero stored value counts as true. For example, 2
                                    // gives true and 0 gives false.
                                    _tmpIsVideo = _tmp_3 != 0
                                    val _tmpRequest: DownloadRequestEntity
                                    _tmpRequest = DownloadRequestEntity(_tmpId,_tmpContentId,_tmpType,_tmpState,_tmpReason,_tmpProgress,_tmpErrorCode,_tmpErrorStacktrace,_tmpScreenName,_tmpScreenSource,_tmpContentCollection,_tmpContentPosition,_tmpCollectionPosition,_tmpDownloadMethodType,_tmpDownloadTaskType,_tmpDownloadNetworkType,_tmpMetadataLoadDuration,_tmpPrefetchDuration,_tmpUnzipDuration,_tmpCreatedAt,_tmpStartedAt,_tmpUpdatedAt,_tmpRelatedEditionTegId,_tmpToQueueAttemptCount,_tmpToQueueNextAttemptAt,_tmpIsVideo)
                                    val _tmpFileDownloadsCollection: List<Any?>
                                    // The id was put into this map during the first pass, so the
                                    // lookup finds a list. The error call only fires if that
                                    // pairing is ever broken.
                                    _tmpFileDownloadsCollection = _collectionFileDownloads.get(statement.getLong(_cursorIndexOfId))
                                        ?: error("Required value was null.")
                                    val _tmpArticleFilesCollection: List<Any?>
                                    _tmpArticleFilesCollection = _collectionArticleFiles.get(statement.getLong(_cursorIndexOfId))
                                        ?: error("Required value was null.")
                                    // The entity is paired with the two lists that the loaders
                                    // filled for its id.
                                    result = DownloadRequestInfo(_tmpRequest, _tmpFileDownloadsCollection, _tmpArticleFilesCollection)
                                }
                            } finally {
                                // The statement is closed in finally, so it is released even when
                                // a read or a converter throws.
                                statement.close()
                            }
                            result
        }
        // Kind 1 upserts the DownloadRequestEntity held in first through the dao's upsert adapter,
        // and returns whatever upsert returns.
        1 -> { val dao = second as DownloadRequestDaoImpl; run {
                                val _upsertionAdapter = 
                                    dao.upsertAdapter
;
                                _upsertionAdapter.upsert(p1 as DbConnection, first as DownloadRequestEntity)
                            } }
        // Kind 2 inserts every element of the captured list through the dao's insert adapter in
        // one insertAll call, then returns Unit.
        2 -> { run { val dao = first as BatchInsertDaoImpl; val it = second as ArrayList<*>; dao.insertAdapter.insertAll(p1 as DbConnection, it); Unit } }
        // Kind 3 hands the captured TrackedTask to the tracker's release and returns Unit.
        3 -> { run { val p0 = first as CompletionTracker; p0.release(second as TrackedTask); Unit } }
        4 -> {
            val colorFilterSpec = second as ColorFilterSpec
            // Kind 4 draws the node's own content first, then draws the shape from the cached
            // canvas over it with the given color filter. Swapping the two calls would put the
            // content on top of the shape.
            run { val canvas = first as CacheCanvas; val drawable = p1 as NodeDrawScope; drawable.drawContent(); CanvasRenderer.drawShape(drawable, canvas, colorFilterSpec, 0.0f, null, null, 0, 60); Unit } }
        5 -> {
            val colorFilterSpec = second as ColorFilterSpec
            // Kind 5 is the same as kind 4, except the canvas comes from the captured painter spec
            // rather than being captured directly.
            run { val painterSpec = first as SuccessPainterSpec; val drawable = p1 as NodeDrawScope; drawable.drawContent(); CanvasRenderer.drawShape(drawable, painterSpec.canvas, colorFilterSpec, 0.0f, null, null, 0, 60); Unit } }
        // Kind 6 tests one node against the pointer target and folds the outcome into the shared
        // BooleanRef. It returns true only while no tested node so far has reported a hit.
        6 -> { val containsHit = second as Ref.BooleanRef; run {
                        val it = first as PointerTarget
                        val node = p1 as h1
                        val hit = node.S(it)
                        // The OR keeps an earlier hit even when this node misses. For example,
                        // three calls whose hits are false, true, false return true, false, false.
                        containsHit.element = containsHit.element || hit
                        !containsHit.element
                    } }
        // Kind 7 mirrors kind 6, with a NodeTarget and the node's v0 call in place of S.
        7 -> { val containsHit = second as Ref.BooleanRef; run {
                            val it = first as NodeTarget
                            val node = p1 as h1
                            val hit = node.v0(it)
                            containsHit.element = containsHit.element || hit
                            !containsHit.element
                        } }
        // Kind 8 is the same release call as kind 3, but with a TrackedRequest.
        8 -> { run { val block = first as CompletionTracker; block.release(second as TrackedRequest); Unit } }
        // Kind 9 rounds the offset's a and b values to whole pixels through the scope. It then
        // places the captured Placeable relative to layout direction when c is true, or at the
        // absolute position otherwise.
        9 -> { val measurable = second as Placeable; run {
                        val scope = p1 as MeasureScope
                        val offset = first as f3_2
                        val xPx = scope.roundToPx(offset.a)
                        val yPx = scope.roundToPx(offset.b)
                        if (offset.c) MeasureScope.placeRelative(scope, measurable, xPx, yPx) else scope.place(measurable, xPx, yPx, 0.0f)
                        Unit
                    } }
        10 -> { val measurable = second as Placeable; run {
                            val scope = p1 as MeasureScope
                            // The offset returned by the captured function packs x into the high
                            // 32 bits and y into the low 32 bits. For example, a packed value of
                            // (5 shl 32) or 7 gives x = 5 and y = 7, and a low half of 0xFFFFFFFF
                            // gives y = -1.
                            val pos = ((first as h3_2).a.invoke(scope) as PackedOffset).packed; val xPx = (pos shr 32).toInt(); val yPx = (pos and 0xFFFFFFFFL).toInt()
                            // Flag b chooses between relative placement and absolute placement.
                            // Both place the Placeable with a layer.
                            if ((first as h3_2).b) MeasureScope.placeRelativeWithLayer(scope, measurable, xPx, yPx) else MeasureScope.placeWithLayer(scope, measurable, xPx, yPx, null, 12)
                            Unit
                        } }
        // Kind 11 is the same rounding and placement as kind 9, but reads an n3_2 and decides
        // relative placement by its e flag.
        11 -> { val measurable = second as Placeable; run {
                        val scope = p1 as MeasureScope
                        val offset = first as n3_2
                        val xPx = scope.roundToPx(offset.a)
                        val yPx = scope.roundToPx(offset.b)
                        if (offset.e) MeasureScope.placeRelative(scope, measurable, xPx, yPx) else scope.place(measurable, xPx, yPx, 0.0f)
                        Unit
                    } }
        // Kind 12 calls a on the captured effect with the captured View, and returns a new y4_2
        // built from that same effect and View.
        12 -> { run {
                        val effect = first as a5_2
                        effect.a(second as View)
                        y4_2(0, effect, second as View)
                    } }
        // Kinds 13 and 14 pass the captured string and p1 to the static a of two different
        // Operations classes, and return its result.
        13 -> Operations.a(second as Operations, first as String, p1)
        14 -> androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a(second as androidx.compose.runtime.composer.linkbuffer.changelist.Operations, first as String, p1)
        // Kind 15 passes the captured Parcel and ClassLoader, plus p1 as a nullable Int, to the
        // CREATOR helper and returns its result.
        15 -> `SnapshotStateList$Companion$CREATOR$1`.a(first as Parcel, second as ClassLoader, p1 as Int?)
        // Kind 16 reads the view model's current state and returns a copy whose content is a
        // one-element list holding the selection's item. Nothing is written back to the state
        // holder here.
        16 -> run {
                        val store = first as CollectionsViewModel
                        val it = second as CollectionSelection
                        val state = store.stateHolder().state.value as CollectionsUiState
                        state.withContent(ItemListContent(listOf(it.item)))
                    }
        // Kind 17 splits a mixed list of collections by runtime type into sections, groups and
        // read-more entries. It returns a new state built from the current one, with queued items
        // added.
        17 -> run {
                        val store = first as CollectionsViewModel
                        val lightExperienceCollections = second as List<*>
                        val state = store.stateHolder().state.value as CollectionsUiState
                        // filterIsInstance keeps list order and silently drops elements of other
                        // types, so one source list can feed all three groupings.
                        val itemsContent = lightExperienceCollections.filterIsInstance<SectionCollection>()
                        val itemsUpdated = itemsContent.map {
                            SectionUiModel(
                                it.id,
                                it.title,
                                it.entries.map { item ->
                                    EntryUiModel(item.id, item.title, item.selected)
                                }
                            )
                        }
                        val itemsContentUpdated = SectionsUiModel(itemsUpdated)
                        // Grouped collections become GroupUiModel values, with their entries
                        // mapped to EntryUiModel the same way as the sections.
                        val itemsOptLooksUpdated = lightExperienceCollections.filterIsInstance<GroupedCollection>().map { teaser ->
                            GroupUiModel(teaser.id, teaser.title, teaser.entries.map { EntryUiModel(it.id, it.title, it.selected) })
                        }
                        // Entries from all read-more collections are merged into one flat list.
                        // For example, two collections with 2 and 3 entries give 5 entries.
                        val readMoreCollections = lightExperienceCollections.filterIsInstance<ReadMoreCollection>().map {
                            it.entries.map { item ->
                                EntryUiModel(item.id, item.title, item.selected)
                            }
                        }.flatten()
                        // Adding the SectionsUiModel to the group list appends it as one final
                        // element. The combined list therefore holds every group, followed by a
                        // single sections model.
                        val updatedState = CollectionsUiState.copyWith(
                            state,
                            CollectionsContent(readMoreCollections, itemsOptLooksUpdated + itemsContentUpdated),
                            0,
                            30
                        )
                        // Queued items are applied last, on top of the copied state, and that
                        // result is returned.
                        updatedState.withContent(QueuedContent(store.queuedItems))
                    }
        // Kind 18 is called with layout coordinates. It writes the tab visibility into the
        // MutableState held inside the captured State.
        18 -> { val layoutType = second as HomeTab; run {
                                val coordinatesResult = p1 as LayoutCoordinates
                                // The captured State's value is itself the MutableState that
                                // receives the result. Only the inner state is assigned.
                                val visibility = (first as State<*>).value as MutableState<Any?>
                                visibility.value = when {
                                    // The element counts as visible when its bounds overlap its
                                    // parent's bounds. With no parent, the test yields null, which
                                    // is not true, so the result is NOT_VISIBLE.
                                    coordinatesResult.parent()?.let { parent -> CoordinateBounds.boundsOf(parent, true).overlaps(CoordinateBounds.boundsOf(coordinatesResult, true)) } == true -> {
                                        // Tab ordinals 0, 1 and 2 each map to their own visible
                                        // value. Any higher ordinal throws
                                        // UnmatchedBranchException.
                                        when (layoutType.ordinal) {
                                            0 -> TabVisibility.VISIBLE_ON_TAB_FDA
                                            1 -> TabVisibility.VISIBLE_ON_TAB_PODCAST
                                            2 -> TabVisibility.VISIBLE_ON_TAB_PLAY
                                            else -> throw UnmatchedBranchException(0)
                                        }
                                    }
                                    else -> TabVisibility.NOT_VISIBLE
                                }
                                Unit
                            } }
        // Kind 19 builds a string key for the list item at index p1. An index outside the items
        // list throws.
        19 -> { run {
                        val listItems = first as ListItemsState
                        val it = second as CollectionTeaser
                        val index = p1 as Int
                        val item = listItems.items()[index] as CollectionListItem
                        // A teaser joins the collection id and the article id with an underscore,
                        // so "c1" and "a9" give "c1_a9". An ad whose slot id is 3 gives
                        // "ad_slot_3". Any other item falls back to its index.
                        when (item) {
                            is TeaserItem -> "${it.getId()}_${item.teaser.content.article.id}"
                            is AdItem -> "ad_slot_${item.slot.id}"
                            else -> "unknown_item_$index"
                        }
                    } }
        // Kind 20 sets the standard default headers on the request builder, then appends every
        // entry of the captured map to the headers passed in. A key or value that is not a String
        // throws at the cast.
        20 -> { run {
                    val api = first as RequestBuilder
                    val headersMap = second as Map<*, *>
                    val headers = p1 as RequestHeaders
                    // Defaults are applied before the loop runs, and the map entries are appended
                    // to the headers object.
                    RequestUtils.applyDefault(api, HeaderDefaults.standard)
                    for (entry in headersMap.entries) {
                        headers.append(entry.key as String, entry.value as String)
                    }
                    Unit
                } }
        // Kind 21 inserts the captured metadata entity through the dao's metadata adapter on the
        // connection p1, and returns Unit.
        21 -> { run { val dao = first as FeedCollectionDao_Impl; val entity = second as FeedMetadataEntity; dao.metadataAdapter.insert(p1 as DbConnection, entity); Unit } }
        // Kind 22 lays items out in one row from left to right at y = 0, putting a spacer from the
        // second list after every item except the last.
        22 -> { run {
                    val measurables = first as ArrayList<*>
                    val placeables = second as ArrayList<*>
                    val scope = p1 as MeasureScope
                    var x = 0
                    // x advances by each item's width and each spacer's width. For example, widths
                    // 10, 20, 30 with spacers of width 4 place the items at 0, 14 and 38, with the
                    // spacers at 10 and 34. The spacer list needs at least one fewer entry than
                    // the item list.
                    measurables.forEachIndexed { index, measurable ->
                        val placeable = measurable as Placeable
                        MeasureScope.placeRelative(scope, placeable, x, 0)
                        x += placeable.width
                        if (index < measurables.lastIndex) {
                            val spacer = placeables[index] as Placeable
                            scope.place(spacer, x, 0, 0.0f)
                            x += spacer.width
                        }
                    }
                    Unit
                } }
        // Kind 23 calls the captured handler with the sub-group's collection id, and returns Unit
        // regardless of the handler's result.
        23 -> { run { val clickHandler = first as (Any?) -> Any?
                                val it = second as CollectionSubGroup
                                clickHandler(it.collection.id)
                                Unit } }
        // Kind 24 calls the captured callback first. It then anchors the context menu at the tap
        // position by writing a new MenuAnchor into the state.
        24 -> { run { val submitAdId = first as () -> Any?
                                val contextMenuHandlers = second as ContextMenuState
                                val event = p1 as TapEvent
                                submitAdId()
                                contextMenuHandlers.anchor.value = MenuAnchor(event.position)
                                Unit } }
        // Kind 25 looks up the season at index p1. An out-of-range index gives null, so the
        // handler is not called and nothing happens.
        25 -> {
            val featured = first as FeaturedSeries
            val clickHandler = second as (Any?) -> Any?
            run {
                val index = p1 as Int
                (featured.seasons.getOrNull(index) as SeriesSeasonUiModel?)?.let { season -> clickHandler(season.id) }
                Unit
            }
        }
        // Kind 26 builds a q_2 from the captured change callback and p1, hands it to
        // AppUtils.update with the captured marker, and returns Unit.
        26 -> { run { val uiState = first as FlowMarker
                                val onRoundupExpandedStateChange = second as (Any?) -> Any?
                                AppUtils.update(uiState, q_2(10, onRoundupExpandedStateChange, p1))
                                Unit } }
        // Kind 27 runs the captured SQL once, with every id from the array bound as a parameter,
        // on the connection passed as p1.
        27 -> {
            val query = first as String
            run {
                val itemIds = second as LongArray
                val conn = p1 as DbConnection
                val statement = conn.prepare(query)
                try {
                    // SQL parameter positions start at 1. For example, ids [7, 9] bind 7 at
                    // position 1 and 9 at position 2, so the query needs one placeholder per id.
                    var needle: Int = 1
                    for (item in itemIds) {
                        statement.bindLong(needle, item)
                        needle++
                    }
                    // The statement is stepped a single time and its outcome is not read. The
                    // finally block still closes it if binding or stepping throws.
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
        }
        // Kind 28 upserts the captured ErrorEntity through the error dao's upsert adapter on
        // connection p1, and returns the adapter's result.
        28 -> { val dao = first as ErrorDaoImpl; run {
                        val _upsertionAdapter = 
                            dao.upsertAdapter
            ;
                        _upsertionAdapter.upsert(p1 as DbConnection, second as ErrorEntity)
                    } }
        else -> { val feedType = first as ForYouFeedType; val dao = second as ForYouCollectionDaoImpl; run {
                                // The else branch handles every other kind. It loads all ForYou
                                // collections for the captured feed type, each with its articles,
                                // as a list in query order.
                                val _sql: String = "SELECT * FROM for_you_collections WHERE feed_type = ?"
                                val _stmt: DbStatement = (p1 as DbConnection).prepare(_sql)
                                try { var _argIndex: Int = 1; _stmt.bindText(_argIndex, feedType.value); val _cursorIndexOfId: Int = CursorUtil.columnIndex(_stmt, "id"); val _cursorIndexOfSlug: Int = CursorUtil.columnIndex(_stmt, "slug"); val _cursorIndexOfName: Int = CursorUtil.columnIndex(_stmt, "name"); val _cursorIndexOfCollectionType: Int = CursorUtil.columnIndex(_stmt, "collection_type"); val _cursorIndexOfFeedType: Int = CursorUtil.columnIndex(_stmt, "feed_type"); val _cursorIndexOfUpdatedAt: Int = CursorUtil.columnIndex(_stmt, "updated_at"); 
                                    // Maps each collection id to an empty article list during the
                                    // first pass. Duplicate ids share one list.
                                    val _collectionArticles: ArrayMap<String, ArrayList<Any?>> = ArrayMap(0)
                                    while (_stmt.step()) {
                                        val _tmpKey: String
                                        _tmpKey = _stmt.getText(_cursorIndexOfId)
                                        if (!_collectionArticles.containsKey(_tmpKey)) {
                                            _collectionArticles.put(_tmpKey, ArrayList())
                                        }
                                    }
                                    // Rewinds the statement, keeping the bound feed type, so the
                                    // second loop reads the same rows from the start.
                                    _stmt.reset()
                                    // loadArticles fills the lists already in the map before any
                                    // result is built.
                                    dao.loadArticles(p1 as DbConnection, _collectionArticles);
                                    val _result: ArrayList<ForYouCollectionWithArticles>
                                    _result = ArrayList()
                                    while (_stmt.step()) {
                                        val _item: ForYouCollectionWithArticles
                                        val _tmpCollection: ForYouCollectionEntity
                                        val _tmpId: String
                                        _tmpId = _stmt.getText(_cursorIndexOfId)
                                        val _tmpSlug: String
                                        _tmpSlug = _stmt.getText(_cursorIndexOfSlug)
                                        val _tmpName: String
                                        _tmpName = _stmt.getText(_cursorIndexOfName)
                                        val _tmpCollectionType: ForYouCollectionType
                                        val _tmp: String
                                        _tmp = _stmt.getText(_cursorIndexOfCollectionType)
                                        // The collection type text is mapped by
                                        // ForYouCollectionTypes.fromValue.
                                        _tmpCollectionType = ForYouCollectionTypes.fromValue(_tmp)
                                        val _tmpFeedType: ForYouFeedType
                                        val _tmp_1: String
                                        _tmp_1 = _stmt.getText(_cursorIndexOfFeedType)
                                        // Feed type text that matches no enum value falls back to
                                        // UNKNOWN instead of throwing.
                                        _tmpFeedType = ForYouFeedType.entries.firstOrNull { it.value == _tmp_1 } ?: ForYouFeedType.UNKNOWN
                                        val _tmpUpdatedAt: Long
                                        _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                                        _tmpCollection = ForYouCollectionEntity(_tmpId,_tmpSlug,_tmpName,_tmpCollectionType,_tmpFeedType,_tmpUpdatedAt)
                                        val _tmpArticlesCollection: List<Any?>
                                        // getValue throws if the id is missing, but every id was
                                        // added during the first pass over the same rows.
                                        _tmpArticlesCollection = _collectionArticles.getValue(_stmt.getText(_cursorIndexOfId));
                                        _item = ForYouCollectionWithArticles(_tmpCollection,_tmpArticlesCollection)
                                        _result.add(_item)
                                    }
                                    // When no row matches, the result is an empty list, not null.
                                    _result
                                } finally {
                                    // The statement is closed in finally, whether or not reading
                                    // succeeds.
                                    _stmt.close()
                                }
                            } }
    }
}
