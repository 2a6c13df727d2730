/*
 * Runs one of many small suspend blocks, chosen by caseIndex, each of which reacts to a collected
 * value by updating a view model, bookmark, player, session, request or setting. A caller invokes
 * the instance with a value. invoke then calls create to build a fresh copy for that value and
 * runs invokeSuspend on the copy with a successful Unit result. The copy keeps caseIndex and the
 * captured payload, and create decides whether the new value goes into flag, goes into payload, or
 * is ignored. Every branch finishes synchronously and returns Unit, so no block ever suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.continuelistening

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import app.analytics.AnalyticsTracker
import app.environment.EnvironmentStateReducer
import app.autoplay.AutoplayPlayerSession
import app.bookmarks.BookmarksViewModel
import app.bookmarks.data.BookmarkRepository
import app.bookmarks.events.BookmarkEvent
import app.client.plugins.ClientPluginKeys
import app.client.request.RequestBuilder
import app.collect.ArticleViewModel
import app.bookmarks.BookmarkAction
import app.collect.CardBookmarkAction
import app.collect.ListBookmarkAction
import app.collect.PageBookmarkAction
import app.collect.SectionBookmarkAction
import app.compose.ActionCallback
import app.content.ContentRefresher
import app.coroutines6.ComposeHostUtils
import app.debug.DebugSettings
import app.feed.events.FeedViewModel
import app.home2.HomeViewModel
import app.icons.ArticleNode
import app.icons.AttributeValueNode
import app.icons.CardNode
import app.icons.ListNode
import app.icons.PageNode
import app.insider.EventActivityCallback
import app.logging.Logger
import app.pagestate.DetailState
import app.pagestate.PageState
import app.pagestate.PageStateHolder
import app.pagestate.SectionState
import app.playback.StopAutoplayTask
import app.player.ui.PlayerViewModel
import app.tracking.TrackingSession
import app.videodebug.DebugStateUpdater
import com.priraro.liskov.feature.insider.activity.EventActivity
import com.priraro.liskov.feature.main.MainFragment
import com.google.android.gms.internal.measurement.j4_2
import expandable.FlagSupplier
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import mediaui.ControllerState

/**
 * Suspend block shared by several collectors. [caseIndex] selects the block to run; depending on it,
 * [create] stores the collected value in [flag] or [payload], or keeps both as captured.
 */
