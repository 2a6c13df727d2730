/*
 * Runs one of several unrelated suspend bodies, chosen by the integer kind, behind a single
 * suspend (Any?) -> Any? object. The branches cover emitting article events, collecting text-input
 * state after a frame, a cursor blink loop, text input sessions and clipboard commands, paywall
 * debug resolution, environment loading, lifecycle-bound callbacks, audio playback sync and queue
 * snapshots, TTS reconciliation and opening a Uri. Each branch casts subject and param to the
 * types it expects, so a kind paired with the wrong objects fails with ClassCastException only
 * when invoked. Kinds not matched by 0 to 21 fall through to the Uri branch.
 */
package app.tts

import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.establishTextInputSession
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import article.ArticleBodyViewModel
import callbacks.CallbackTask
import app.playback6.PositionRequest
import app.lambdas2.ContentFetcher
import dispatch.Dispatcher2Holder
import environment.EnvironmentLoader
import app.entitlement.ui.AppEnvironment
import environmentmodel.EnvironmentStatus
import environmentstate.EnvironmentUpdate
import app.environment2.EnvironmentViewModel
import app.foryou2.ForYouMyTopicsHandler
import inputsession.ScopedCollector
import inputsession.SessionLambda
import keys.TaskCoroutineKind
import lambdas.FrameCallback
import lambdas.StateReader
import links.UriOpener
import listeners.ChangeListener
import app.logging.Logger
import mapping.TrackMapper
import media.PlaybackItem
import mediaextras.MediaExtras
import nodes.readCompositionLocal
import app.paywall4.PaywallType
import app.paywall5.PaywallDebugUiState
import app.paywall5.PaywallDebugViewModel
import placement.PaywallSource
import app.playback6.AudioPlaybackController
import player.PlaybackTask
import app.queue.AudioPlaylistRepository
import app.queue.AudioTrackRepository
import queue.QueueSnapshot
import app.tts.reconcile.AbstractTtsAudioReconciler
import reconcile.TtsReconcileHost
import requests.PlaybackRequest
import selection.ContactHost
import session.SessionManager
import textinput.ChangeObserver
import textinput.FieldState
import textinput.InputNode
import textinput.InputTarget
import app.tts.ManagedState
import textinput.NodeAction
import textinput.NodeCallback
import textinput.StateCollector
import textinput.TaskCoroutineHost
import app.core9.TypedHolder
import textinput.runInputSession
import audio.model.AudioTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Suspend body shared by several lambdas; [kind] selects which one runs.
 */
