/*
 * Runs one of twenty-one unrelated callbacks, chosen by variant, against the captured first,
 * second and number values and the single invoke argument. Each branch casts first, second and p0
 * to the types that branch expects, so a value of the wrong type fails with a ClassCastException
 * instead of being skipped. The branches cover item placement during layout, list selection,
 * toggle semantics, database reads and writes on a Connection, identity values, glance widget
 * state, and inserting text into an edit buffer. Any variant outside 0 to 19, negative ones
 * included, falls through to the text insertion branch. Most branches return Unit, and the
 * database branches return their query results.
 */
package androidx.compose.foundation

import aliasquery.AliasQuery
import android.os.Bundle
import android.os.Parcel
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import articlecache.ArticleDao
import app.articledetail.ArticlePartVisibility
import choices.Choice
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import com.priraro.liskov.feature.widget.TwibGlanceAppWidgetReceiver
import com.welredor.android.event.api.model.GeoIspInformation
import countquery.CountQuery
import dbaccess.DatabaseCalls
import dbutil.StatementColumns
import editing.EditBuffer
import editops.EditOps
import app.db.entity.ArticleEntity
import eventcount.EventCountQuery
import eventinsert.EventInsert
import eventmodel.TrackedEvent
import eventstore.EventRepository
import eventtrim.TrimQuery
import androidx.compose.foundation.gestures.Orientation
import identity.AdIdHandler
import identity.AdIdInfo
import identity.IdentityStore
import identity.IpAddressTracker
import kotlinx.coroutines.launch
import measuring.MeasureSnapshot
import option.Absent
import option.Present
import optional.Optionals
import placement.MeasuredItem
import placement.PlacementContext
import podcasts.EpisodeRequest
import scrolling.ItemSizeEvent
import scrolling.ScrollConfig
import selection.SelectionState
import selection.SelectionUpdate
import selection.SelectionViewModel
import selectiontasks.SelectionTask
import semantics.LabeledAction
import semantics.PropertyReceiver
import semantics.SemanticsActions
import semantics.SemanticsSetters
import sql.Connection
import app.content.feed.ArticleTeaser
import teaser.TeaserEntry
import teasercards.TeaserGrid
import teasercards.TeaserRow
import teasercards.TeaserStack
import teaserlist.TeaserListItem
import textscroll.CursorGeometry
import textscroll.LayoutResultHolder
import textscroll.ScrollLayoutNode
import textspan.TextSpans
import toggle.ToggleAction
import tracking.InstanceTokens
import usage.UsageInsert
import usage.UsageRepository
import usagemodel.Usage
import usagequery.UsageQuery
import widgetstate.BundleEntry
import widgetstate.StringEntry
import widgetstate.WidgetState
import widgetstate.WidgetStateBuilder
import java.util.ArrayList

/**
 * Holds several small callbacks in one class; [variant] selects which one runs.
 */
class ContentRendererA(val first: Any?, val number: Int, val second: Any?, val variant: Int) : (Any?) -> Any? {

    /**
     * Fixes variant 2, so an instance built this way always runs the selection branch.
     */
    constructor(number: Int, first: SelectionViewModel, second: TeaserEntry) : this(first, number, second, 2)

    /**
     * Takes number third instead of second and forwards the values to the primary constructor
     * unchanged.
     */
    constructor(first: Any?, second: Any?, number: Int, variant: Int) : this(first, number, second, variant)