class ActionContinuation private constructor(
    val caseIndex: Int,
    var payload: Any?,
    var flag: Boolean,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Unit>, Any?> {

    /**
     * Builds a block whose flag starts false; create uses this form for most cases and then sets
     * flag from the collected value.
     */
    constructor(payload: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, payload, false, completion)

    /**
     * Keeps both payload and flag as given; create uses this form for cases 1, 18 and 23, whose
     * flag is captured rather than collected.
     */
    constructor(payload: Any?, flag: Boolean, completion: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, payload, flag, completion)

    /**
     * Always builds case 16 with a null payload, because create stores the collected value into
     * payload right afterwards.
     */
    constructor(flag: Boolean, completion: Continuation<Any?>?) :
        this(16, null, flag, completion)

    /**
     * Holds the same fields as the payload-first form with the arguments in a different order;
     * create uses it for case 22 and for any index above 24.
     */
    constructor(flag: Boolean, payload: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, payload, flag, completion)

    /**
     * Each branch casts payload to the type its case expects, so a payload of any other type
     * throws ClassCastException. getOrThrow rethrows a failed result before any side effect runs,
     * though in cases 5, 19 and 22 the cast comes first.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val index = caseIndex
        when (index) {
            0 -> {
                val enabled = flag
                result.getOrThrow()
                (payload as ArticleTagDao).updateState(EnvironmentStateReducer(enabled, 1))
                return Unit
            }
            1 -> {
                result.getOrThrow()
                val session = payload as TrackingSession
                val enabled = flag
                // Only when a started, unpaused session is going inactive does a non-null pending
                // event have i called on it, before setActive(false) runs.
                if (!enabled && !session.isPaused && session.isStarted) {
                    val pendingEvent: j4_2? = session.pendingEvent
                    if (pendingEvent != null) {
                        pendingEvent.i()
                    }
                }
                session.setActive(enabled)
                return Unit
            }
            2 -> {
                val enabled = flag
                result.getOrThrow()
                (payload as HomeViewModel).updateState(EnvironmentStateReducer(enabled, 17))
                return Unit
            }
            3 -> {
                val enabled = flag
                result.getOrThrow()
                val viewModel = payload as PlayerViewModel
                val reducer = EnvironmentStateReducer(enabled, 22)
                viewModel.setState(reducer)
                // Only a player in full mode is switched: true moves it to pip, false writes full
                // again, and any other mode is left untouched.
                if (viewModel.displayMode == "full") {
                    if (enabled) {
                        viewModel.setDisplayMode("pip")
                    } else {
                        viewModel.setDisplayMode("full")
                    }
                }
                return Unit
            }
            4 -> {
                val enabled = flag
                result.getOrThrow()
                // A false value does nothing here; only true refreshes the items.
                if (enabled) {
                    (payload as ContentRefresher).items.refresh()
                }
                return Unit
            }
            5 -> {
                val viewModel = payload as BookmarksViewModel
                val enabled = flag
                result.getOrThrow()
                // The enable event is tracked only on true, but the state update below runs for
                // both values.
                if (enabled) {
                    (viewModel.analytics as AnalyticsTracker).track(BookmarkEvent.ENABLED, null)
                }
                viewModel.updateState(DebugStateUpdater(enabled, 2))
                return Unit
            }
            6 -> {
                result.getOrThrow()
                val enabled = flag
                val action = payload as BookmarkAction
                // Cases 6 through 15 each mark one content id as bookmarked or not according to
                // flag. They differ only in where the id is read: a node's content, a PageState, a
                // DetailState or a SectionState.
                action.bookmarks.setBookmarked((action.node as AttributeValueNode).content.id(), enabled)
                return Unit
            }
            7 -> {
                result.getOrThrow()
                val enabled = flag
                val action = payload as CardBookmarkAction
                action.bookmarks.setBookmarked((action.node as CardNode).content.id, enabled)
                return Unit
            }
            8 -> {
                result.getOrThrow()
                val enabled = flag
                val action = payload as PageBookmarkAction
                // The cast assumes the holder's current state is a PageState; any other state type
                // throws here.
                action.bookmarks.setBookmarked(((action.stateHolder as PageStateHolder).state.value as PageState).contentId, enabled)
                return Unit
            }
            9 -> {
                result.getOrThrow()
                val enabled = flag
                val action = payload as SectionBookmarkAction
                action.bookmarks.setBookmarked((action.stateHolder.state.value as PageState).contentId, enabled)
                return Unit
            }
            10 -> {
                result.getOrThrow()
                val enabled = flag
                val action = payload as PageBookmarkAction
                // Uses the same holder as case 8, but here the current state must be a
                // DetailState.
                action.bookmarks.setBookmarked(((action.stateHolder as PageStateHolder).state.value as DetailState).contentId, enabled)
                return Unit
            }
            11 -> {
                result.getOrThrow()
                val enabled = flag
                val action = payload as SectionBookmarkAction
                action.bookmarks.setBookmarked((action.stateHolder.state.value as DetailState).contentId, enabled)
                return Unit
            }
            12 -> {
                result.getOrThrow()
                val enabled = flag
                val action = payload as SectionBookmarkAction
                action.bookmarks.setBookmarked((action.stateHolder.section.state.value as SectionState).contentId, enabled)
                return Unit
            }
            13 -> {
                result.getOrThrow()
                val enabled = flag
                val action = payload as ListBookmarkAction
                (action.bookmarks as BookmarkRepository).setBookmarked((action.node as ListNode).content.id, enabled)
                return Unit
            }
            14 -> {
                result.getOrThrow()
                val enabled = flag
                val viewModel = payload as ArticleViewModel
                viewModel.bookmarks.setBookmarked((viewModel.node as ArticleNode).content.id, enabled)
                return Unit
            }
            15 -> {
                result.getOrThrow()
                val enabled = flag
                val action = payload as PageBookmarkAction
                action.bookmarks.setBookmarked((action.node as PageNode).content.id, enabled)
                return Unit
            }
            16 -> {
                result.getOrThrow()
                val attributes = (payload as RequestBuilder).attributes
                val key = ClientPluginKeys.ENABLED
                val enabled = flag
                // payload is the RequestBuilder that create stored from the collected value; flag
                // comes from the instance create copied from.
                attributes.put(key, FlagSupplier(enabled, 1))
                return Unit
            }
            17 -> {
                result.getOrThrow()
                // Calls dismiss only when the value is false; true does nothing.
                if (!flag) {
                    (payload as ActionCallback).dismiss()
                }
                return Unit
            }
            18 -> {
                result.getOrThrow()
                val controller = payload as ControllerState
                val enabled = flag
                // Skips the render when the value is unchanged, so repeated equal emissions do no
                // work. Otherwise the new value is stored before render is called with the current
                // state.
                if (enabled != controller.enabled) {
                    controller.enabled = enabled
                    controller.render(controller.current)
                }
                return Unit
            }
            19 -> {
                val activity = payload as EventActivity
                val enabled = flag
                result.getOrThrow()
                // Only true has any effect: the event view model is updated with
                // DebugStateUpdater(false, 10), and then the activity observes that view model
                // through EventActivityCallback.
                if (enabled) {
                    val viewModel = activity.getEventViewModel()
                    viewModel.setState(DebugStateUpdater(false, 10))
                    ComposeHostUtils.observe(activity.getEventViewModel(), EventActivityCallback(activity, 0))
                }
                return Unit
            }
            20 -> {
                val enabled = flag
                result.getOrThrow()
                val behavior = (payload as MainFragment).bottomSheetBehavior
                // The bottom sheet may be absent. When it is present, K is set to the inverse of
                // flag, so true writes false.
                if (behavior != null) {
                    behavior.K = !enabled
                }
                return Unit
            }
            21 -> {
                val enabled = flag
                result.getOrThrow()
                (payload as FeedViewModel).updateState(DebugStateUpdater(enabled, 16))
                return Unit
            }
            22 -> {
                val session = payload as AutoplayPlayerSession
                result.getOrThrow()
                // True starts autoplay; false runs the stop sequence below.
                if (flag) {
                    session.startAutoplay()
                } else {
                    Logger.log("[" + session.logTag + "] Request to stop autoplay")
                    // The stop sequence runs in this order: cancel the autoplay job, reset the
                    // countdown, cancel and clear the countdown job, then launch StopAutoplayTask
                    // on the session scope. Both jobs have therefore been asked to stop before the
                    // task is started.
                    val autoplayJob = session.autoplayJob
                    if (autoplayJob != null) {
                        autoplayJob.cancel(null)
                    }
                    session.countdown.reset()
                    val countdownJob = session.countdownJob
                    if (countdownJob != null) {
                        countdownJob.cancel(null)
                    }
                    session.countdownJob = null
                    pi1.d0_2.C(session.scope, null, null, StopAutoplayTask(session, null, 4), 3)
                }
                return Unit
            }
            23 -> {
                result.getOrThrow()
                val preferences = (payload as DebugSettings).preferences
                val enabled = flag
                // Stores flag under the debug_localhost_enabled key in the debug preference store.
                preferences.store.putBoolean("debug_localhost_enabled", enabled)
                return Unit
            }
            24 -> {
                result.getOrThrow()
                val enabled = flag
                // payload must be a Context here; it is passed with the RescheduleReceiver class
                // and flag.
                gx.h_2.a(payload as Context, RescheduleReceiver::class.java, enabled)
                return Unit
            }
            else -> {
                result.getOrThrow()
                // Every index above 24 ends up here; R is called with Unit only when flag is true.
                if (flag) {
                    (payload as pi1.q_2).R(Unit)
                }
                return Unit
            }
        }
    }

    /**
     * For cases 0 to 24 other than 1, 16, 18, 22 and 23, the value is cast to Boolean, so a
     * non-Boolean emission throws. For example, caseIndex 5 invoked with true gives a copy with
     * the same payload and flag set to true. caseIndex 16 invoked with a RequestBuilder gives a
     * copy whose payload is that builder and whose flag is copied from the original.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val parent = completion as Continuation<Any?>
        // Branch order matters: cases 1, 16, 18, 22 and 23 must be matched before the 0..24 range,
        // otherwise the value would be cast into flag.
        val copy = when (caseIndex) {
            1, 18, 23 -> ActionContinuation(payload, flag, parent, caseIndex)
            22 -> ActionContinuation(flag, payload, parent, 22)
            16 -> ActionContinuation(flag, parent).also { it.payload = value }
            in 0..24 -> ActionContinuation(payload, parent, caseIndex).also { it.flag = value as Boolean }
            else -> ActionContinuation(flag, payload, parent, 25)
        }
        @Suppress("UNCHECKED_CAST")
        return copy as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        // Runs the fresh copy directly rather than resuming it, so the return value is whatever
        // invokeSuspend gives back, which is always Unit.
        return (create(p1, p2) as ActionContinuation).invokeSuspend(Result.success(Unit))
    }
}
