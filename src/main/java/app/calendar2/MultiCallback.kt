/*
 * Wraps about thirty unrelated callbacks in one Function1 so that a single class can be created
 * with an integer kind and two captured values. invoke switches on kind, casts first and second to
 * the types that branch expects, and casts the call argument the same way. A kind paired with the
 * wrong captured values throws ClassCastException only when the callback is invoked, not when it
 * is built. The branches cover drag and scroll routing, text selection menus, database writes on a
 * supplied connection, batched suspending work, failure propagation between two stream objects and
 * launching coroutines. Most branches give Unit, and the few that return early hand back a
 * computed value instead.
 */
package app.calendar2

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.h1
import androidx.compose.foundation.layout.x4_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.Clipboard
import ads2.AdViewReady
import app.adlayout.AdLayoutChangeListener
import app.async.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.async.CoroutineStart
import app.audio.player.MultiCaseSuspendLambda
import app.collection.IdMap
import app.collection.TextOutput
import app.collection.ui.CallbackThunk
import app.common.DefaultMarker
import app.compose.SliderState
import kotlin.coroutines.Continuation
import app.coroutine.CacheViewModel
import app.coroutine.CloseHandler
import app.coroutine.ConsentSettings
import app.coroutine.TextAction
import app.coroutine.TextDrawer
import app.coroutine.TextSelection
import app.coroutines4.MenuItem2
import app.coroutines4.TextMenuAction
import app.data.entity.CountStatement
import app.data.entity.EventEntity
import app.data.entity.HistoryEntry
import app.data.entity.InterestEntity
import app.data.entity.ShowEntity
import app.data.entity.SponsorshipEntity
import app.data.shows.AllShowsEntity
import app.dispatch5.LayoutState
import app.dispatch.ThumbDragHandler
import app.environment.EnvironmentUiState
import app.environment.config.AppEnvironment
import app.environment.config.ServicesEnvironment
import app.explore.navigation.ExploreState
import app.explore.navigation.ExploreViewModel
import app.feed.DaoHolder
import app.feed.ListDaoHolder
import app.feedback.EventSink
import app.flow.BulkDao
import app.flow.DaoHolderF
import app.flow.ExistenceDao
import app.frequency.TaggedHolder
import app.layout.motion.ElapsedTimer
import app.menu.MenuEntry
import app.menu.MenuEntryKind
import app.range.RangeThumbDragHandler
import app.sqlite.SqlConnection
import app.background.jobs.MultiTaskLambda
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.textmenu.TextSession
import app.eldania.AsyncImageSuccessState
import app.ui.lambda.ContextMenuScope
import app.ui.lambda.ContextMenuState
import app.util.DurationBox
import app.util.OffsetValue
import com.appsflyer.AFLogger
import com.appsflyer.sdk_base.logger.AFLoggerBase
import com.appsflyer.sdk_base.logger.LogTag
import com.google.android.gms.internal.ads.e80_2
import coroutines.CoroutineSingletons

