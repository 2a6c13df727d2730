/*
 * Packs many small suspend actions into one callable object: a constructor stores its inputs in
 * the shared fields firstArg, thirdArg, longArg and label and fixes caseIndex, and invoke later
 * reads those fields back with casts to the types that case expects. Each branch gives the same
 * fields a different meaning, so a case works only if the object was built with values of matching
 * types, and a mismatch surfaces as a ClassCastException when invoke runs, not at construction.
 * The receiver argument is read only by cases 3 and 4. Case 12 hands off to exchangeFcxUserToken,
 * which reads its token request, issued-at time and repository from the same fields.
 */
package app.coroutines

import accounts.AccountState
import analytics.TrackPlayEvent
import android.database.sqlite.SQLiteException
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import animation.Animations
import animation.FiniteMotionSpec
import animation.MotionSpec
import applog.AppLog
import auth.AuthRepositoryImpl
import auth.AuthResult
import com.urbanairship.UALog
import download.DownloadCommand
import downloaderrors.DownloadException
import kotlinx.coroutines.CancelHandler
import app.task2.DownloadState
import app.error.ErrorCode
import app.player.PlayerException
import frames.FrameSender
import geometry.Point
import gesturequeue.GestureChannel
import gestures.GestureEvent
import gestures.GestureHandler
import app.http.HttpStatus
import interaction.CancelEvent
import interaction.InteractionSink
import interaction.PressEvent
import interaction.ReleaseEvent
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import layout.IntPosition
import log.LogLevel
import log.LoggerHolder
import offset.OffsetAnimator
import offset.OffsetDefaults
import payload.Payload
import playback.PlaybackControllerImpl
import player.PlayerState
import player.PlayerViewModel
import reporting.InteractionReport
import network.HttpError
import network.HttpResponse
import network.NetworkResult
import app.calendar2.ScrollAnimator
import scroll.ScrollSession
import scrolling.ScrollStep
import sync.OfflineSync
import sync.SyncBatch
import textfield.TextFieldController
import textrange.Span
import textselection.SmartSelector
import tokens.TokenRequest
import tokens.TokenValue
import updates.OffsetListener

/**
 * One instance runs exactly one branch, chosen by caseIndex, each time it is invoked.
 */
class CoroutineStateMachine : suspend (Any?) -> Any? {
    /**
     * Set once by a constructor; any value other than 0 through 13 runs the else branch.
     */
    val caseIndex: Int
    /**
     * Left null by the constructors that do not set it, so cases that cast it to a non-null type
     * need a constructor that fills it.
     */
    var firstArg: Any? = null
    /**
     * Holds the main target object of a case (a sink, sender, handler, repository or string),
     * whatever its name suggests.
     */
    val label: Any?
    var longArg: Long = 0
    /**
     * In case 12 this holds the caller's issued-at time, which may be null.
     */
    var thirdArg: Any? = null

    /**
     * Builds case 1: the manager goes to firstArg and the id list to label.
     */
    constructor(manager: AccountManagerImpl, ids: ArrayList<*>) {
        caseIndex = 1
        firstArg = manager
        label = ids
    }

    /**
     * Builds case 7; only label is set, and the other fields keep their defaults.
     */
    constructor(sync: OfflineSync) {
        caseIndex = 7
        label = sync
    }

    /**
     * Builds case 8: position goes to longArg, play type to label, interaction source to thirdArg.
     */
    constructor(viewModel: PlayerViewModel, position: Long, playType: String, interactionSource: String) {
        caseIndex = 8
        firstArg = viewModel
        longArg = position
        label = playType
        thirdArg = interactionSource
    }

    /**
     * These two forms differ only in parameter order and leave firstArg null, so they suit only
     * cases that never read it, such as 2, 3, 4, 6, 9, 10 and the else branch.
     */
    constructor(third: Any?, value: Long, target: Any?, index: Int) {
        caseIndex = index
        thirdArg = third
        longArg = value
        label = target
    }

    constructor(third: Any?, target: Any?, value: Long, index: Int) {
        caseIndex = index
        thirdArg = third
        label = target
        longArg = value
    }