class TaskCoroutine(
    private val kind: Int,
    private val subject: Any?,
    private val param: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Leaves subject null, so it suits only kinds that read nothing but param, such as 13.
     */
    constructor(param: Any?, kind: Int) : this(kind, null, param)

    /**
     * The receiver argument is cast only by kinds 10 and 19; every other branch ignores it.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val host = subject as ArticleFragment
                // Kind 0 wraps the raw map in a MapEvent before emitting it, while kinds 1 to 3
                // emit their own event objects on the same host's events.
                host.events.emit(MapEvent(param as Map<*, *>))
                return Unit
            }

            1 -> {
                (subject as ArticleFragment).events.emit(ArticleBodyEvent((param as ArticleBodyViewModel).content))
                return Unit
            }

            2 -> {
                (subject as ArticleFragment).events.emit(param as ArticleSelections)
                return Unit
            }

            3 -> {
                (subject as ArticleFragment).events.emit(param as CarouselCollectionItems)
                return Unit
            }

            4 -> {
                // Waits for the next frame before collecting, so the collection never starts
                // within the same frame that launched it.
                withFrameMillis(FrameCallback(10))
                val previous = subject as TypedHolder
                // When updates() returns null nothing is collected and the branch returns at once;
                // otherwise collect suspends for as long as the flow keeps emitting.
                previous.updates()?.collect(StateCollector(param as InputTarget, 0))
                return Unit
            }

            5 -> {
                (subject as FieldState).observe(ChangeObserver(param as ChangeListener))
            }

            6 -> {
                withFrameMillis(FrameCallback(11))
                (subject as SharedFlow<*>).collect(StateCollector(param as ChangeListener, 1))
            }

            7 -> {
                val transition = param as ManagedState
                val mutableFloatState: MutableFloatState = transition.alpha
                (subject as Job?)?.cancelAndJoin()
                try {
                    // The cursor is always fully visible first, whether or not it blinks.
                    mutableFloatState.floatValue = 1.0f
                    if (!transition.blinking) {
                        // A non-blinking cursor stays at 1 until its coroutine is cancelled, then
                        // drops to 0 in the finally block.
                        awaitCancellation()
                    }
                    // Toggle between visible and hidden every 500 ms until cancelled.
                    delay(500L)
                    while (true) {
                        // With blinking on, the alpha sequence is 1 for 500 ms, 0 for 500 ms, 1
                        // for 500 ms, and so on, ending only by cancellation.
                        mutableFloatState.floatValue = 0.0f
                        delay(500L)
                        mutableFloatState.floatValue = 1.0f
                        delay(500L)
                    }
                } finally {
                    // Runs on cancellation from either the waiting or the blinking path, so an
                    // ended cursor is always left hidden.
                    mutableFloatState.floatValue = 0.0f
                }
            }

            8 -> {
                (subject as InputNode).establishTextInputSession(param as SessionLambda)
            }

            9 -> {
                val taskCoroutineHost = param as TaskCoroutineHost
                // Dispatch on the command's position in its enum.
                when ((subject as TaskCoroutineKind).ordinal) {
                    // Ordinals 17, 18 and 19 map to copy without its flag, paste and cut; any
                    // other ordinal does nothing, and inserting or reordering constants before
                    // them shifts this mapping.
                    17 -> taskCoroutineHost.selection.copy(false)
                    18 -> taskCoroutineHost.selection.paste()
                    19 -> taskCoroutineHost.selection.cut()
                    else -> {}
                }
                return Unit
            }

            10 -> {
                val taskCoroutineHost = param as TaskCoroutineHost
                // The receiver must be a PlatformTextInputSessionScope here; any other value
                // throws on the cast.
                val platformTextInputSessionScope = receiver as PlatformTextInputSessionScope
                val excludedBounds = taskCoroutineHost.fieldState
                val platformTextInputService = taskCoroutineHost.layoutState
                // The text field value is resolved once, from the config and setting current when
                // the session starts.
                val textFieldValue = taskCoroutineHost.inputConfig.resolve(taskCoroutineHost.inputSetting)
                val actionFunction = taskCoroutineHost::onImeActionPerformed
                val callback = NodeCallback(taskCoroutineHost, 12)
                val prepared = taskCoroutineHost.inputEvents
                // The view configuration is read from the composition local through the host node
                // rather than from a composable scope.
                val anim = readCompositionLocal(taskCoroutineHost, LocalViewConfiguration) as ViewConfiguration
                val callback2 = NodeAction(taskCoroutineHost, 8)
                runInputSession(
                    platformTextInputSessionScope, excludedBounds, platformTextInputService, textFieldValue,
                    actionFunction, callback, prepared, anim, callback2
                )
            }

            11 -> {
                (subject as ForYouMyTopicsHandler).topic?.let {
                    (param as ContentFetcher).fetch(it)
                }
                return Unit
            }

            12 -> {
                val paywallDebugViewModel = subject as PaywallDebugViewModel
                // Looks up the label by the UI state's typeKey and falls back to an empty string
                // when the map has no entry.
                val originStates =
                    PaywallDebugViewModel.labels[(paywallDebugViewModel.store().state.value as PaywallDebugUiState).typeKey]
                        ?: ""

                val destinationResolver = paywallDebugViewModel.resolver
                val originResolver = param as PaywallSource
                // The store state is read a second time here, so origin comes from whatever state
                // is current at this point.
                val originEntityIdentifier = (paywallDebugViewModel.store().state.value as PaywallDebugUiState).origin

                val paywallType = destinationResolver.resolve(
                    originResolver,
                    originStates,
                    originEntityIdentifier
                ) as PaywallType

                // The resolved PaywallType is handed back to the view model through the
                // companion's applyResult.
                PaywallDebugViewModel.applyResult(paywallDebugViewModel, paywallType)
                return Unit
            }

            13 -> {
                val environmentViewModel = param as EnvironmentViewModel
                val environmentRepository = environmentViewModel.repository

                // The two loads run one after the other on the repository's dispatcher, so the
                // status load starts only after the environment load has returned.
                val activeDeferred = withContext(
                    environmentRepository.dispatcher,
                    EnvironmentLoader(environmentRepository, null, 0)
                ) as AppEnvironment

                val qaStatusDeferred = withContext(
                    environmentRepository.dispatcher,
                    EnvironmentLoader(environmentRepository, null, 1)
                ) as EnvironmentStatus

                // Both results are applied together in one update, so the view model never sees
                // one without the other from this path.
                environmentViewModel.update(
                    EnvironmentUpdate(
                        environmentViewModel,
                        activeDeferred,
                        qaStatusDeferred
                    )
                )
                return Unit
            }

            14 -> {
                val lifecycle = (subject as LifecycleOwner).lifecycle
                // Runs the callback each time the lifecycle reaches STARTED and cancels it when it
                // falls below; this call suspends until the lifecycle is destroyed.
                lifecycle.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    CallbackTask(param as Function0<Unit>, null, 3)
                )
                return Unit
            }

            15 -> {
                val playbackController = param as AudioPlaybackController
                val selectedTrack = subject as PlaybackItem?
                val playheadState = playbackController.nowPlaying

                val runtimeMediaItem = playheadState?.item
                // Returns without submitting when nothing is playing or no track is selected.
                if (runtimeMediaItem == null || selectedTrack == null) return Unit
                val metadata: String = runtimeMediaItem.mediaId

                // A missing playhead extra is sent as -1.
                val playheadMs =
                    MediaExtras.playheadMs(runtimeMediaItem) ?: -1
                // Only an explicit true counts as paused; a missing extra is treated as playing.
                val isPaused =
                    MediaExtras.paused(runtimeMediaItem) == true

                val guid = selectedTrack.mediaId
                val targetPlayer = playbackController.playbackService

                val lookupDeferred =
                    targetPlayer.submit(
                        PlaybackRequest(guid, playheadMs, metadata, isPaused)
                    ) as Boolean

                // A false result rereads nowPlaying, which may have changed while submit was
                // suspended.
                if (!lookupDeferred) {
                    val retryState =
                        playbackController.nowPlaying

                    // Gives up when nothing is playing any more at retry time.
                    val retryMetadata =
                        retryState?.item?.mediaId ?: return Unit

                    // The retry is launched on the controller's own scope, so this branch returns
                    // without waiting for it.
                    playbackController.scope.launch(
                        block = PlaybackTask(
                            playbackController,
                            retryMetadata,
                            retryState.position,
                            null,
                            1
                        )
                    )
                }
                return Unit
            }

            16 -> {
                val playbackController = subject as AudioPlaybackController
                val repository = playbackController.queueStore

                val tracks = repository.loadQueue() as List<AudioTrack>

                // Picks the first track flagged current; later flagged tracks are ignored.
                val currentIndexHolder = tracks.indexOfFirst { it.current }

                // With no flagged track the index becomes 0; for three unflagged tracks the
                // snapshot uses index 0 and the first track's duration.
                val currentIndex =
                    if (currentIndexHolder == -1) 0 else currentIndexHolder

                val serializableTracks =
                    tracks.map { TrackMapper.toSerializable(it) }

                // For an empty queue getOrNull yields null, so the snapshot carries index 0, no
                // tracks and duration 0L.
                val currentDuration =
                    tracks.getOrNull(currentIndex)?.duration ?: 0L

                (param as Dispatcher2Holder).publish(
                    QueueSnapshot(
                        serializableTracks,
                        currentIndex,
                        currentDuration
                    )
                )
                return Unit
            }

            17 -> {
                val manager = (subject as AudioPlaybackController).commands
                // Kind 17 treats param as a position and passes it to the controller's command
                // manager as a PositionRequest.
                manager.execute(
                    PositionRequest(
                        param as Long
                    )
                )
                return Unit
            }

            18 -> {
                // Kind 18 returns the result of SessionManager.load instead of Unit.
                return SessionManager.load(subject as SessionManager, param as String)
            }

            19 -> {
                val holder = param as ContactHost
                val coroutineScope = receiver as CoroutineScope

                // The flow emits again whenever state read inside the StateReader changes.
                val stateFlow = snapshotFlow(
                    StateReader(holder, 9)
                )

                val collector = ScopedCollector(14, holder, coroutineScope)
                // snapshotFlow never completes, so this collect suspends until the receiver
                // scope's coroutine is cancelled.
                stateFlow.collect(collector)
                return Unit
            }

            20 -> {
                val params = param as AbstractTtsAudioReconciler
                val positionRequest = subject as List<*>

                try {
                    // An empty list skips both fetching and stale removal.
                    if (positionRequest.isEmpty()) return Unit
                    params.fetchMissing(positionRequest, true)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine still stops instead of being
                    // logged as a failure.
                    throw e
                } catch (e: Exception) {
                    Logger.error(e, "Failed to reconcile TTS audio")
                    // When fetching fails, stale entries are kept, so removal runs only after a
                    // successful fetch.
                    return Unit
                }
                try {
                    // A failure here is logged, and the branch still returns Unit normally.
                    params.removeStale(positionRequest)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.error(e, "Failed to reconcile TTS audio")
                }
                return Unit
            }

            21 -> {
                val audioTrackRepository = subject as AudioTrackRepository
                // The same object is cast to both repository types, so it must implement both.
                val audioPlaylistRepository = audioTrackRepository as AudioPlaylistRepository

                val playlists = audioPlaylistRepository.loadPlaylists() as List<*>
                // Scheduling is skipped when no playlists are loaded.
                if (playlists.isNotEmpty()) {
                    (param as TtsReconcileHost).schedule(playlists)
                }
                return Unit
            }

            else -> {
                // Reached by every kind not matched above, so any unknown value is treated as a
                // request to open a Uri.
                val sniPage = (subject as UriOpener).navigator
                val target = param as Uri
                sniPage.open(target)
                return Unit
            }
        }
    }
}