/**
 * kind selects the branch in invoke, and first and second are the two captured values that this
 * branch casts. Any kind outside 0 to 28 falls to the last branch, which launches the explore
 * work.
 */
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    // The second argument is accepted but not stored.
    constructor(kind: Int, ignored: Any?, first: Any?, second: Any?) : this(kind, first, second)

    /**
     * value is the argument supplied by the caller at invocation time, and its expected type
     * depends on kind. A cast failure on first, second or value throws before that branch does any
     * work.
     */
    override fun invoke(value: Any?): Any? {
        DefaultMarker.instance
        when (kind) {
            0 -> {
                val holder = first as ListenerHolder
                val listener = second as Listener

                // Removes the captured listener from the holder, so invoking this callback works
                // as an unregister handle for that one listener.
                holder.listeners.remove(listener)
            }
            1 -> {
                val holder = first as FloatCallbackHolder
                val state = second as DragState

                val delta = (value as DragDelta).offset

                // reverseDirection flips the sign of both components before an axis is picked.
                val deltaForLayout = if (state.reverseDirection) {
                    delta * -1.0f
                } else {
                    delta * 1.0f
                }

                val orientation = state.orientation
                DragDefaults.instance

                // The packed offset keeps x in the high 32 bits and y in the low 32 bits.
                val axis = if (orientation == Orientation.Vertical) {
                    // A vertical orientation keeps the low 32 bits (y), and every other
                    // orientation shifts y out and keeps x.
                    deltaForLayout.packedValue and 0xffffffffL
                } else {
                    deltaForLayout.packedValue shr 32
                }

                // The 32 bits are reinterpreted as raw float bits, not converted numerically, so
                // an x of 2.5f stored in the high half comes back as 2.5f.
                val axisFloat = Float.fromBits(axis.toInt())

                // holder.kind picks the receiver of the single-axis delta: 0 is a plain float
                // callback and 2 is a slider state that takes the delta directly, while 1 and
                // every other value go through a thumb drag handler behind the target.
                when (holder.kind) {
                    0 -> (holder.target as FloatSink).onDelta.invoke(axisFloat)
                    1 -> {
                        val slider = holder.target as e80_2
                        val handler = slider.p as ThumbDragHandler
                        val position = slider.h(axisFloat)
                        val sliderState = handler.slider
                        (sliderState.k as MutableFloatState).floatValue = position
                        (sliderState.m as MutableFloatState).floatValue = 0.0f
                    }
                    2 -> (holder.target as SliderState).dispatchDelta(axisFloat)
                    else -> {
                        // Any holder kind other than 0, 1 or 2 is treated as a range slider, and
                        // the target must hold a RangeThumbDragHandler or the cast throws.
                        val slider = holder.target as e80_2
                        val handler = slider.p as RangeThumbDragHandler
                        val position = slider.i(axisFloat)
                        val sliderState = handler.slider
                        (sliderState.k as MutableFloatState).floatValue = position
                        (sliderState.m as MutableFloatState).floatValue = 0.0f
                    }
                }
            }
            2 -> {
                val velocityTrackerAdapter = first as Scroller
                val scrollAnimator = second as ScrollAnimator

                val delta = value as DragDelta

                // inverted scales the whole offset by -1, so the scroll runs the opposite way.
                val vValue = if (delta.inverted) -1.0f else 1.0f

                val offset = delta.offset
                // Only the component along the animator's orientation is kept. For example, an
                // offset of (5, 3) with a horizontal orientation becomes (5, 0), and becomes (-5,
                // 0) when inverted.
                val offsetY = if (scrollAnimator.orientation == Orientation.Horizontal) {
                    offset.copy(y = 0.0f)
                } else {
                    offset.copy(x = 0.0f)
                }

                velocityTrackerAdapter.performScroll(1, offsetY * vValue)
            }
            3 -> {
                val holder = first as AccumulatorState
                val step = second as (Float) -> Any?
                val timeNanos = value as Long
                // The accumulated amount is read and reset to zero before step runs, so a pending
                // value of 12f gives step(12f) and leaves pending at 0f. The frame time passed as
                // value must be a Long.
                val delta = holder.pending
                holder.pending = 0f

                step(delta)
            }
            4 -> {
                val textDrawer = first as TextOutput
                val drawScope = second as TextSelection
                val layoutResult = value as ConsentSettings
                // The range end is the length of the laid-out source text, so the whole text is
                // drawn from 0 to its length. An empty text gives the range 0 to 0.
                val path = layoutResult.layoutInput.content.source.text

                TextDrawer.drawRange(
                    textDrawer,
                    drawScope,
                    layoutResult,
                    0,
                    path.length,
                )
            }
            5 -> {
                val coroutineScope = first as CoroutineScope
                val clipboardManager = second as Clipboard
                val annotatedString = value as AnnotatedText

                // The clipboard and the annotated text are handed to the launched coroutine, and
                // invoke returns Unit without waiting for that work to finish.
                CoroutineLauncher.launch(
                    coroutineScope,
                    null,
                    CoroutineStart.UNDISPATCHED,
                    DownloadDialogCallback(clipboardManager, annotatedString, null, 5),
                    1
                )
            }
            6 -> {
                val textEditor = first as CacheViewModel
                val outerOnChange = second as (TextSelection?) -> Any?
                val newValue = value as TextSelection?

                textEditor.selection.value = newValue

                // The new selection is stored before the toolbar update so the update sees it. A
                // null selection is still stored but skips the toolbar update.
                if (newValue != null) {
                    textEditor.updateToolbar()
                }

                // The outer callback runs last on every path and receives null unchanged.
                outerOnChange(newValue)
            }
            7 -> {
                val viewModel = first as CacheViewModel
                val modifier = second as ContextMenuState
                val scope = value as ContextMenuScope

                // Copy is offered only when something is selected, and Select all only when not
                // everything is already selected. With the whole text selected the menu shows only
                // Copy, and with nothing selected it shows only Select all.
                val copyEnabled = viewModel.hasSelection()
                val copyAction = TextAction(viewModel, 5)
                if (copyEnabled) {
                    ContextMenuScope.item(
                        scope,
                        MenuItem2(TextMenuAction.Copy),
                        null,
                        CallbackThunk(9, copyAction, modifier),
                        14
                    )
                }

                val allSelected = viewModel.isEverythingSelected()
                val selectAllAction = TextAction(viewModel, 6)
                if (!allSelected) {
                    ContextMenuScope.item(
                        scope,
                        MenuItem2(TextMenuAction.SelectAll),
                        null,
                        CallbackThunk(9, selectAllAction, modifier),
                        14
                    )
                }

                listOf(Unit, Unit)
            }
            8 -> {
                val viewModel = first as CacheViewModel
                val zone = second as Context
                val delegate = value as TextSession

                // The session's item list is refilled under the same two rules as the context menu
                // in kind 7, and invalidate is called both before and after the items are added.
                delegate.invalidate()
                val items = delegate.items

                TextMenuAction.Cut
                val copyEnabled = viewModel.hasSelection()
                val copyAction = TextAction(viewModel, 7)
                val resources = zone.resources
                val copyHandler = CloseHandler(copyAction, null, 0)
                if (copyEnabled) {
                    // Labels come from the platform string resources, so they follow the device
                    // locale.
                    val label = resources.getString(android.R.string.copy)
                    items.add(
                        MenuEntry(
                            MenuEntryKind.COPY,
                            label,
                            android.R.attr.actionModeCopyDrawable,
                            copyHandler
                        )
                    )
                }

                TextMenuAction.Cut
                val allSelected = viewModel.isEverythingSelected()
                val selectAllDismiss = TextAction(viewModel, 8)
                val selectAllAction = TextAction(viewModel, 9)
                val selectAllResources = zone.resources
                // The Select all handler carries a second TextAction alongside its main one, while
                // the Copy handler carries only one.
                val selectAllHandler = CloseHandler(selectAllAction, selectAllDismiss, 0)
                if (!allSelected) {
                    val label = selectAllResources.getString(android.R.string.selectAll)
                    items.add(
                        MenuEntry(
                            MenuEntryKind.SELECT_ALL,
                            label,
                            android.R.attr.actionModeSelectAllDrawable,
                            selectAllHandler
                        )
                    )
                }
                delegate.invalidate()

                return Unit
            }
            9 -> {
                val tag = first as LogTag
                val message = second as String
                val logger = value as AFLoggerBase

                // Returns the logger call's result instead of Unit.
                return AFLogger.k(tag, message, logger)
            }
            10 -> {
                val appEnvironment = first as AppEnvironment
                val client = second as ServicesEnvironment
                val uiState = value as EnvironmentUiState

                // copy assigns its arguments by position: the default environment goes first, the
                // app environment id fills the next two slots and the services environment id
                // fills the last two.
                return uiState.copy(
                    AppEnvironment.defaultEnvironment,
                    appEnvironment.id,
                    appEnvironment.id,
                    client.id,
                    client.id,
                )
            }
            11 -> {
                val adViewReady = first as AdViewReady
                val liveState = second as AdLayoutChangeListener
                value as Context
                val adView = adViewReady.adView

                (adView.parent as? ViewGroup)?.removeView(adView)

                // The layout listener is attached before applyLayout runs, and the view itself is
                // returned to the caller.
                adView.addOnLayoutChangeListener(liveState)

                AdLayoutChangeListener.applyLayout(adView)

                return adView
            }
            12 -> {
                // Kinds 12 to 18, 24 and 25 write the captured entity or list through a DAO. The
                // connection arrives as the call argument, so the caller chooses which connection
                // the write uses.
                val dao = first as DaoHolderF
                val list = second as ArrayList<*>
                val connection = value as SqlConnection

                dao.sponsorshipsDao.insertAll(connection, list)
            }
            13 -> {
                val dao = first as DaoHolderF
                val event = second as SponsorshipEntity
                val connection = value as SqlConnection

                dao.eventsDao.insert(connection, event)
            }
            14 -> {
                val dao = first as DaoHolderF
                val event = second as EventEntity
                val connection = value as SqlConnection

                dao.sectionsDao.insert(connection, event)
            }
            15 -> {
                val dao = first as DaoHolderF
                val sectionsAndEvents = second as ShowEntity
                val connection = value as SqlConnection

                dao.sponsorshipsDao.insert(connection, sectionsAndEvents)
            }
            16 -> {
                val dao = first as DaoHolderF
                val sectionsAndEvents = second as HistoryEntry
                val connection = value as SqlConnection

                dao.sectionEventsDao.insert(connection, sectionsAndEvents)
            }
            17 -> {
                val dao = first as DaoHolderF
                val sponsorships = second as CountStatement
                val connection = value as SqlConnection

                dao.showsDao.insert(connection, sponsorships)
            }
            18 -> {
                val dao = first as BulkDao
                val list = second as ArrayList<*>
                val connection = value as SqlConnection

                dao.sectionsDao.insertAll(connection, list)
            }
            19 -> {
                val holder = first as ExistenceDao
                val entry = second as InterestEntity
                val connection = value as SqlConnection

                // This is the only insert branch that returns the DAO result, the value from
                // insertReturningId, to the caller.
                return holder.interestsDao.insertReturningId(connection, entry)
            }
            20 -> {
                val holder = first as ExistenceDao
                val key = second as SqlConnection
                val entries = value as IdMap

                // Here the captured second value is the connection and the call argument is the
                // map, the reverse of the insert branches.
                holder.fetchRelationship(key, entries)
            }
            21 -> {
                val holder = first as TaggedHolder
                val list = second as List<String>
                val continuation = value as Continuation<*>

                // Works through the list in batches, handing each batch to the captured lambda and
                // suspending through the caller's continuation.
                val result = BatchRunner.forEachBatch(
                    list,
                    DownloadDialogCallback(holder, list, null, 14),
                    (continuation as Continuation<Unit>)
                )
                // Passes the suspension marker through so the caller suspends, and replaces any
                // other completed result with Unit.
                return if (result != CoroutineSingletons.COROUTINE_SUSPENDED) Unit else result
            }
            22 -> {
                val holder = first as TaggedHolder
                val list = second as ArrayList<String>
                val continuation = value as Continuation<*>

                val result = BatchRunner.forEachBatch(
                    list,
                    MultiTaskLambda(holder, list, null, 19),
                    (continuation as Continuation<Unit>)
                )
                // Same as kind 21, except that each batch goes to a different lambda and the list
                // must be an ArrayList.
                return if (result != CoroutineSingletons.COROUTINE_SUSPENDED) Unit else result
            }
            23 -> {
                val layoutState = first as LayoutState
                val paddingValues = second as x4_2

                layoutState.insets.value = h1(paddingValues, value as x4_2)
            }
            24 -> {
                val dao = first as DaoHolder
                val entry = second as AllShowsEntity

                val connection = value as SqlConnection

                dao.allShowsDao.insert(connection, entry)
            }
            25 -> {
                val dao = first as ListDaoHolder
                val list = second as ArrayList<*>
                val connection = value as SqlConnection

                dao.historyDao.insertAll(connection, list)
            }
            26 -> {
                val channel = first as io.ktor.utils.io.g0
                val output = second as io.ktor.utils.io.m
                val cause = value as Throwable?

                if (cause == null) {
                    Unit
                } else {
                    io.ktor.utils.io.k0_2.a(channel, cause)
                    io.ktor.utils.io.k0_2.a(output, cause)
                }
            }
            27 -> {
                val input = first as io.ktor.utils.io.m
                val output = second as io.ktor.utils.io.m
                val cause = value as Throwable?

                if (cause == null) {
                    Unit
                } else {
                    input.e(cause)
                    output.e(cause)
                }
            }
            28 -> {
                val animator = first as ElapsedTimer
                val ref = second as MutableState<DurationBox>
                val frame = value as AsyncImageSuccessState

                // The image's intrinsic size is stored in the state first, and the timer reads its
                // packed form back from that state. This way both hold the same size before the
                // restart.
                ref.value = DurationBox(frame.result.intrinsicSize())
                animator.size = ref.value.packedValue

                animator.restart()
            }
            else -> {
                // Reached by every kind outside 0 to 28. It launches in the view model's own scope
                // and captures the view model, the state and the event sink in the lambda.
                val viewModel = first as ExploreViewModel
                val eventSink = second as EventSink
                val exploreState = value as ExploreState

                ExploreViewModel.INITIAL_ID

                CoroutineLauncher.launch(
                    viewModel.coroutineScope,
                    null,
                    null,
                    MultiCaseSuspendLambda(viewModel, exploreState, eventSink, null, 9),
                    3,
                )
            }
        }

        // Branches without their own return give Unit here, including those whose last expression
        // computes a value.
        return Unit
    }
}