    /**
     * Fills all four fields, which cases 0 and 13 need because they read firstArg along with the
     * others.
     */
    constructor(first: Any?, third: Any?, value: Long, target: Any?, index: Int) {
        caseIndex = index
        firstArg = first
        thirdArg = third
        longArg = value
        label = target
    }

    /**
     * Builds case 5: the two start and end holders, the sender, and the fallback frame time in
     * longArg.
     */
    constructor(
        start: kotlin.jvm.internal.v0,
        end: kotlin.jvm.internal.v0,
        sender: FrameSender,
        frameTime: Long
    ) {
        caseIndex = 5
        firstArg = start
        thirdArg = end
        label = sender
        longArg = frameTime
    }

    /**
     * Builds case 6, where the command goes to thirdArg and the cancel handler to label.
     */
    constructor(command: DownloadCommand, handler: CancelHandler) {
        caseIndex = 6
        thirdArg = command
        label = handler
    }

    /**
     * Builds case 11: the position is kept as a Long and turned into a Point only when invoked.
     */
    constructor(handler: GestureHandler, position: Long, channel: GestureChannel, event: GestureEvent) {
        caseIndex = 11
        firstArg = handler
        longArg = position
        thirdArg = channel
        label = event
    }

    /**
     * Builds case 12; originalIat is boxed into thirdArg and may be null.
     */
    constructor(tokenRequest: TokenRequest, originalIat: Long?, repository: AuthRepositoryImpl) {
        caseIndex = 12
        firstArg = tokenRequest
        thirdArg = originalIat
        label = repository
    }