    override fun invoke(p0: Any?): Any? {
        return when (variant) {
            0 -> {
                val offsetLayout = this.first as OffsetLayout
                val item = this.second as MeasuredItem
                val scope = p0 as PlacementContext
                // Clamps the scroll offset into 0..number. With number 100, an offset of -5
                // becomes 0 and an offset of 120 becomes 100.
                val clamped = offsetLayout.scrollState.offset.intValue.let { if (it < 0) 0 else it }.let { if (it > this.number) this.number else it }
                val isVertical = offsetLayout.isVertical
                // Only one axis moves. Vertical layout gives x = 0 and y = -clamped, and
                // horizontal layout gives x = -clamped and y = 0.
                val x = 0.takeIf { isVertical } ?: -clamped
                val y = (-clamped).takeIf { isVertical } ?: 0
                // The placing flag is true only for the duration of the place call and is reset
                // right after it.
                scope.placing = true
                PlacementContext.place(scope, item, x, y)
                scope.placing = false
                Unit
            }
            1 -> {
                val act = this.first as RecomposeScopeImpl
                val line = this.number
                val instances = this.second as InstanceTokens
                val cmp = p0 as Composition
                RecomposeScopeImpl.a(act, line, instances, cmp)
            }
            2 -> {
                val viewModel = this.first as SelectionViewModel
                val entry = this.second as TeaserEntry
                val state = p0 as SelectionState
                // Works on a new mutable copy, so the state's own set is left as it is until
                // updateState receives the copy.
                val indices = state.selectedIndices.toMutableSet()
                val index = this.number
                // add returns false for an index that is already selected, so a repeated tap
                // launches no task and sends no update.
                if (indices.add(index)) {
                    viewModel.scope.launch(block = SelectionTask(viewModel, entry, index, 1))
                    viewModel.updateState(SelectionUpdate(0, indices))
                }
                Unit
            }
            3 -> {
                val state = this.first as MutableState<*>
                val onToggle = this.second as Function2<*, *, *>
                val receiver = p0 as PropertyReceiver
                // The active flag always mirrors state.value, and only the matching action is
                // registered: deactivate while active, activate while inactive.
                SemanticsSetters.setActive(receiver, state.value as Boolean)
                if (state.value as Boolean) {
                    val cmp = ToggleAction(onToggle, this.number, state, 1)
                    receiver.set(SemanticsActions.deactivate, LabeledAction(null, cmp))
                } else {
                    val cmp = ToggleAction(onToggle, this.number, state, 2)
                    receiver.set(SemanticsActions.activate, LabeledAction(null, cmp))
                }
                Unit
            }
            4 -> {
                val onSizes = this.first as Function1<ItemSizeEvent, Unit>?
                val config = this.second as ScrollConfig
                val snapshot = p0 as MeasureSnapshot
                if (onSizes != null) {
                    var sumGeos = 0
                    // A null sizes list counts as zero items, so the loop is skipped and the
                    // callback still receives a sum of 0. For a packed value 0x0000006400000032,
                    // vertical adds 50 (the low half) and horizontal adds 100 (the high half).
                    for (index in 0 until (snapshot.sizes?.count() ?: 0)) {
                        // Each size is packed into a long: width in the high half, height in the low half
                        sumGeos += (if (config.orientation == Orientation.Vertical) {
                            (snapshot.sizes?.sizeAt(index) ?: 0L) and 0x00000000FFFFFFFF
                        } else {
                            (snapshot.sizes?.sizeAt(index) ?: 0L) shr 32
                        }).toInt()
                    }
                    // Reached only when a callback was captured, and it receives number together
                    // with the summed extent along the scroll axis.
                    onSizes(ItemSizeEvent(this.number, sumGeos))
                }
                Unit
            }
            5 -> {
                val repository = this.first as UsageRepository
                val usage = this.second as Usage
                p0 as Connection
                val database = repository.database
                // Looks up the first stored usage with the same key, and Absent means no row
                // matched.
                val predElmn = Optionals.fromNullable(
                    (DatabaseCalls.perform(database, true, false, UsageQuery(usage.key, 17)) as List<*>).firstOrNull()
                )
                val storedValues = when (predElmn) {
                    is Absent -> predElmn
                    is Present -> Present((predElmn.value as Usage).values)
                }
                // The count is read whether or not an insert follows.
                val count = DatabaseCalls.perform(database, true, false, CountQuery(18)) as Int
                val haveElemAsPost = when (storedValues) {
                    is Absent -> storedValues
                    is Present -> Present(storedValues.value as Map<*, *> == usage.values)
                }
                when (haveElemAsPost) {
                    is Absent -> false
                    is Present -> haveElemAsPost.value as Boolean
                }.let {
                    // Nothing is inserted when a stored row already has equal values, or when one
                    // more row would exceed number. With number 10 and count 10, 11 > 10 gives an
                    // empty list. A missing row yields false here and goes on to the count check.
                    // An insert returns a one-element list holding the returned Long.
                    if (it) emptyList<Long>()
                    else if (count + 1 > this.number) emptyList<Long>()
                    else listOf(DatabaseCalls.perform(database, false, true, UsageInsert(repository, usage, 0)) as Long)
                }
            }
            6 -> {
                val position = this.first as Function1<Any?, Unit>
                val part = this.second as VideoBodyPart
                val isVisible = p0 as Boolean
                // Reports the video part, number and the visibility flag passed in as one
                // ArticlePartVisibility value.
                position(ArticlePartVisibility(part, this.number, isVisible))
                Unit
            }
            7 -> {
                val repository = this.first as EventRepository
                val events = this.second as Array<TrackedEvent>
                p0 as Connection
                val database = repository.database
                // Overflow is stored plus incoming minus number. With 95 stored, 10 incoming and
                // number 100, overflow is 5, so 5 rows are trimmed before the insert. An overflow
                // of zero or less skips the trim.
                val overflow = (DatabaseCalls.perform(database, true, false, EventCountQuery(15)) as Int) + events.size - this.number
                if (overflow > 0) {
                    DatabaseCalls.perform(database, false, true, TrimQuery(overflow, 14)) as Int
                }
                // Inserts a copy of the events array, and the list from this call is the branch's
                // result.
                DatabaseCalls.perform(database, false, true, EventInsert(4, repository, events.copyOf())) as List<*>
            }
            8 -> {
                val layoutNode = this.first as ScrollLayoutNode
                val item = this.second as MeasuredItem
                val scope = p0 as PlacementContext
                val viewStyle = layoutNode.cursorOffset
                val canvasSt = layoutNode.scrollPosition
                val options = layoutNode.transformation
                val holder = layoutNode.layoutResultProvider.invoke() as LayoutResultHolder?
                val cursorRect = CursorGeometry.cursorRect(scope, viewStyle, options, holder?.layoutResult, false, item.width)
                // Brings the scroll position up to date from the cursor rectangle, number and item
                // height before the offset is read for placement.
                canvasSt.update(Orientation.Vertical, cursorRect, this.number, item.height)
                // Places the item at the rounded negative scroll offset. An offset of 12.6 gives
                // -12.6, which rounds to y = -13.
                PlacementContext.placeRelative(scope, item, 0, Math.round(-canvasSt.offset.floatValue))
                Unit
            }
            9 -> {
                val callback = this.first as Function3<ArticleTeaser, Any?, Int, Unit>
                val clickReg = this.second as TeaserRow
                val outerScope = p0 as ArticleTeaser
                // Variants 9 to 12 differ only in the cast type of second. Each passes the teaser
                // argument, the content source and number to the callback.
                callback(outerScope, clickReg.content.source, this.number)
                Unit
            }
            10 -> {
                val callback = this.first as Function3<ArticleTeaser, Any?, Int, Unit>
                val clickReg = this.second as TeaserGrid
                val outerScope = p0 as ArticleTeaser
                callback(outerScope, clickReg.content.source, this.number)
                Unit
            }
            11 -> {
                val callback = this.first as Function3<ArticleTeaser, Any?, Int, Unit>
                val clickReg = this.second as TeaserStack
                val outerScope = p0 as ArticleTeaser
                callback(outerScope, clickReg.content.source, this.number)
                Unit
            }
            12 -> {
                val callback = this.first as Function3<ArticleTeaser, Any?, Int, Unit>
                val clickReg = this.second as TeaserListItem
                val outerScope = p0 as ArticleTeaser
                // The list item keeps its content one level deeper, under item, unlike the row,
                // grid and stack variants.
                callback(outerScope, clickReg.item.content.source, this.number)
                Unit
            }
            13 -> {
                val someFn = this.first as Function2<Any?, Any?, Unit>
                val outerScope = this.second as Choice
                p0 as Choice
                // p0 is only checked by the cast. The callback gets the captured choice and
                // number, not the argument.
                someFn(outerScope, this.number)
                Unit
            }
            14 -> {
                val handler = this.first as AdIdHandler
                val aClient = this.second as IdentityStore
                val rAaidInfo = p0 as AdIdInfo
                // The stored id is cleared whenever limit tracking is enabled, whatever id is
                // reported.
                if (rAaidInfo.isLimitTrackingEnabled) {
                    handler.clear(aClient)
                } else {
                    val streamingSitePrefix = rAaidInfo.id
                    // A null id, or one equal to this literal, also clears the stored id instead
                    // of saving it.
                    if (streamingSitePrefix == null || streamingSitePrefix == "00000000-0000-0000-0000-000000000000") {
                        handler.clear(aClient)
                    } else if (!(DatabaseCalls.perform(aClient.storage.database, true, false, AliasQuery(streamingSitePrefix, this.number, 0)) as Boolean))
                        aClient.save(Present(streamingSitePrefix), "aaid", this.number, null)
                }
                io.reactivex.internal.operators.completable.f_2.b
            }
            15 -> {
                val streamingSitePrefix = this.first as IpAddressTracker
                val voidMetricCall = this.second as IdentityStore
                val rAaidInfo = p0 as GeoIspInformation
                val isp = rAaidInfo.d
                // Saves only a non-null value that differs from the last one seen. lastIpAddress
                // is updated first, so a repeat of the same value causes no second save.
                if (isp != null && isp != streamingSitePrefix.lastIpAddress) {
                    streamingSitePrefix.lastIpAddress = isp
                    voidMetricCall.save(Present(isp), "ip_address", this.number, null)
                }
                io.reactivex.internal.operators.completable.f_2.b
            }
            16 -> {
                val sectionId = this.first as String
                val dao = this.second as ArticleDao
                val connection = p0 as Connection
                // The inner query keeps the number newest ids in the section, with ties on
                // publishDate broken by id descending. The outer query applies the same order
                // again because IN does not keep the inner ordering.
                val smtRaw = """SELECT * FROM articles WHERE id IN (SELECT id FROM articles WHERE sectionId = ? ORDER BY publishDate DESC, id DESC LIMIT ?) ORDER BY publishDate DESC, id DESC"""
                val smt = connection.prepare(smtRaw)
                // finally closes the statement even when binding, a column lookup or a read
                // throws.
                val rc = try {
                    smt.bindText(1, sectionId)
                    smt.bindInt(2, this.number)
                    val idC = StatementColumns.columnIndexOrThrow(smt, "id")
                    val sectionIdC = StatementColumns.columnIndexOrThrow(smt, "sectionId")
                    val pubDC = StatementColumns.columnIndexOrThrow(smt, "publishDate")
                    val urlC = StatementColumns.columnIndexOrThrow(smt, "url")
                    val jsonC = StatementColumns.columnIndexOrThrow(smt, "json")
                    val cachedAtC = StatementColumns.columnIndexOrThrow(smt, "cachedAt")
                    ArrayList<ArticleEntity>().also { articles ->
                        while (smt.step()) {
                            val id = smt.getText(idC)
                            // sectionId, publishDate and url are checked for null, while id, json
                            // and cachedAt are read directly. A null publishDate is passed to the
                            // date converter as it is.
                            val section = if (smt.isNull(sectionIdC)) null else smt.getText(sectionIdC)
                            val publishDate = if (smt.isNull(pubDC)) null else smt.getLong(pubDC)
                            val date = dao.dateConverter().toDate(publishDate)
                            val url = if (smt.isNull(urlC)) null else smt.getText(urlC)
                            val json = smt.getText(jsonC)
                            val cachedAt = smt.getLong(cachedAtC)
                            articles.add(ArticleEntity(id, section, date, url, json, cachedAt))
                        }
                    }
                } finally {
                    smt.close()
                }
                rc
            }
            17 -> {
                val widget = this.first as TwibGlanceAppWidgetReceiver
                val glanceId = this.second as Bundle
                val writeStateEntryBuilder = p0 as WidgetStateBuilder
                val updateEventBuilder = BundleEntry.newBuilder().apply {
                    val canonicalName = widget.javaClass.canonicalName
                    c()
                    BundleEntry.setClassName(b as BundleEntry, canonicalName)
                    c()
                    BundleEntry.setId(b as BundleEntry, this@ContentRendererA.number)

                    // Serializes the Bundle by writing it to a Parcel and marshalling the bytes.
                    // The parcel is recycled only after marshall has produced the array.
                    val parcel = Parcel.obtain()
                    glanceId.writeToParcel(parcel, 0)
                    val bytes = parcel.marshall()
                    parcel.recycle()
                    // The whole byte array is passed, starting at 0 and spanning its full size.
                    val data = androidx.glance.appwidget.protobuf.i_2.m(0, bytes.size, bytes)
                    c()
                    BundleEntry.setBundleData(b as BundleEntry, data)
                }
                // The built entry is attached to the widget state builder passed in. Variant 18
                // does the same with a string entry that also carries a value.
                val stateEntry = updateEventBuilder.a() as BundleEntry
                writeStateEntryBuilder.c()
                WidgetState.setBundleEntry(writeStateEntryBuilder.b as WidgetState, stateEntry)
                Unit
            }
            18 -> {
                val widget = this.first as TwibGlanceAppWidgetReceiver
                val className = this.second as String
                val writeStateEntryBuilder = p0 as WidgetStateBuilder
                val updateEventBuilder = StringEntry.newBuilder().apply {
                    val canonicalName = widget.javaClass.canonicalName
                    c()
                    StringEntry.setClassName(b as StringEntry, canonicalName)
                    c()
                    StringEntry.setId(b as StringEntry, this@ContentRendererA.number)
                    c()
                    StringEntry.setValue(b as StringEntry, className)
                }
                val stateEntry = updateEventBuilder.a() as StringEntry
                writeStateEntryBuilder.c()
                WidgetState.setStringEntry(writeStateEntryBuilder.b as WidgetState, stateEntry)
                Unit
            }
            19 -> {
                val doFn = this.first as Function1<EpisodeRequest, Unit>
                val keyA = this.second as String
                val keyB = p0 as String
                // Builds the request from the captured key, the string argument and number.
                doFn(EpisodeRequest(keyA, keyB, this.number))
                Unit
            }
            else -> {
                val untrustworthyStr = this.first as String
                val urls = this.second as List<String>
                val buffer = p0 as EditBuffer
                val msg = buffer.composition
                // An active composition takes priority. Its range is packed with the start in the
                // high 32 bits and the end in the low 32 bits, and that whole range is replaced.
                if (msg != null) {
                    val heh = (msg.packedValue shr 32).toInt()
                    EditOps.replace(buffer, heh, (msg.packedValue and 0x00000000FFFFFFFF).toInt(), untrustworthyStr)
                    // Spans covering the URLs are added only over the inserted range [heh, heh +
                    // length), and only when the inserted text is not empty.
                    if (untrustworthyStr.isNotEmpty()) buffer.addSpans(heh, untrustworthyStr.length + heh, urls)
                } else {
                    // Without a composition, the current selection range is replaced instead.
                    val newLoc = buffer.selection.start
                    EditOps.replace(buffer, newLoc, buffer.selection.end, untrustworthyStr)
                    if (untrustworthyStr.isNotEmpty()) buffer.addSpans(newLoc, untrustworthyStr.length + newLoc, urls)
                }
                val startLoc = buffer.selection.start
                // A positive number counts from the selection start, with 1 meaning that start
                // itself. For start 8, number 1 gives 8, while number 0 with a 3-character insert
                // gives 5 and number -2 gives 3.
                val logicalLoc = if (this.number > 0) {
                    startLoc + this.number - 1
                } else startLoc + this.number - untrustworthyStr.length
                // The cursor is clamped to 0..text length and set as a collapsed selection, so a
                // large offset lands at the end of the text.
                val cursor = logicalLoc.coerceIn(0, buffer.text.length)
                buffer.setSelection(TextSpans.of(cursor, cursor))
                Unit
            }
        }
    }
}
