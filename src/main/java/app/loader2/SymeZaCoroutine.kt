/*
 * Runs one of several suspending actions, chosen by an integer kind, casting the untyped source
 * and target to whatever that kind expects and passing progress as a float argument. Kinds 1 and 3
 * work the same way: they get a controller from the source and, only when one comes back, send
 * custom action 13 carrying the target string. Kind 2 seeks or snaps a preview provider depending
 * on progress, and any kind outside 0 to 3 loops on frames until its scope stops.
 */
package app.loader2

import androidx.compose.runtime.withFrameNanos
import app.audio.AudioRepository
import app.cache.response.ResponseCache
import app.embed.webview.SwitchingFunction1
import app.player.CalendarMonthPreviewContent
import app.player.PlayerStateValue
import app.player.PreviewStateProvider
import app.player.PullRefreshAnimator
import app.player.SnapToTarget
import app.player.runExclusive
import app.playback3.PlaybackSessionManager
import app.playback4.MediaControllerActions
import app.playback4.MediaSessionManager
import app.playbackcontrol.PlaybackActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The types of source and target are fixed by kind; a mismatched value fails with a
 * ClassCastException only when run reaches its cast.
 */
class SymeZaCoroutine(
    private val kind: Int,
    private var progress: Float,
    private val source: Any?,
    private val target: Any?,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                (source as ResponseCache).holder.animateTo(progress, target as PlayerStateValue)
            }

            // A null target is sent as an empty string, and progress travels as the repeat
            // interval.
            1 -> {
                val session = (source as PlaybackSessionManager).obtainController()
                if (session != null) {
                    PlaybackActions.sendCustomAction(
                        controller = session,
                        actionId = 13,
                        actionData = target as String? ?: "",
                        repeatInterval = progress,
                    )
                }
            }

            2 -> {
                val provider = source as PreviewStateProvider
                // Positive progress seeks; exactly zero snaps; a negative or NaN progress passes
                // neither test, so nothing happens.
                if (progress > 0f) {
                    provider.seekTo(progress, provider.targetState.value)
                }
                if (progress == 0f) {
                    val repo = target as AudioRepository
                    val cur = provider.content
                    // Nothing to do when both states already point at the requested value
                    if (cur != null && (provider.currentState.value != repo || provider.targetState.value != repo)) {
                        runExclusive(provider.mutex, SnapToTarget(provider, repo, cur, null))
                    }
                }
            }

            3 -> {
                val session = (source as MediaSessionManager).connectMediaController()
                if (session != null) {
                    MediaControllerActions.sendCustomAction(
                        controller = session,
                        actionId = 13,
                        actionData = target as String? ?: "",
                        repeatInterval = progress,
                    )
                }
            }

            else -> {
                val scope = source as CoroutineScope
                // Computed once from the scope's context before the loop, so every frame callback
                // receives the same value.
                val longPressDelay = PullRefreshAnimator.scaleFactor(scope.coroutineContext)
                // The loop ends only once the scope is no longer active; each pass suspends in
                // withFrameNanos before the check runs again.
                while (scope.isActive) {
                    withFrameNanos(
                        SwitchingFunction1(
                            target as CalendarMonthPreviewContent,
                            longPressDelay,
                            4,
                        )
                    )
                }
            }
        }
    }
}
