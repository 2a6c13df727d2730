/*
 * Picks one fixed branch by case id and either copies a UI state with the stored boolean or runs a
 * query on podcasts_feed_sections bound to that boolean. Each instance captures one boolean and
 * one case, so it can be passed wherever a single-argument function is expected. The receiver's
 * runtime type must match the case, or the cast throws ClassCastException. State branches return a
 * new copy and leave the receiver as it was. Database branches take an SQLiteConnection, prepare a
 * statement, bind the boolean as 1 or 0 and close the statement in finally.
 */
package app.environment

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.article.ui3.ArticleDetailState
import article.ArticleListState
import article.ArticleTeaserState
import article.SubscriptionUiState
import audio.AudioPlayerUiState
import app.home.HomeUiState
import notifications.NotificationSettingsUiState
import podcasts.PodcastsFeedSectionEntity
import search.InitialSearchContent
import search.SearchUiState
import settings.SettingsToggleUiState
import unifiedplayer.UnifiedPlayerUiState
import video.VideoSettingsUiState
import app.player2.VideoPlayerUiState

/**
 * Shared one-argument reducer; [caseId] selects which state update or query runs with [value].
 */
class EnvironmentStateReducer(
    val value: Boolean,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * The result type depends on the case: an updated state copy, a list of sections, Unit or a
     * Boolean. Any caseId outside 0 to 28, including negative ids, reaches the
     * SettingsToggleUiState branch instead of failing.
     */
    override fun invoke(receiver: Any?): Any? {
        val b = this.value
        when (this.caseId) {
            0 -> {
                receiver as EnvironmentUiState
                // Changing the localhost flag also enables the relaunch button, as
                // EnvironmentViewModel does for UpdateLocalhostEnabled.
                return receiver.copy(isLocalhostEnabled = b, relaunchButtonEnabled = true)
            }

            1 -> {
                receiver as VideoSettingsUiState
                return receiver.copy(isVideoDownloadEnabled = b)
            }

            2 -> {
                val _connection = receiver as SQLiteConnection
                val _sql = "SELECT * FROM podcasts_feed_sections WHERE legacy = ? ORDER BY section_order ASC"
                val _statement = _connection.prepare(_sql)
                return try {
                    val _argIndex = 1
                    // SQLite has no boolean type, so true binds as 1 and false as 0 for the legacy
                    // column.
                    _statement.bindLong(_argIndex, if (b) 1L else 0L)
                    // Columns are found by name, so reading does not depend on the column order of
                    // SELECT *. A missing column throws before any row is read.
                    val _columnIndexOfLegacy = getColumnIndexOrThrow(_statement, "legacy")
                    val _columnIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _columnIndexOfType = getColumnIndexOrThrow(_statement, "type")
                    val _columnIndexOfOrder = getColumnIndexOrThrow(_statement, "section_order")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_statement, "updated_at")
                    val _columnIndexOfPayloadJson = getColumnIndexOrThrow(_statement, "payload_json")
                    val to = mutableListOf<PodcastsFeedSectionEntity>()
                    // Rows arrive sorted by section_order ascending. With no matching rows the
                    // result is an empty list, not null.
                    while (_statement.step()) {
                        // Any non-zero legacy value reads back as true, and section_order is
                        // narrowed from Long to Int.
                        val item = PodcastsFeedSectionEntity(
                            legacy = _statement.getLong(_columnIndexOfLegacy).toInt() != 0,
                            id = _statement.getText(_columnIndexOfId),
                            type = _statement.getText(_columnIndexOfType),
                            order = _statement.getLong(_columnIndexOfOrder).toInt(),
                            updatedAt = _statement.getLong(_columnIndexOfUpdatedAt),
                            payloadJson = _statement.getText(_columnIndexOfPayloadJson)
                        )
                        to.add(item)
                    }
                    to
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a row
                    // read throws.
                    _statement.close()
                }
            }

            3 -> {
                val _connection = receiver as SQLiteConnection
                val _sql = "DELETE FROM podcasts_feed_sections WHERE legacy = ?"
                val _statement = _connection.prepare(_sql)
                try {
                    val _argIndex = 1
                    _statement.bindLong(_argIndex, if (b) 1L else 0L)
                    // One step runs the DELETE; its result is ignored because the statement
                    // returns no rows.
                    _statement.step()
                } finally {
                    _statement.close()
                }
                return Unit
            }

            4 -> {
                val _connection = receiver as SQLiteConnection
                // EXISTS yields a single row holding 1 or 0, so this checks for a matching section
                // without reading any rows.
                val _sql = "SELECT EXISTS(SELECT * FROM podcasts_feed_sections WHERE legacy = ? LIMIT 1)"
                val _statement = _connection.prepare(_sql)
                return try {
                    val _argIndex = 1
                    _statement.bindLong(_argIndex, if (b) 1L else 0L)
                    val __result: Boolean
                    // With no row the result falls back to false. Otherwise column 0 decides: for
                    // example, a stored row with legacy 1 and b true gives 1, which becomes true.
                    if (_statement.step()) {
                        val tmp = _statement.getLong(0).toInt() != 0
                        __result = tmp
                    } else {
                        __result = false
                    }
                    __result
                } finally {
                    _statement.close()
                }
            }

            5 -> {
                receiver as SearchUiState
                // Resets search to its initial content and the first index while setting the
                // teaser redesign flag.
                return receiver.copy(
                    content = InitialSearchContent,
                    selectedIndex = 0,
                    isSearchTeaserRedesignEnabled = b
                )
            }

            6 -> {
                receiver as AudioPlayerUiState
                return receiver.copy(isPlaying = b)
            }

            7 -> {
                receiver as AudioPlayerUiState
                return receiver.copy(isMuted = b)
            }

            8 -> {
                receiver as AudioPlayerUiState
                return receiver.copy(focusNext = b)
            }

            // Cases 9, 10 and 11 all set the speed control flag. Case 9 also marks playback
            // paused, and cases 10 and 11 both mark it not paused.
            9 -> {
                receiver as AudioPlayerUiState
                return receiver.copy(isPaused = true, isSpeedControlEnabled = b)
            }

            10 -> {
                receiver as AudioPlayerUiState
                return receiver.copy(isPaused = false, isSpeedControlEnabled = b)
            }

            11 -> {
                receiver as AudioPlayerUiState
                return receiver.copy(isPaused = false, isSpeedControlEnabled = b)
            }

            12 -> {
                receiver as AudioPlayerUiState
                // This case is inverted: b true gives isPaused false, and b false gives true.
                return receiver.copy(isPaused = !b)
            }

            13 -> {
                // Clears the article and stamps the current time in milliseconds, so repeated
                // updates with the same bookmark value still differ in updateTimestamp.
                receiver as ArticleDetailState
                return receiver.copy(
                    isBookmarked = b,
                    article = null,
                    updateTimestamp = System.currentTimeMillis()
                )
            }

            14 -> {
                receiver as ArticleTeaserState
                return receiver.copy(isBookmarked = b)
            }

            15 -> {
                // Applies the same bookmark update as case 13 to the list state.
                receiver as ArticleListState
                return receiver.copy(
                    isBookmarked = b,
                    article = null,
                    updateTimestamp = System.currentTimeMillis()
                )
            }

            16 -> {
                receiver as SubscriptionUiState
                return receiver.copy(isLoading = b)
            }

            17 -> {
                receiver as HomeUiState
                // The nested featureFlags is copied as well, so only this one flag changes and the
                // other flags keep their values.
                val featureFlags = receiver.featureFlags
                return receiver.copy(featureFlags = featureFlags.copy(insiderEnabled = b))
            }

            18 -> {
                receiver as HomeUiState
                val featureFlags = receiver.featureFlags
                return receiver.copy(featureFlags = featureFlags.copy(showTwibTeaserBookmarks = b))
            }

            19 -> {
                receiver as VideoPlayerUiState
                return receiver.copy(isPipSupported = b)
            }

            20 -> {
                receiver as VideoPlayerUiState
                return receiver.copy(disableTimerToHideControls = b)
            }

            21 -> {
                receiver as VideoPlayerUiState
                return receiver.copy(isPlayerFocused = b)
            }

            22 -> {
                receiver as VideoPlayerUiState
                return receiver.copy(isInPipMode = b)
            }

            23 -> {
                receiver as VideoPlayerUiState
                return receiver.copy(showPlayerControls = b)
            }

            24 -> {
                receiver as VideoPlayerUiState
                // Playback counts as active only when b is true and playerResources is non-null
                // and reports itself active. A null playerResources gives false.
                val isPlaybackActive = b && receiver.playerResources?.isActive() == true
                return receiver.copy(isPlaybackActive = isPlaybackActive)
            }

            25 -> {
                receiver as VideoPlayerUiState
                return receiver.copy(showPlayerControls = b)
            }

            26 -> {
                receiver as NotificationSettingsUiState
                return receiver.copy(isNotificationsEnabled = b)
            }

            27 -> {
                receiver as NotificationSettingsUiState
                // This case is inverted: b true sets both the all-off flag and the hint visibility
                // to false, and b false sets both to true.
                return receiver.copy(
                    areAllOptionalNotificationsOff = !b,
                    isOptionalNotificationsHintVisible = !b
                )
            }

            28 -> {
                receiver as UnifiedPlayerUiState
                return receiver.copy(isUnifiedPlayerEnabled = b)
            }

            else -> {
                receiver as SettingsToggleUiState
                return receiver.copy(isEnabled = b)
            }
        }
    }
}
