// SuspendLambda and the Result helpers it needs are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines10

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.webkit.WebChromeClient
import android.window.SurfaceSyncGroup
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.content.feed.ArticleTeaser
import articles.ArticleLambda
import battery.BatteryRestrictionDialogs
import bookmarks.BookmarksAction
import bookmarks.BookmarksLaunchLambda
import app.bookmark.BookmarksViewModel
import app.bookmark.CacheShownPagedBookmarks
import bridge.EventBridge
import app.events6.MaintenanceTask
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.feature.player.unified.PlayerFragment
import com.priraro.liskov.feature.queue.BuildQueueFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.google.android.gms.internal.measurement.h5_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.uber.rxdogtag.p
import common.CommonLambda
import common.ResourceStringProvider
import app.lambdas2.Actions
import datalayer.Expirations
import app.dialog.DialogButton
import dialog.DialogController
import dialog.DialogState
import app.dialog.ErrorAlertDialogState
import dispatch.TrackEvent
import podcast.Episode
import app.task2.DownloadRequestStatus
import app.entitlement.iap.Entitlements
import errors.BackgroundErrorType
import app.error.DisplayError
import app.error.ErrorType
import event.pip.EventCallbacks
import event.pip.EventViewModel
import insider.event.QnaEvent
import sdk.error.ErrorCodeException as NetworkFailure
import flows.FlowLambda
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import app.system.TaskDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import loading.ItemLoader
import app.logging.Logger
import app.main.MainActivityCollector
import media.PlaybackItem
import app.player.state.BatteryRestrictPromptAction
import mediaplayer.ErrorDialogAction
import app.player.state.PlayerHideAction
import navigation.HostNavRouter
import network.ConnectivityObserver
import playback.PlaybackController
import playbackstate.ItemChanged
import player.PlayerViewModel
import playerapi.ApiSession
import playerapi.PlayerBase
import playerimpl.PlayerImpl
import app.qna.QnaState
import app.qna.QnaWebViewClient
import app.qna.QnaWebViewState
import app.qna.ScrollAwareWebView
import queue.ArticleMatch
import queue.ArticleMatchResult
import reading.ReadPositionUpdate
import references.BoundMethodReference
import app.result.ResultUtils
import runnables.TaskRunnable
import app.core3.AppServiceHub
import status.CarrierState
import store.BookmarkState
import surface.SurfaceControlTransactions
import sync.SyncGroupFactory
import tagging.PlaybackSetup
import tagging.PlaybackTrackingWrapper
import tasks.TaskLambda
import analytics4.AnalyticsTracker
import app.player.state.PlayerStateUpdater
import app.helpers.CommonUtils
import video.VideoPlayerRegistry
import video.VideoPlayerState
import app.articledetail.ArticlePartVisibility
import app.embed.webview.WebViewHost
import app.weekly.WeeklyViewModel
import youtube.PlaybackState
import youtubeweb.EmbeddedPlayerImpl
import app.playback.tracking.PlaybackErrorEvent

/**
 * One suspend lambda class with two arguments serves many unrelated callbacks: kind picks a branch
 * in invokeSuspend, and first and second hold the values that branch casts and uses. Each call
 * through invoke builds a fresh instance with create and runs its body at once, so none of the
 * captured fields of the receiving instance change.
 */
