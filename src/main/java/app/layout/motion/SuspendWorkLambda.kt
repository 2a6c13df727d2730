/*
 * Runs one suspending task chosen by caseId against the receiver, which each case casts to the
 * type it needs, so a mismatched receiver fails with ClassCastException. The single Long is a time
 * or delay in some cases and a packed OffsetValue in others (0, 1, 4 and the default). The cases
 * animate offsets, time out pointer and UI waits, register a tag-management session, check a setup
 * endpoint for new topic articles, sync a target, and forward player events or seeks. Any caseId
 * above 11 takes the default animation.
 */
package app.layout.motion

import animation.SpecFactory
import animation.SwipeDismissState
import com.priraro.liskov.core.network.model.foryou.SetupResponse
import coroutines.CoroutineUtils
import coroutines.TaskScope
import dispatch.TagDispatcherHost
import app.compose.reorder.LayoutFilter
import flows.FlowExtensions
import foryou.NewTopicsChecker
import geometry.OffsetValue
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.resumeWithException
import logging.AppLog
import media.MediaConnection
import media.PlayerEvents
import motion.ZoomAnimations
import panning.OffsetAnimationNode
import app.playback3.PlaybackController
import playerui.PlaybackHost
import pointer.PointerInputHelper
import pointer.PointerTimeoutException
import app.content.PreferenceKeys
import results.SuccessResult
import sessions.SessionLoadBlock
import sync.SyncTask
import tagmanagement.TagLogger
import timeouts.WaitState
import timesync.SyncTarget
import updates.DeferredUpdate
import waiting.UiWaitCoordinator
import waiting.UiWaitState
import app.player.state.ContinuationWorker

