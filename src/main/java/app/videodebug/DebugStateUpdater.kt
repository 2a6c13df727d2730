/*
 * Maps a numeric action id to one edit driven by a single boolean. Most ids cast the incoming
 * value to a particular state type and return a copy with one flag set. Some act on a semantics
 * scope or a database connection and return Unit, and a few ignore the input and return a new
 * value. Because it is a plain (Any?) -> Any? function, callers can cast it to a typed state
 * reducer, as VideoLiveCoroutine does for id 0. Passing a value of the wrong type for the chosen
 * id throws ClassCastException.
 */
package app.videodebug

import airship.debug.AirshipDebugUiState
import app.article.ArticleState
import auth.debug.AuthDebugUiState
import app.bookmarks.BookmarkUiState
import app.coroutine4.ControllerState
import app.database.SqlConnection
import app.debug.screen.DebugUiState
import app.feed.events.ForYouFeedUiState
import app.insider.calendar.InsiderCalendarUiState
import app.main.MainActivityState
import app.orientation.OrientationState
import app.player.ui.PlayerUiState as PlayerState
import app.semantics.SemanticsScope
import app.semantics.applyBaseSemantics
import app.semantics.setRoleType
import app.semantics.setSelectedState
import app.settings.SettingsUiState
import app.signin.state.NoNetworkError
import app.topic.IdleLoadState
import app.article.state.ScreenState
import app.article.state.TopicFollowState

/**
 * Applies the boolean [enabled] to the state or receiver chosen by [actionId].
 */
class DebugStateUpdater(
    val enabled: Boolean,
    val actionId: Int,
) : (Any?) -> Any? {
    /**
     * Every id not listed below, negative ids included, falls to the else branch and is treated as
     * an AuthDebugUiState.
     */
    override fun invoke(
        state: Any?,
    ): Any? = when (actionId) {
        0 -> (state as SettingsState).copy(
            isVideoDebugSettingsOpen = enabled
        )

        1 -> (state as BookmarkUiState).copy(articleIdBookmarked = enabled)

        2 -> (state as BookmarkUiState).copy(error = enabled)

        3 -> (state as PlayerState).copy(isExpanded = enabled)

        4 -> (state as ArticleState).copy(hasTranslision = enabled)

        // Ids 5 and 18 do the same thing: they mark the scope as selected and return Unit rather
        // than a state.
        5 -> {
            (state as SemanticsScope).setSelectedState(enabled)
            Unit
        }

        6 -> (state as InsiderCalendarUiState).copy(
            status = state.status.copy(error = enabled)
        )

        7 -> (state as InsiderCalendarUiState).copy(
            status = state.status.copy(shouldFetchCalendar = enabled)
        )

        8 -> (state as InsiderCalendarUiState).copy(
            status = state.status.copy(isQuickEntryDayVisible = enabled)
        )

        9 -> (state as ControllerState).copy(
            ignoreTimeUpdate = enabled
        )

        10 -> (state as OrientationState).copy(
            forceNextVideoToLandscape = enabled
        )

        11 -> (state as OrientationState).copy(
            isVideoFullScreen = enabled
        )

        12 -> (state as OrientationState).copy(
            shouldAllowVideoFullScreen = enabled
        )

        13 -> (state as OrientationState).copy(
            shouldForcePortraitOnFullScreenExit = enabled
        )

        14 -> (state as MainActivityState).copy(
            isFollowedContentTabInitiallySelected = enabled
        )

        15 -> (state as ForYouFeedUiState).copy(
            videoDebugSettings = state.videoDebugSettings.copy(isOpen = enabled)
        )

        16 -> (state as ForYouFeedUiState).copy(
            isErrorSplashScreenShowing = enabled
        )

        17 -> (state as SettingsUiState).copy(
            showAlerts = enabled
        )

        18 -> {
            (state as SemanticsScope).setSelectedState(enabled)
            Unit
        }

        // Ids 19, 20 and 25 never read the input: 19 returns the flag itself, 20 builds a new
        // NoNetworkError and 25 picks one of two strings.
        19 -> enabled
        20 -> NoNetworkError(
            isNetworkAvailable = enabled
        )

        21 -> (state as DebugUiState).copy(
            shouldUseDevEnvironment = enabled
        )

        22 -> (state as AirshipDebugUiState).copy(
            doNotDisturbEnabled = enabled
        )

        23 -> {
            // The statement has no WHERE clause, so it updates every row of audio_playlist_info,
            // and the boolean is stored as 1L or 0L.
            val statement = (state as SqlConnection).prepare(
                "UPDATE audio_playlist_info SET is_edit_mode = ?"
            )
            val value = if (enabled) {
                1L
            } else {
                0L
            }
            // The finally block closes the statement even when binding or stepping throws.
            try {
                statement.bindLong(1, value)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        24 -> {
            // Base semantics are applied first, then role type 0, then the selected state, so the
            // selection is the last write to the scope.
            val scope = state as SemanticsScope
            scope.applyBaseSemantics()
            scope.setRoleType(0)
            scope.setSelectedState(enabled)
            Unit
        }

        25 -> {
            if (enabled) "standard-episode-teaser" else "episode-item"
        }

        // The flag is forced off for home-tab topics, so enabled = true with isHomeTabTopic = true
        // yields false.
        26 -> (state as TopicFollowState).copy(
            enabled = enabled && !state.isHomeTabTopic
        )

        // This always resets loadState to IdleLoadState, and like id 26 it enables search only
        // when isFollowedArticleIndex is false.
        27 -> (state as ScreenState).copy(
            loadState = IdleLoadState,
            searchEnabled = enabled && !state.isFollowedArticleIndex
        )

        // With true, loadState is kept and only isPullToRefreshing is set; with false, loadState
        // is reset and isPullToRefreshing is left as it was.
        28 -> if (enabled) {
            (state as ScreenState).copy(isPullToRefreshing = true)
        } else {
            (state as ScreenState).copy(loadState = IdleLoadState)
        }

        else -> (state as AuthDebugUiState).copy(
            shouldForceUpdate = enabled
        )
    }
}
