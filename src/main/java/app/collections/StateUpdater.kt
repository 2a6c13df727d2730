/*
 * Turns a pair of integers into a state-transform function. `function` picks one branch in invoke,
 * and `cause` is the single integer that branch applies, such as an index, id, position, limit or
 * row key. Callers pass the current value as p1, and each branch casts it to the type it expects,
 * so a value of the wrong type throws ClassCastException. Most branches return an updated copy of
 * an immutable UI state or read a per-index value from it. A few run a prepared statement on a
 * SqlConnection and close it before returning.
 */
package app.collections

import app.article.layout.ItemSpan
import app.article.layout.ItemSpanScope
import app.article.layout.LineSpanScope
import app.browse.DownloadPreferenceState
import app.environment.EnvironmentUiState
import app.insider.viewmodel.DefaultEvent
import app.insider.viewmodel.PopularFeedViewModel
import app.insider.viewmodel.SecondOptionEvent
import app.navigation3.NavigationBarState
import app.navigation4.PodcastDetailUIState
import app.playback4.PlaybackProgress
import app.player.state.LargePlayerState
import app.player.ui.PlayerUiState as PlayerState
import app.query.TriggerQueryState
import app.util2.CommonUtils
import androidx.room.util.getColumnIndexOrThrow
import app.video.ui.VerticalVideoPlayerUiState
import app.videohome.tabs.VideoHomeTabState
import com.google.android.gms.internal.measurement.i5_2
import com.welredor.android.TriggersProviderImpl
import androidx.sqlite.SQLiteConnection as SqlConnection
import items.IndexedItem
import offline.EntityJ

/**
 * Both fields are fixed at construction, so one instance always applies the same branch with the
 * same integer.
 */
