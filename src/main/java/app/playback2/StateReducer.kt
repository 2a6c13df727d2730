/*
 * Acts as a single-argument function whose behavior is chosen by an integer kind. It casts the
 * receiver to the type that kind expects and returns the result. Most kinds return a copy with one
 * Boolean field set from enabled. Kinds 1, 13 and 22 set semantics on a scope, 14 and 17 ignore
 * the receiver, and 21 writes to the database and returns Unit. A receiver of the wrong type makes
 * the cast throw.
 */
package app.playback2

import airship.debug.AirshipDebugUiState
import app.feed.ForYouFeedUiState
import app.environment2.EnvironmentUiState
import app.insider.calendar.InsiderExtensionsUiState
import app.main.MainActivityState
import app.settings3.SettingsUiState
import app.topic2.NoTopicHeader
import app.article.state.TopicFollowState
import app.topic2.TopicState
import app.video2.VideoSurfaceState
import app.weekly.WeeklyUiState
import auth.debug.AuthDebugUiState
import database.SqlConnection
import event.pip.EventUiState
import semantics.SemanticsHelper
import semantics.SemanticsHelper2
import semantics.SemanticsScope
import settings.debug.DebugUiState
import signin.tokenexchange.EpisodeRowAction

/**
 * Single-argument update picked by [stateKind]; most kinds copy the received state with [enabled].
 */
class StateReducer(
    val enabled: Boolean,
    val stateKind: Int,
) : Function1<Any, Any?> {

    override fun invoke(receiver: Any): Any? {
        // Any kind not listed, including negatives, falls to the EnvironmentUiState branch, which
        // always sets isUncommitted to true whatever enabled is.
        return when (stateKind) {
            0 -> (receiver as VideoSurfaceState).copy(isShutterVisible = enabled)
            1 -> SemanticsHelper.setSelected(receiver as SemanticsScope, enabled)
            2 -> (receiver as WeeklyUiState).copy(isDownloadAvailable = enabled)
            3 -> {
                val state = receiver as InsiderExtensionsUiState
                // The nested copy changes one calendar flag and keeps the other calendar fields as
                // they were.
                state.copy(calendar = state.calendar.copy(loading = enabled))
            }
            4 -> {
                val state = receiver as InsiderExtensionsUiState
                state.copy(calendar = state.calendar.copy(empty = enabled))
            }
            5 -> {
                val state = receiver as InsiderExtensionsUiState
                state.copy(calendar = state.calendar.copy(error = enabled))
            }
            6 -> (receiver as MainActivityState).copy(isOnboardingComplete = enabled)
            7 -> (receiver as EventUiState).copy(isPipActive = enabled)
            8 -> (receiver as EventUiState).copy(showPipButton = enabled)
            9 -> (receiver as EventUiState).copy(isFullyWatched = enabled)
            10 -> (receiver as EventUiState).copy(fullscreenEnabled = enabled)
            11 -> (receiver as SettingsUiState).copy(showTipsAndSuggestions = enabled)
            12 -> (receiver as ForYouFeedUiState).copy(pendingLogin = enabled)
            13 -> SemanticsHelper.setSelected(receiver as SemanticsScope, enabled)
            14 -> EpisodeRowAction(isLoading = enabled)
            15 -> (receiver as DebugUiState).copy(isOnboardingComplete = enabled)
            16 -> (receiver as AirshipDebugUiState).copy(isPushOptedIn = enabled)
            // Ignores the receiver and returns one of two fixed strings.
            17 -> if (enabled) {
                "standard-episode-teaser"
            } else {
                "episode-item"
            }
            18 -> {
                val state = receiver as TopicFollowState
                // For example, enabled true with isFollowing true gives showFollow false.
                state.copy(showFollow = enabled && !state.isFollowing)
            }
            19 -> {
                val state = receiver as TopicState
                state.copy(
                    topicHeaderData = NoTopicHeader,
                    showFollow = enabled && !state.isFollowing,
                )
            }
            20 -> {
                val state = receiver as TopicState
                // The branches touch different fields. True only sets isPolling, while false only
                // resets the header and leaves isPolling unchanged.
                if (enabled) {
                    state.copy(isPolling = true)
                } else {
                    state.copy(topicHeaderData = NoTopicHeader)
                }
            }
            21 -> {
                receiver as SqlConnection
                // With no WHERE clause, the update sets is_edit_mode on every row of the table.
                val statement = receiver.prepare(
                    """UPDATE audio_playlist_info SET is_edit_mode = ?"""
                )
                // The Boolean is stored as integer 1 or 0.
                val value = (if (enabled) 1 else 0).toLong()
                try {
                    statement.bindLong(1, value)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            22 -> {
                val scope = receiver as SemanticsScope
                // Defaults are applied first, then the role and selection, so the last two
                // override whatever the defaults set.
                SemanticsHelper2.applyDefaults(scope)
                SemanticsHelper.setRole(scope, 0)
                SemanticsHelper.setSelected(scope, enabled)
            }
            23 -> (receiver as AuthDebugUiState).copy(isTokenValid = enabled)
            else -> (receiver as EnvironmentUiState).copy(
                roomRefresh = enabled,
                isUncommitted = true,
            )
        }
    }
}