class DispatchingSuspendLambda(
    val kind: Int,
    p1: Any?,
    p2: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Captured values; which of them a kind reads depends on [kind].
    var first: Any? = p1
    /**
     * Immutable and copied unchanged by create into every new instance, so whatever is captured
     * here is shared by all calls of this lambda.
     */
    val second: Any? = p2

    /**
     * Leaves first null; for kinds in VALUE_KINDS, create fills it from the lambda's first
     * argument on each call.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, kind: Int) : this(kind, null, second, completion)

    /**
     * Wraps a two-argument function as kind 6: the function becomes second, and the CoroutineScope
     * passed to invoke becomes first, because 6 is in VALUE_KINDS.
     */
    constructor(function: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : this(6, null, function, completion)

    /**
     * Branches that produce a value return it directly; every other branch falls through to the
     * Unit at the end. Most branches call result.throwOnFailure before doing work, so a failed
     * result is rethrown instead of acted on.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                // Kind 0 runs the Callable and hands either its value or the Throwable it raised
                // to the continuation, so the waiting caller resumes in both cases rather than the
                // exception escaping here.
                val k = second as CancellableContinuation<Any?>
                result.throwOnFailure()
                try {
                    k.resumeWith(Result.success((first as Callable<*>).call()))
                } catch (t: Throwable) {
                    k.resumeWith(Result.failure(t))
                }
            }
            // Kind 1 only launches BookmarksLaunchLambda in the view model's scope and returns;
            // the launched work runs on its own after this call ends.
            1 -> {
                result.throwOnFailure()
                val vm = first as BookmarksViewModel
                val teaser = second as ArticleTeaser
                vm.viewModelScope.launch(
                    block = BookmarksLaunchLambda(vm, teaser, null, 1) as suspend CoroutineScope.() -> Unit,
                )
            }
            // Kind 2 keeps the published web view state in line with the event's Q&A. A new,
            // non-blank URL tears down the old state and builds a fresh web view; the same URL
            // only updates the stored event when showEntryScreen differs; anything else tears down
            // and publishes null.
            2 -> {
                result.throwOnFailure()
                val m = first as QnaWebViewState
                val eventQna = second as QnaEvent?
                val webViews = m.webViewFlow
                if (eventQna != null) {
                    val qnaUrl = eventQna.qnaUrl
                    // A URL made only of whitespace counts as blank, so such an event takes the
                    // teardown path at the end of this branch.
                    if (eventQna.hasQna && !qnaUrl.isBlank()) {
                        val existingEntry = webViews.value
                        // A null entry or an entry without an event yields null here, which never
                        // equals the non-blank qnaUrl, so the first event always builds a web
                        // view.
                        if (qnaUrl != existingEntry?.eventQna?.qnaUrl) {
                            m.cleanUp()
                            val wv = ScrollAwareWebView(m.appContext)
                            // Compare-and-set retry: the value is reread on every pass, so a write
                            // made by someone else between the read and the set is not overwritten
                            // from a stale snapshot.
                            do {
                                val old = webViews.value
                                val host = WebViewHost(wv)
                            } while (!webViews.compareAndSet(old, QnaState(eventQna, host)))
                            // Bound references to the state object's pageErrorCallback and
                            // onLoadResult methods; the client below calls them, so page errors
                            // and load results reach m.
                            val onPageError = BoundMethodReference(
                                1,
                                m,
                                QnaWebViewState::class.java,
                                "pageErrorCallback",
                                "pageErrorCallback(Lcom/priraro/liskov/core/common/error/DisplayError;)V",
                                0,
                                1,
                            )
                            val onLoadedCallback = BoundMethodReference(
                                1,
                                m,
                                QnaWebViewState::class.java,
                                "onLoadResult",
                                "onLoadResult(Z)V",
                                0,
                                2,
                            )
                            // A transparent background and clipping to the outline let the web
                            // view take the shape and colour of its container.
                            wv.setBackgroundColor(Color.TRANSPARENT)
                            wv.clipToOutline = true
                            wv.webChromeClient = WebChromeClient()
                            CommonUtils.setWrappedWebViewClient(
                                wv,
                                QnaWebViewClient(onLoadedCallback, onPageError),
                            )
                            // onLoadResult receives true before the URL load is started, not after
                            // the page finishes.
                            onLoadedCallback.invoke(true)
                            CommonUtils.loadUrlTracked(wv, qnaUrl)
                            // Returning here skips both the same-URL update and the teardown
                            // below.
                            return Unit
                        }
                        // Same URL as before: nothing is written when showEntryScreen is
                        // unchanged; for example, true before and true now returns with the state
                        // untouched.
                        val current = webViews.value
                        if (current != null) {
                            val shown = current.eventQna
                            if (shown != null && eventQna.showEntryScreen == shown.showEntryScreen) {
                                return Unit
                            }
                        }
                        // copy keeps the existing host and swaps only the event. If the value
                        // became null meanwhile, update is null and null is written.
                        do {
                            val cur = webViews.value
                            val update = cur?.copy(eventQna = eventQna)
                        } while (!webViews.compareAndSet(cur, update))
                        return Unit
                    }
                }
                // Reached when the event is null, hasQna is false, or the URL is blank.
                m.cleanUp()
                do {
                    val old = webViews.value
                } while (!webViews.compareAndSet(old, null))
            }
            // Kind 3 passes the teasers of the bookmark page now shown to the view model as a
            // CacheShownPagedBookmarks action.
            3 -> {
                result.throwOnFailure()
                val m = first as BookmarksViewModel
                val bookmarks = (second as BookmarkState).data.teasers
                m.handleAction(CacheShownPagedBookmarks(bookmarks))
            }
            // Kind 4 reads the State when it runs, not when the lambda was built, and asks for a
            // refresh only if the value is true at that moment.
            4 -> {
                result.throwOnFailure()
                val triggerRefresh = second as State<Boolean>
                if ((triggerRefresh.value as Boolean)) {
                    (first as BookmarksViewModel).handleAction(BookmarksAction.Refresh)
                }
            }
            // Kind 5 reacts only to ArticleMatch: it hides the compact audio player and then pops
            // the back stack of the value returned by p.p(m). Any other ArticleMatchResult does
            // nothing.
            5 -> {
                val m = second as BuildQueueFragment
                val acc = first as ArticleMatchResult
                result.throwOnFailure()
                if (acc is ArticleMatch) {
                    PlayerViewModel.hideCompactAudioPlayer(
                        (m.playerViewModel),
                    )
                    val navController = p.p(m)
                    if (!(navController is HostNavRouter)) {
                        navController.popBackStack()
                    } else {
                        NavigationController.popBackStack((navController))
                    }
                }
            }
            // Kind 6 starts the function UNDISPATCHED with the scope's interceptor, so it runs on
            // the current thread up to its first suspension. The thread then blocks in runBlocking
            // on the same interceptor until the deferred completes.
            6 -> {
                result.throwOnFailure()
                // Precondition: the scope's context must hold a ContinuationInterceptor; without
                // one, !! throws NullPointerException.
                val interceptor = (first as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                GlobalScope.launch(
                    interceptor,
                    CoroutineStart.UNDISPATCHED,
                    TaskLambda(deferred, second as Function2<Any?, Any?, Any?>, null) as suspend CoroutineScope.() -> Unit,
                )
                // An InterruptedException ends one wait but not the loop, so the thread goes back
                // to waiting until the deferred is complete.
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(
                            interceptor,
                            CommonLambda(deferred, null, 12) as suspend CoroutineScope.() -> Any?,
                        )
                    } catch (e: InterruptedException) {
                        // Interrupted while waiting: wait again until the deferred completes.
                    }
                }
                // Reached only once the deferred has completed; getCompleted returns its value or
                // throws the exception it completed with.
                return deferred.getCompleted()
            }
            // Kind 7 keeps only the first error it sees. For example, a carrier with error A and
            // then one with error B leave A in the holder; a carrier with no error changes
            // nothing.
            7 -> {
                result.throwOnFailure()
                val carrier = first as CarrierState
                carrier.error?.let { err ->
                    val errorHolder = second as Ref.ObjectRef<Any?>
                    if (errorHolder.element == null) {
                        errorHolder.element = err
                    }
                }
            }
            // Kind 8 returns a cold flow. The TaskLambda body runs only when the flow is
            // collected, and again on each new collection.
            8 -> {
                val itemIds = first as List<*>
                result.throwOnFailure()
                val q = second as TaskDispatcher
                return flow(
                    TaskLambda(27, itemIds, q, null) as suspend FlowCollector<Any?>.() -> Unit,
                )
            }
            // Kind 9 pauses an embedded video whose part has become invisible and whose player is
            // PLAYING or BUFFERING. The command goes to the player's web view. A missing registry
            // entry, a null player or any other state leaves playback alone.
            9 -> {
                val visibility = first as ArticlePartVisibility
                result.throwOnFailure()
                if (visibility.part is VideoBodyPart && !visibility.isVisible) {
                    val registry = second as VideoPlayerRegistry
                    val playerState = registry.players.get(visibility.index) as VideoPlayerState?
                    if (playerState != null) {
                        val playbackState = playerState.playbackState
                        if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING) {
                            val player = playerState.player
                            if (player != null) {
                                val embedded = player as EmbeddedPlayerImpl
                                embedded.invokeCommand(embedded.webView, "pauseVideo")
                            }
                        }
                    }
                }
            }
            // Kind 10 resets playback in a fixed order: it clears pendingPlay, announces the item
            // change, turns off play-when-ready, stops, clears the queue, then deactivates. The
            // finally block resets isResetting even if one of these steps throws.
            10 -> {
                result.throwOnFailure()
                val controller = first as PlaybackController
                controller.isResetting = true
                try {
                    controller.pendingPlay = false
                    val item = second as PlaybackItem
                    controller.updateState(ItemChanged(item))
                    (controller.player as PlayerImpl).setPlayWhenReady(false)
                    (controller.player as PlayerImpl).stop()
                    (controller.player as PlayerBase).clearQueue()
                    controller.setActive(false)
                } finally {
                    controller.isResetting = false
                }
            }
            11 -> {
                result.throwOnFailure()
                val coroutineContext = (first as CoroutineScope).coroutineContext
                val mainCallback = second as () -> Any?
                // Runs the block on this thread; an interrupt caused by cancellation becomes a CancellationException.
                try {
                    // setup ties this thread to the job, so cancelling the job interrupts the
                    // thread while the block is running.
                    val threadState = ThreadState()
                    threadState.setup(coroutineContext.job)
                    try {
                        return mainCallback.invoke()
                    } finally {
                        // Clearing the interrupt on the way out keeps a cancellation interrupt
                        // from reaching later work on this thread.
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }
            // Kind 12 returns a cold flow; FlowLambda kind 8 runs with the list and the bridge
            // each time the flow is collected.
            12 -> {
                val list = first as List<*>
                result.throwOnFailure()
                val podcastRepository = second as EventBridge
                return flow(
                    FlowLambda(8, list, podcastRepository, null) as suspend FlowCollector<Any?>.() -> Unit,
                )
            }
            // Kind 13 mirrors kind 12 with FlowLambda kind 9 and the service hub.
            13 -> {
                val list = first as List<*>
                result.throwOnFailure()
                val profileRepository = second as AppServiceHub
                return flow(
                    FlowLambda(9, list, profileRepository, null) as suspend FlowCollector<Any?>.() -> Unit,
                )
            }
            // Kind 14 returns a copy of the episode with its request status looked up by
            // entityUrn. If the map has no entry for that URN, requestStatus becomes null, so an
            // earlier status is not kept.
            14 -> {
                val episode = first as Episode
                result.throwOnFailure()
                return episode.copy(
                    requestStatus = (second as Map<*, *>).get(episode.entityUrn) as DownloadRequestStatus?,
                )
            }
            // Kind 15 ignores a null error. When offline, it only applies PlayerStateUpdater(29)
            // and shows no dialog. When online, restriction errors get the battery dialog and any
            // other error gets an alert; both show the dialog and then hide the player.
            15 -> {
                val error = first as DisplayError?
                result.throwOnFailure()
                if (error != null) {
                    val reason = error.reason
                    val m = second as PlayerFragment
                    val viewModel = m.viewModel
                    val strings = viewModel.strings
                    if (!(viewModel.connectivity as ConnectivityObserver).state.isOnline()) {
                        viewModel.updateState(PlayerStateUpdater(29))
                    } else {
                        val type = reason.type
                        val dialog: DialogState
                        if (type != BackgroundErrorType.BG_RESTRICTION_ERROR &&
                            type != ErrorType.NETWORK_BLOCKED_BY_RESTRICTION
                        ) {
                            // One flag picks both texts: a NetworkFailure gives the no-internet
                            // title and the network message, while any other reason gives the
                            // generic title and the system-error message.
                            val isNetwork = reason is NetworkFailure
                            val titleId = if (isNetwork) {
                                R.string.error_dialog_title_no_internet
                            } else {
                                R.string.error_dialog_title_generic
                            }
                            val resolver = strings as ResourceStringProvider
                            val title = resolver.getString(titleId)
                            val message = resolver.getString(
                                if (isNetwork) {
                                    R.string.player_error_dialog_message_due_network
                                } else {
                                    R.string.player_error_dialog_message_due_system_error
                                },
                            )
                            val action = resolver.getString(R.string.error_dialog_action_close)
                            // The close button and the dialog each carry an ErrorDialogAction for
                            // the same view model; the two differ only in their integer argument.
                            val closeButton = DialogButton(action, null, ErrorDialogAction(viewModel, 0))
                            dialog = ErrorAlertDialogState(
                                error,
                                message,
                                title,
                                ErrorDialogAction(viewModel, 1),
                                closeButton,
                                null,
                                900,
                            )
                        } else {
                            // The tracking event fires only on the restriction path, and before
                            // the dialog is built.
                            viewModel.tracker.events.track(
                                PlaybackErrorEvent("battery_restrict_prompt_show", type),
                            )
                            dialog = BatteryRestrictionDialogs.create(
                                strings,
                                BatteryRestrictPromptAction(viewModel, type, 0),
                                BatteryRestrictPromptAction(viewModel, type, 1),
                            )
                        }
                        (viewModel.dialogs as DialogController).show(dialog)
                        // Runs after either dialog is shown; the offline path never reaches it, so
                        // the player stays visible there.
                        viewModel.updateState(PlayerHideAction(0))
                    }
                }
            }
            // Kind 16 passes the edition id, under the key "key-current-edition-id", through
            // h5_2.c and navigates to the browse-editions graph. It does so only when the current
            // destination is navigationWeekly; otherwise it logs a warning and does not navigate.
            16 -> {
                result.throwOnFailure()
                val navController = p.p(first as WeeklyFragment)
                val navigation = second as String
                val bundle = h5_2.c("key-current-edition-id" to navigation)
                val destinationId = navController.state.currentEntry()?.destination?.id
                // A null destination id, as with no current entry, is treated like a wrong
                // destination and skipped.
                if (destinationId == null || destinationId != R.id.navigationWeekly) {
                    Logger.tree.warn(
                        "navigateFromDestination: skipping action 2131361896; expected currentDestination=2131363275 but was " +
                            destinationId,
                    )
                } else {
                    navController.navigate(R.id.action_weekly_to_browseEditionsFragmentGraph, bundle, null)
                }
            }
            // Kind 17 launches ArticleLambda kind 19 with the view model and teaser in the view
            // model's scope and returns without waiting.
            17 -> {
                result.throwOnFailure()
                val m = first as WeeklyViewModel
                val teaser = second as ArticleTeaser
                m.viewModelScope.launch(
                    block = ArticleLambda(19, m, teaser, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            // Kind 18 logs the update, then copies section, index and offset into the view model
            // as three separate fields.
            18 -> {
                result.throwOnFailure()
                val log = Logger.tree
                val update = first as ReadPositionUpdate
                log.debug("Updating read positions: " + update.positions)
                val weeklyViewModel = second as WeeklyViewModel
                val positions = update.positions
                weeklyViewModel.lastReadSection = positions.section
                weeklyViewModel.lastReadIndex = positions.index
                weeklyViewModel.lastReadOffset = positions.offset
            }
            // Kind 19 acts only when the view has a root surface control. It builds a sync group
            // holding that control, publishes the group through the state, invalidates the view
            // and applies a transaction on the next draw. Without a root surface control nothing
            // happens.
            19 -> {
                result.throwOnFailure()
                val surfaceView = first as SurfaceView
                val attachedSurfaceControl = surfaceView.getRootSurfaceControl()
                if (attachedSurfaceControl != null) {
                    val mutableHostListeners = second as MutableState<SurfaceSyncGroup?>
                    val syncGroup = SyncGroupFactory.create()
                    val added = syncGroup.add(
                        attachedSurfaceControl,
                        MaintenanceTask(8),
                    )
                    // check throws IllegalStateException with this message when add returns false,
                    // before the group is published.
                    check(added) { "Failed to add rootSurfaceControl to SurfaceSyncGroup" }
                    mutableHostListeners.value = syncGroup
                    surfaceView.invalidate()
                    SurfaceControlTransactions.applyTransactionOnDraw(
                        attachedSurfaceControl,
                        SurfaceControl.Transaction(),
                    )
                }
            }
            // Kind 20 acts only when the view's tag is an ApiSession. The dispose callback runs
            // only if command 27 is available, but the tag is cleared either way. A tag of any
            // other type is left in place.
            20 -> {
                result.throwOnFailure()
                val view = first as View
                val viewTag = view.tag as? ApiSession
                if (viewTag != null) {
                    val dispose = second as (ApiSession, View) -> Unit
                    if (viewTag.isCommandAvailable(27)) {
                        dispose.invoke(viewTag, view)
                    }
                    view.setTag(null)
                }
            }
            // Kind 21 launches MainActivityCollector in the scope given as the lambda's first
            // argument, not in a captured scope.
            21 -> {
                val m = first as CoroutineScope
                result.throwOnFailure()
                val activity = second as MainActivity
                m.launch(
                    block = MainActivityCollector(activity, null, 0) as suspend CoroutineScope.() -> Unit,
                )
            }
            // Kind 22 writes progress only when it differs from the target, which avoids a
            // redundant state write. Because NaN never equals itself, a NaN target is written on
            // every run.
            22 -> {
                result.throwOnFailure()
                val sliderState = first as Actions
                val current = sliderState.getState().progress
                val target = second as MutableFloatState
                if (current != target.floatValue) {
                    sliderState.getState().progress = target.floatValue
                }
            }
            // Kind 23 needs an array of at least two elements: [2, 5] calls the callback with (2,
            // 5), and a shorter array throws ArrayIndexOutOfBoundsException.
            23 -> {
                val range = first as Array<Int>
                result.throwOnFailure()
                val onValueChangeFinished = second as (Int, Int) -> Unit
                onValueChangeFinished.invoke(range[0], range[1])
            }
            // Kind 24 loads the list through the loader's source and returns the outcome after
            // passing it through ResultUtils.wrap.
            24 -> {
                result.throwOnFailure()
                return ResultUtils.wrap(
                    (first as ItemLoader).source.load(second as List<*>),
                )
            }
            // Kind 25 sends EventCallbacks(1) only when the view model is active and the user is
            // neither subscribed nor trialing. For example, an active model with a trialing user
            // is left unchanged.
            25 -> {
                val entitlements = first as Entitlements
                result.throwOnFailure()
                val m = second as EventViewModel
                if (m.isActive) {
                    if (!entitlements.isSubscribed && !entitlements.isTrialing) {
                        m.updateState(EventCallbacks(1))
                    }
                }
            }
            26 -> {
                // Kind 26 replaces the whole settings map; it does not merge it with the previous
                // one.
                val settings = first as Map<String, Any>
                result.throwOnFailure()
                val m = second as AnalyticsTracker
                m.pushSettingsInfo = settings
            }
            // For example, [a, b] against [a, b] writes nothing, [a, c] replaces [a, b], and [a]
            // replaces [a, b]. zip stops at the shorter list, so the size check is what catches
            // the prefix case.
            27 -> {
                result.throwOnFailure()
                val newValue = first as List<*>
                val m = second as MutableState<List<*>>
                val current = m.value
                // Replace the list only when its contents changed.
                if ((newValue.size != current.size) || newValue.zip(current).any { (left, right) ->
                        left != right
                    }
                ) {
                    m.value = newValue
                }
            }
            // Kind 28 hands the store and visitor id to a TaskRunnable queued on the store, so the
            // work runs later rather than inside this call.
            28 -> {
                result.throwOnFailure()
                val trackingWrapper = first as PlaybackTrackingWrapper
                val visitorStore = trackingWrapper.visitorStore
                val visitorId = second as String
                visitorStore.enqueue(
                    TaskRunnable(6, visitorStore, visitorId),
                )
            }
            else -> {
                // Handles every kind not listed above. It reads the activity's intent and, for
                // ACTION_VIEW links, updates the tag manager's stored trace id and deep-link keys.
                result.throwOnFailure()
                val setup = first as PlaybackSetup
                val activity = second as Activity
                val tealium = setup.tagManager
                val tealiumConfig = tealium.config
                val intent = activity.intent
                if (intent != null) {
                    if (Intent.ACTION_VIEW == intent.action) {
                        val uri = intent.data
                        // Only hierarchical URIs go on, because getQueryParameter throws
                        // UnsupportedOperationException on opaque ones.
                        if (uri != null && !uri.isOpaque) {
                            val dataLayer = tealium.dataLayer
                            if (tealiumConfig.qrTraceEnabled) {
                                val traceId = uri.getQueryParameter("tealium_trace_id")
                                if (traceId != null) {
                                    // Only the presence of the parameter matters; its value is
                                    // never read.
                                    val killVisitorSession = uri.getQueryParameter("kill_visitor_session") != null
                                    if (killVisitorSession) {
                                        val eventMap = hashMapOf("event" to "kill_visitor_session")
                                        tealium.track(TrackEvent("kill_visitor_session", eventMap))
                                    }
                                    // With leave_trace present, the stored trace id is removed
                                    // instead of being replaced by the new one.
                                    val leaveTrace = uri.getQueryParameter("leave_trace") != null
                                    if (leaveTrace) {
                                        dataLayer.remove("cp.trace_id")
                                    } else {
                                        dataLayer.putString(
                                            "cp.trace_id",
                                            traceId,
                                            Expirations.session,
                                        )
                                    }
                                }
                            }
                            if (tealiumConfig.deepLinkTrackingEnabled) {
                                // Uri.EMPTY is excluded, so an empty data URI does not clear or
                                // store deep-link keys.
                                if (!uri.isOpaque && uri != Uri.EMPTY) {
                                    val lastDeepLinkUrl = dataLayer.getString("deep_link_url")
                                    // Opening the same URL again changes nothing; only a URL that
                                    // differs from the stored deep_link_url rewrites the keys.
                                    if (uri.toString() != lastDeepLinkUrl) {
                                        // Keys are gathered from both in-memory and persistent
                                        // values, so parameters left by an earlier link are
                                        // removed from both. For example, after ?a=1, opening ?b=2
                                        // drops deep_link_param_a and stores deep_link_param_b.
                                        val keysForRemoval = (dataLayer.values.keys union dataLayer.persistent.keys())
                                            .toList()
                                            .filter { it.startsWith("deep_link_param") }
                                        for (key in keysForRemoval) {
                                            dataLayer.remove(key)
                                        }
                                        dataLayer.putString(
                                            "deep_link_url",
                                            uri.toString(),
                                            Expirations.session,
                                        )
                                        // Each name is stored under the deep_link_param_ prefix.
                                        // For a repeated name, getQueryParameter returns only the
                                        // first value.
                                        for (key in uri.queryParameterNames) {
                                            uri.getQueryParameter(key)?.let { param ->
                                                dataLayer.putString(
                                                    "deep_link_param_$key",
                                                    param,
                                                    Expirations.session,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Result for every branch that does not return a value of its own.
        return Unit
    }

    /**
     * Builds the instance one call runs on. For kinds in VALUE_KINDS the call's value becomes
     * first; other kinds keep the captured first. For example, kind 7 called with a carrier gets
     * first = carrier, while kind 10 keeps its controller. kind is boxed in the array and read
     * back as Int.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        val newArgs = arrayOfNulls<Any>(3)
        val src = arrayOf(kind, if (kind in VALUE_KINDS) value else first, second)
        System.arraycopy(src, 0, newArgs, 0, 3)
        return DispatchingSuspendLambda(newArgs[0] as Int, newArgs[1], newArgs[2], completion as Continuation<Any?>)
    }

    /**
     * Kinds outside the set, such as 0 to 4, 10, 16, 17, 19, 20, 22, 24, 28 and the default
     * branch, ignore the call's first argument.
     */
    companion object {
        // Kinds that take the lambda's first argument as [first].
        private val VALUE_KINDS = setOf(5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 18, 21, 23, 25, 26, 27)
    }

    /**
     * p2 must be a Continuation or the cast throws ClassCastException. The body runs at once on
     * the calling thread, with a successful Unit result, rather than being resumed through a
     * dispatcher.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
}