class StateUpdater(
    val cause: Int,
    val function: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Values 0 to 26 each have a branch; any other value, including a negative one, falls to
        // the last branch.
        return when (function) {
            0 -> {
                val u = p1 as AllTopicsState
                u.copy(selectedIndex = cause)
            }

            1 -> {
                val u = p1 as EnvironmentUiState
                // Relaunch is enabled only when the picked environment differs from the active
                // one: with activeEnvId 3, cause 3 gives false and cause 5 gives true.
                u.copy(selectedEnvId = cause, relaunchButtonEnabled = u.activeEnvId != cause)
            }

            2 -> {
                val u = p1 as EnvironmentUiState
                // Same rule as branch 1, applied to the services environment ids.
                u.copy(selectedServicesEnvId = cause, relaunchButtonEnabled = u.activeServicesEnvId != cause)
            }

            3 -> {
                // The argument is only checked to be an Int; this branch always throws, naming
                // cause as the index.
                p1 as Int
                throw IndexOutOfBoundsException(
                    "Sequence doesn't contain element at index $cause.",
                )
            }

            4 -> {
                val u = p1 as VerticalVideoPlayerUiState
                // A missing key yields a zero progress value instead of null, so callers always
                // get a PlaybackProgress.
                u.progressStates[cause] ?: PlaybackProgress(0, 0)
            }

            5 -> {
                val u = p1 as VerticalVideoPlayerUiState
                // Indexes with no entry in the map read as false; branch 6 follows the same rule
                // for the seek indicator.
                u.controllerEnabledStates[cause] ?: false
            }

            6 -> {
                val u = p1 as VerticalVideoPlayerUiState
                u.showSeekIndicatorStates[cause] ?: false
            }

            7 -> {
                val u = p1 as VerticalVideoPlayerUiState
                u.copy(currentIndex = cause)
            }

            8 -> {
                val u = p1 as VerticalVideoPlayerUiState
                // Adding a pair to a map returns a new map in which that key's old value, if any,
                // is replaced, so repeated calls for one index keep a single entry.
                u.copy(
                    controllerEnabledStates = u.controllerEnabledStates + (cause to false)
                )
            }

            9 -> {
                val u = p1 as VerticalVideoPlayerUiState
                u.copy(
                    controllerEnabledStates = u.controllerEnabledStates + (cause to true)
                )
            }

            10 -> {
                val u = p1 as PopularFeedViewModel.PopularFeedEvent
                // The incoming event is not read; only cause decides, with 2 giving
                // SecondOptionEvent and every other value DefaultEvent.
                if (cause == 2) SecondOptionEvent else DefaultEvent
            }

            11 -> {
                val u = p1 as LineSpanScope
                // Gives the span left after cause: with maxLineSpan 12 and cause 4 the result is
                // 8, and a cause above the maximum gives a negative number.
                u.maxLineSpan - cause
            }

            12 -> {
                val u = p1 as PlayerState
                // Only the timer's value is replaced, and the nested copy keeps its other fields;
                // branches 15 and 16 do the same on LargePlayerState.
                u.copy(sleepTimer = u.sleepTimer.copy(value = cause))
            }

            13 -> {
                val u = p1 as DownloadPreferenceState
                // Builds a fresh state from cause alone, so no field of the incoming state carries
                // over.
                DownloadPreferenceState(value = cause)
            }

            14 -> {
                val u = p1 as VideoHomeTabState
                u.copy(currentTabPosition = cause)
            }

            15 -> {
                val u = p1 as LargePlayerState
                u.copy(sleepTimer = u.sleepTimer.copy(value = cause))
            }

            16 -> {
                val u = p1 as LargePlayerState
                u.copy(sleepTimer = u.sleepTimer.copy(value = cause))
            }

            17 -> {
                val u = p1 as NavigationBarState
                // Every item is rebuilt so that only items whose position equals cause are
                // selected; if no position matches, none is selected, and if several share it, all
                // of them are.
                u.copy(
                    items = u.items
                        .map { it.copy(isSelected = it.position == cause) }
                )
            }

            18 -> {
                val u = p1 as SqlConnection
                 // The subquery orders events oldest first and the bound limit takes cause of
                 // them, so cause 10 removes the ten oldest rows and 0 removes none.
                 val sql = """
        DELETE FROM events
        WHERE id IN ( SELECT id
                      FROM events
                      ORDER BY time ASC
                      LIMIT ?)
    """
                val temp = u.prepare(sql)
                try {
                    temp.bindLong(1, cause.toLong())
                    temp.step()
                    // Number of rows removed by the delete above.
                    CommonUtils.getTotalChangedRows(u)
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    temp.close()
                }
            }

            19 -> {
                val u = p1 as IndexedItem
                cause
            }
            20 -> {
                TriggersProviderImpl.s(cause, p1 as TriggerQueryState)
            }
            21 -> {
                val u = p1 as PodcastDetailUIState
                u.copy(pendingSync = cause)
            }
            22->{
                val u = p1 as SqlConnection
                // Removes every queued track row whose queue type equals cause; this branch
                // returns Unit rather than a row count.
                val temp = u.prepare("DELETE FROM audio_track_item WHERE audio_queue_type = ?")
                try {
                    temp.bindLong(1, cause.toLong())
                    temp.step()
                } finally {
                    temp.close()
                }
                Unit
            }
            23->{
                val u = p1 as SqlConnection
                val sql = "SELECT * FROM offline_network_requests WHERE id = ?"
                val temp = u.prepare(sql)
                try {
                    temp.bindLong(1, cause.toLong())
                    // All column indexes are resolved before the first step, so a missing column
                    // throws before any row is read.
                    val id = getColumnIndexOrThrow(temp, "id")
                    val url = getColumnIndexOrThrow(temp, "url")
                    val method = getColumnIndexOrThrow(temp, "method")
                    val headers = getColumnIndexOrThrow(temp, "headers")
                    val body = getColumnIndexOrThrow(temp, "body")
                    val timestamp = getColumnIndexOrThrow(temp, "timestamp")
                    val priority = getColumnIndexOrThrow(temp, "priority")
                    val tag = getColumnIndexOrThrow(temp, "tag")
                    val status = getColumnIndexOrThrow(temp, "status")
                    val lastAttemptTime = getColumnIndexOrThrow(temp, "lastAttemptTime")
                    val attemptCount = getColumnIndexOrThrow(temp, "attemptCount")
                    val errorMessage = getColumnIndexOrThrow(temp, "errorMessage")
                    val responseCode = getColumnIndexOrThrow(temp, "responseCode")
                    val requiresAuth = getColumnIndexOrThrow(temp, "requiresAuth")
                    val expiresAfter = getColumnIndexOrThrow(temp, "expiresAfter")
                    // Only the first matching row is mapped; when the id matches no row, the
                    // branch returns null.
                    if (temp.step()) {
                        // Nullable columns are checked with isNull before reading, integer columns
                        // are narrowed to Int, and requiresAuth becomes true for any nonzero
                        // value.
                        EntityJ(
                            id = (temp.getLong( id)).toInt(),
                            url = temp.getText(url),
                            method = temp.getText( method),
                            headers = if (temp.isNull(headers)) null else temp.getText(
                                 headers
                            ),
                            body = if (temp.isNull(body)) null else temp.getText( body),
                            timestamp = temp.getLong( timestamp),
                            priority = (temp.getLong( priority)).toInt(),
                            tag = if (temp.isNull(tag)) null else temp.getText( tag),
                            status = temp.getText( status),
                            lastAttemptTime = if (temp.isNull(lastAttemptTime)) null
                            else temp.getLong(lastAttemptTime),
                            attemptCount = (temp.getLong( attemptCount)).toInt(),
                            errorMessage = if (temp.isNull(errorMessage)) null
                            else temp.getText( errorMessage),
                            responseCode = if (temp.isNull(responseCode)) null
                            else (temp.getLong( responseCode)).toInt(),
                            requiresAuth = (temp.getLong( requiresAuth)).toInt() != 0,
                            expiresAfter = if (temp.isNull(expiresAfter)) null
                            else temp.getLong(expiresAfter),
                        )
                    } else {
                        null
                    }
                } finally {
                    temp.close()
                }
            }
            // Branches 24 to 26 and the fallback all build the same ItemSpan from cause and never
            // read the scope.
            24->{
                val u = p1 as ItemSpanScope
                ItemSpan(i5_2.a(cause))
            }

            25->{
                val u = p1 as ItemSpanScope
                ItemSpan(i5_2.a(cause))
            }

            26->{
                val u = p1 as ItemSpanScope
                ItemSpan(i5_2.a(cause))
            }
            else->{
                val u = p1 as ItemSpanScope
                ItemSpan(i5_2.a(cause))
            }
        }
    }


}