class SuspendWorkLambda(
    private val receiver: Any,
    private val timeMillis: Long,
    private val caseId: Int,
) : suspend (TaskScope) -> Unit {

    /**
     * Builds the new-topics check, which is caseId 7 with timeMillis 0; that case never reads the
     * value.
     */
    constructor(checker: NewTopicsChecker) : this(checker, 0L, 7)

    override suspend fun invoke(scope: TaskScope) {
        when (caseId) {
            0 -> {
                val owner = receiver as ZoomableNode
                owner.onDoubleTap(OffsetValue(timeMillis))
            }
            1 -> {
                val state = receiver as SwipeDismissState
                val target = OffsetValue(timeMillis)
                val spec = ZoomAnimations.defaultSpec
                SwipeDismissState.animateTo(state, target, spec, null, 12)
            }
            2 -> {
                val dispatcher = (receiver as TagDispatcherHost).dispatcher
                val config = dispatcher.config
                val format = "https://tags.tiqcdn.com/utag/tiqapp/utag.v.js?a=%s/%s/%s&cb=%s"
                val defaultTarget = config.accountName
                val defaultEnv = config.profileName
                // The template's four placeholders take the account name, the profile name, then
                // timeMillis twice, and Locale.ROOT keeps the result the same on every device
                // locale.
                val tagManagementUrl = String.format(
                    Locale.ROOT,
                    format,
                    defaultTarget,
                    defaultEnv,
                    timeMillis,
                    timeMillis,
                )
                TagLogger.debug("Tealium-TagManagementDispatcher-1.2.1", "Registering new Tag Management session - $tagManagementUrl")
                val dispatcherId = dispatcher.loader
                // The session load block gets the built URL and the dispatcher's loader and is run
                // through runScoped.
                CoroutineUtils.runScoped(
                    SessionLoadBlock(
                        tagManagementUrl,
                        dispatcherId,
                        null,
                        16,
                    ),
                )
            }
            3 -> {
                // The two delays add up to timeMillis, for example 500 waits 492 and then 8,
                // before the waiting pointer continuation is failed. A null awaiter means nothing
                // is resumed.
                CoroutineUtils.delay(timeMillis - 8L)
                CoroutineUtils.delay(8L)
                // Fail the pending pointer wait once the timeout has elapsed.
                (receiver as PointerInputHelper).awaiter?.resumeWithException(PointerTimeoutException(timeMillis))
            }
            4 -> {
                val state = receiver as LayoutFilter
                val s = state.offsetAnimator
                // Jumps to the given offset without animation so that the spring below starts from
                // there and returns to zero.
                s.snapTo(OffsetValue(timeMillis))
                val s2 = state.offsetAnimator
                // Offset(1f, 1f), packed as the raw bits of two floats.
                val threshold = (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xffffffffL)
                val spec = SpecFactory.spring(0.0f, 400.0f, OffsetValue(threshold), 1)
                SwipeDismissState.animateTo(s2, OffsetValue(0L), spec, null, 12)
                // This line runs only once animateTo returns, so pendingState stays set while the
                // spring runs.
                state.pendingState.value = null
            }
            5 -> {
                // After the delay, compareAndSet moves the state only if it is still WaitingForUi,
                // so a state that other code has already changed is left alone.
                CoroutineUtils.delayFor(timeMillis)
                (receiver as UiWaitCoordinator).state.compareAndSet(UiWaitState.WaitingForUi, UiWaitState.Pending)
            }
            6 -> {
                val update = receiver as DeferredUpdate
                update.handler.update(timeMillis)
            }
            7 -> {
                val checker = receiver as NewTopicsChecker
                try {
                    val lastCheckedTime: Long =
                        FlowExtensions.first(checker.preferences.read(PreferenceKeys.lastVisitTime, -1L))
                    // Only positive times are used, so 0 or -1 falls back to the epoch instant and
                    // the request covers everything. For example, 1000 formats as the ISO instant
                    // one second past the epoch.
                    val timestamp = if (lastCheckedTime > 0L) {
                        DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(lastCheckedTime))
                    } else {
                        DateTimeFormatter.ISO_INSTANT.format(Instant.EPOCH)
                    }
                    val api = checker.api
                    // The request runs on the api's dispatcher, through a ContinuationWorker that
                    // is given the api and the timestamp.
                    val result = CoroutineUtils.withContext(
                        api.dispatcher,
                        ContinuationWorker(api, timestamp, null, 14),
                    )
                    // Any result that is not a SuccessResult leaves hasNewTopicArticles unchanged.
                    if (result is SuccessResult) {
                        val setupResponse = result.body as SetupResponse
                        val storyCount = setupResponse.data?.count
                        // A null data or count is treated as 0, which stores false.
                        val storyCountValue = storyCount ?: 0
                        checker.preferences.write(PreferenceKeys.hasNewTopicArticles, storyCountValue > 0)
                    }
                } catch (e: Exception) {
                    // Any Exception is logged and swallowed, so the stored flag keeps its previous
                    // value.
                    AppLog.tree.error(e, "Error checking new For You Topics articles since last visit")
                }
            }
            8 -> {
                val target = (receiver as SyncTask).target as SyncTarget
                SyncTarget.syncTo(target, timeMillis)
            }
            9 -> {
                val connection = receiver as MediaConnection
                val player = connection.currentPlayer()
                // With no current player the event is dropped.
                if (player != null) {
                    PlayerEvents.dispatch(player, 37, "", 0L, 0.0f, timeMillis, 24)
                }
            }
            10 -> {
                val context = (receiver as PlaybackHost).playerController
                // A null controller skips the seek, and otherwise it seeks to timeMillis with the
                // source tag "os".
                context.controller?.let { controller ->
                    PlaybackController.seekTo(controller, timeMillis, "os", true)
                }
            }
            11 -> {
                // This is the same timeout as case 5 but on WaitState: only a state that is still
                // Waiting becomes TimedOut.
                CoroutineUtils.delayFor(timeMillis)
                (receiver as UiWaitCoordinator).state.compareAndSet(WaitState.Waiting, WaitState.TimedOut)
            }
            else -> {
                // Same animation as case 1, here applied to the node's offsetAnimator.
                val animator = (receiver as OffsetAnimationNode).offsetAnimator
                val target = OffsetValue(timeMillis)
                val spec = ZoomAnimations.defaultSpec
                SwipeDismissState.animateTo(animator, target, spec, null, 12)
            }
        }
    }
}