    /**
     * Every branch returns Unit except case 12, which returns the AuthResult from
     * exchangeFcxUserToken.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val tag = label as String
                UALog.v(null, TagLogMessage(tag, 1))
                val useCases = (firstArg as AccountManagerImpl).videoPlayerUseCases
                val payload = thirdArg as Payload?
                val time = longArg
                if (payload != null) {
                    // coroutineScope suspends until ScopedUpdate and every child it starts have
                    // finished, so the second log line is written only after the update completes.
                    coroutineScope(ScopedUpdate(useCases, payload, time))
                }
                UALog.v(null, TagLogMessage(tag, 2))
                Unit
            }
            1 -> {
                val ids = label as ArrayList<*>
                val manager = firstArg as AccountManagerImpl
                // prepare runs before the updates and finish after them, even when the list is
                // empty.
                AccountManagerImpl.prepare(manager)
                UALog.d(null, ListLogMessage(0, ids))
                // One timestamp is read once and shared by every id, so all updated entries carry
                // the same time; a duplicate id is simply updated twice.
                val time = System.currentTimeMillis()
                for (id in ids) {
                    manager.update(id as String, TimestampUpdate(time, 2))
                }
                AccountManagerImpl.finish(manager)
                Unit
            }
            2 -> {
                val sink = label as InteractionSink
                (thirdArg as Job).join()
                val press = PressEvent(longArg)
                sink.emit(press)
                sink.emit(ReleaseEvent(press))
                Unit
            }
            3 -> {
                val animator = thirdArg as ScrollAnimator
                val session = receiver as ScrollSession
                // The animation runs from 0 up to the distance computed for longArg, and
                // ScrollStep applies each step to the session.
                val target = animator.distanceOf(longArg)
                val ref = label as kotlin.jvm.internal.t0_2
                Animations.runAnimation(0.0f, target, block = ScrollStep(3, ref, animator, session))
                Unit
            }
            4 -> {
                val classifier = receiver as TextClassifier
                SmartSelector.classify(thirdArg as SmartSelector, label as CharSequence, longArg, classifier)
                Unit
            }
            5 -> {
                val sender = label as FrameSender
                val start = (firstArg as kotlin.jvm.internal.v0).a
                val end = (thirdArg as kotlin.jvm.internal.v0).a
                // Example: start 0 and end 16,000,000 ns give a 16 ms delay; integer division
                // drops any remainder, so a gap under 1,000,000 ns gives delay(0). When start is
                // not below end, the code only yields and sends the stored longArg time.
                if (start < end) {
                    // Frame times are in nanoseconds, the delay in milliseconds.
                    delay((end - start) / 1000000L)
                    // After the delay a fresh time is read from nanoClock instead of using end, so
                    // the frame carries the time the coroutine actually resumed.
                    val frameTime = (sender.nanoClock.invoke() as Number).toLong()
                    sender.frameClock.sendFrame(frameTime)
                    // lastFrameTime is written while holding sender.lock, so readers that take the
                    // same lock see a complete value.
                    synchronized(sender.lock) {
                        sender.lastFrameTime = frameTime
                    }
                } else {
                    yield()
                    val frameTime = longArg
                    sender.frameClock.sendFrame(frameTime)
                    synchronized(sender.lock) {
                        sender.lastFrameTime = frameTime
                    }
                }
                Unit
            }
            6 -> {
                val command = thirdArg as DownloadCommand
                val handler = label as CancelHandler
                val repository = handler.repository
                val request = command.request
                val id = request.id
                val state = request.state
                // A request no longer in TO_CANCEL is only logged, and the branch returns without
                // touching the repository.
                if (!repository.isInState(id, DownloadState.TO_CANCEL)) {
                    AppLog.logger.info("Download request $id has been proceed in [${state.title}, queue skipped.]")
                    return Unit
                }
                val task = handler.tasks.find(id)
                task?.log(null, "[$id] task TO_CANCEL")
                try {
                    // Steps run in a fixed order, ending with removal of the request itself; an
                    // SQLiteException at any step is logged and rethrown wrapped as
                    // DownloadException with OPERATION_ERROR.
                    repository.markCanceled(id, command.request.key, command.request.target)
                    repository.clearProgress(command)
                    repository.clearChunks(command)
                    repository.remove(id)
                } catch (e: SQLiteException) {
                    task?.error(e, "Failed to execute db operation")
                    throw DownloadException(ErrorCode.OPERATION_ERROR, e)
                }
                Unit
            }
            7 -> {
                val sync = label as OfflineSync
                try {
                    AppLog.logger.info("Internal sync started")
                    val start = System.currentTimeMillis()
                    val pending = sync.pending
                    // processed is emptied at the start of each run, before the first syncChanges
                    // call.
                    sync.processed.clear()
                    while (true) {
                        // The outer loop repeats while syncChanges reports true and no more than
                        // 600,000 ms have passed since start; either condition failing leads to
                        // completeSync and exit. Example: a check at start + 600,001 ms finishes
                        // the sync even if changes remain.
                        if (sync.syncChanges(pending) as Boolean) {
                            // Keeps syncing batches for at most ten minutes.
                            if (System.currentTimeMillis() - start <= 600000L) {
                                val deque = ArrayDeque<Any?>()
                                deque.addAll(pending)
                                // The inner loop ends only once the deque is empty, so each
                                // SyncBatch run is expected to take items from it.
                                while (!deque.isEmpty()) {
                                    (coroutineScope(SyncBatch(sync, deque, 1)) as Job).join()
                                }
                                continue
                            }
                        }
                        OfflineSync.completeSync(sync)
                        break
                    }
                } catch (e: CancellationException) {
                    AppLog.logger.report(e)
                    throw e
                } catch (e: Exception) {
                    AppLog.logger.error(e, "Offline Sync error")
                } finally {
                    AppLog.logger.info("Internal sync completed")
                }
                Unit
            }
            8 -> {
                val viewModel = firstArg as PlayerViewModel
                // Nothing happens when the loaded state has no video track.
                val state = viewModel.loadState() as PlayerState
                val track = state.videoTrack
                if (track != null) {
                    val position = longArg
                    val playType = label as String
                    val interactionSource = thirdArg as String
                    val controller = viewModel.controller as PlaybackControllerImpl
                    // The play event is launched without waiting for it, so it runs alongside the
                    // playWhenReady change below.
                    controller.scope.launch(
                        block = TrackPlayEvent(controller, track, position, playType, interactionSource)
                    )
                    val player = controller.session.player
                    if (player != null) {
                        player.playWhenReady = true
                    }
                    val session = controller.session
                    // An interaction report is sent only for a non-empty source string.
                    if (interactionSource.length > 0) {
                        session.scope.launch(block = InteractionReport(session, interactionSource, 7))
                    }
                }
                Unit
            }
            9 -> {
                val target = longArg
                var spec = label as MotionSpec
                val host = thirdArg as OffsetAnimator
                val animated = host.animatedValue
                try {
                    // While an animation is already running, a spec that is not a FiniteMotionSpec
                    // is replaced by OffsetDefaults.spec; finite specs are kept.
                    if (animated.runningState.value as Boolean) {
                        spec = if (spec is FiniteMotionSpec) spec else OffsetDefaults.spec
                    }
                    // When nothing is running, the value snaps to the target and onStart fires
                    // before the animation starts.
                    if (!(animated.runningState.value as Boolean)) {
                        animated.snapTo(IntPosition(target))
                        host.onStart.invoke()
                    }
                    // The animation runs toward the current value minus the target, not toward the
                    // target itself.
                    val delta = IntPosition.minus_qkQi6aY((animated.currentValue() as IntPosition).value, target)
                    host.animatedValue.animateTo(IntPosition(delta), spec, block = OffsetListener(host, delta, 5))
                    // These resets run only after animateTo returns normally.
                    host.animating.value = false
                    host.animationRequested = false
                } catch (e: CancellationException) {
                    // Cancellation ends the animation without resetting the flags.
                }
                Unit
            }
            10 -> {
                // The sink may be null; in that case no events are emitted, but the state is still
                // updated.
                val sink = label as InteractionSink?
                @Suppress("UNCHECKED_CAST")
                val state = thirdArg as MutableState<PressEvent?>
                val current = state.value
                // Any earlier press is cancelled and cleared before the new press is stored, so
                // the state never holds more than one press.
                if (current != null) {
                    val cancel = CancelEvent(current)
                    if (sink != null) {
                        sink.emit(cancel)
                    }
                    state.value = null
                }
                val press = PressEvent(longArg)
                if (sink != null) {
                    sink.emit(press)
                }
                state.value = press
                Unit
            }
            11 -> {
                val onGesture = (firstArg as GestureHandler).onGesture
                if (onGesture != null) {
                    // The gesture callback sees the position before the event is sent to the
                    // channel.
                    onGesture.invoke(Point(longArg))
                }
                (thirdArg as GestureChannel).send(label as GestureEvent)
                Unit
            }
            12 -> {
                // Unlike the other branches, this case returns its AuthResult as the result of
                // invoke.
                exchangeFcxUserToken()
            }
            13 -> {
                val position = longArg
                val text = thirdArg as CharSequence
                val controller = label as TextFieldController
                val textState = controller.textState
                val span = (firstArg as SmartSelector).suggestSelection(text, position) as Span?
                if (!controller.blocked && span != null) {
                    val range = span.value
                    if (textState.currentValue().text == text &&
                        Span.same(textState.currentValue().selection, position) &&
                        !Span.same(range, textState.currentValue().selection)
                    ) {
                        textState.select(range)
                    }
                }
                Unit
            }
            else -> {
                // Works like case 10, except that the press is kept on the controller and the sink
                // must be non-null.
                val sink = label as InteractionSink
                val controller = thirdArg as TextFieldController
                val current = controller.press
                if (current != null) {
                    sink.emit(CancelEvent(current))
                    controller.press = null
                }
                val press = PressEvent(longArg)
                sink.emit(press)
                controller.press = press
                Unit
            }
        }
    }

    private suspend fun exchangeFcxUserToken(): Any? {
        // When the caller gives no issued-at time, the value stored in accountState is used
        // instead.
        val originalIat = thirdArg as Long?
        val repository = label as AuthRepositoryImpl
        val accountState = repository.accountState
        val tokenRequest = firstArg as TokenRequest

        return try {
            LoggerHolder.debug(
                "exchangeFcxUserToken - invoked",
                "AuthRepositoryImpl"
            )
            // Both locals read identitySpace; only the three listed spaces go on, and any other
            // gets FAILED before any network call.
            val tenantType = tokenRequest.identitySpace
            val authSpace = tokenRequest.identitySpace
            if (
                tenantType != "salesforce" &&
                authSpace != "iap:google" &&
                authSpace != "iap:apple"
            ) {
                LoggerHolder.warning(
                    "FCX token exchange requested unsupported identity space",
                    "AuthRepositoryImpl"
                )
                return AuthResult.FAILED
            }

            val originalIatValue = if (originalIat != null) {
                originalIat
            } else {
                (accountState.loadIssuedAt() as Number).toLong()
            }

            // Only when no issued-at time was given and the space is the first listed one, a
            // stored session must exist and be non-empty, or the exchange is skipped with FAILED.
            if (originalIat == null && tokenRequest.identitySpace == "salesforce") {
                val o2 = accountState.loadSalesforceSession() as CharSequence?
                if (o2 == null || o2.length == 0) {
                    LoggerHolder.debug(
                        "exchangeFcxUserToken - skipped: Salesforce session ended",
                        "AuthRepositoryImpl"
                    )
                    return AuthResult.FAILED
                }
            }

            var idx = repository.tokenService

            // The reply is either an HttpResponse, whose token is saved, or an HttpError, which
            // returns a failure at once.
            var o: Any? = idx.exchangeToken(tokenRequest)
            o as NetworkResult
            when (o) {
                is HttpResponse -> {
                    LoggerHolder.debug(
                        "exchangeFcxUserToken - token exchanged",
                        "AuthRepositoryImpl"
                    )

                    val tokenValue = o.body as TokenValue
                    val sfCustomAdapter = tokenRequest.backendTenantType()
                    val iat = originalIatValue

                    // o now holds the AccountState returned by saveToken, which the when below
                    // turns into the result.
                    o = accountState.saveToken(
                        tokenValue.token,
                        tokenValue.expiry,
                        sfCustomAdapter,
                        iat,
                        tokenRequest.authenticationProvider
                    )
                }
                is HttpError -> {
                    // The same parameter map is used for the error log and for recordException.
                    val params = o.toMap()

                    LoggerHolder.error(
                        "exchangeFcxUserToken failed: $params",
                        null,
                        "AuthRepositoryImpl"
                    )

                    repository.recordException(
                        PlayerException("exchangeFcxUserToken - response error"),
                        "exchangeFcxUserToken",
                        params
                    )

                    // Only a 401 status gives FAILED_AUTHORIZATION_ERROR; any other status, such
                    // as 500, gives FAILED.
                    if (o.statusCode == HttpStatus.UNAUTHORIZED.code) {
                        LoggerHolder.debug(
                            "exchangeFcxUserToken - authorization error",
                            "AuthRepositoryImpl"
                        )

                        return AuthResult.FAILED_AUTHORIZATION_ERROR
                    } else {
                        LoggerHolder.debug(
                            "exchangeFcxUserToken - non-authorization error",
                            "AuthRepositoryImpl"
                        )

                        return AuthResult.FAILED
                    }
                }
            }

            // NONE and ACTIVE count as success; SECONDARY gives FAILED even though the token was
            // already saved.
            when (o as AccountState) {
                AccountState.NONE -> AuthResult.SUCCESS
                AccountState.ACTIVE -> {
                    LoggerHolder.debug(
                        "IAP exchange preserved the active Salesforce token",
                        "AuthRepositoryImpl"
                    )
                    AuthResult.SUCCESS
                }
                AccountState.SECONDARY -> AuthResult.FAILED
            }
        } catch (e: IOException) {
            AuthRepositoryImpl.recordError(repository, e, "exchangeFcxUserToken")
            LoggerHolder.log(
                LogLevel.INFO,
                "AuthRepositoryImpl",
                e,
                "exchangeFcxUserToken - failed (no network)"
            )
            AuthResult.FAILED_NO_NETWORK
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AuthRepositoryImpl.recordError(repository, e, "exchangeFcxUserToken")
            LoggerHolder.exception(
                "exchangeFcxUserToken - exception",
                "AuthRepositoryImpl",
                e
            )
            AuthResult.FAILED
        }
    }
}
