/*
 * Carries out several unrelated one-argument functions in one class, chosen by caseIndex at
 * construction. Many cases only cast the argument and return Unit. Others read SQLite rows, hash
 * or encode bytes, convert user state, build UI state values, or update bookmark state. A wrong
 * argument type throws ClassCastException from the cast.
 */
package app.ui.expandable

import account.model.Account2
import android.util.Base64
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.c
import androidx.compose.ui.semantics.d
import androidx.compose.ui.semantics.w
import androidx.sqlite.SQLiteStatement
import app.bookmark.BookmarkFailure
import app.bookmark.BookmarksUiState
import app.event.ItemEvent
import app.feed.ui.ListPositionState
import app.player.ui.PlayerUiState
import app.player.ui.toTrackPlaybackState
import com.welredor.android.core.ExportedUserState
import feature.player.composables.ActiveAudioTrack
import painting.LayoutPainter
import userstate.StateConverter
import userstate.StateEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * Shared implementation of several small single-argument functions, selected by [caseIndex].
 */
class MultiCaseFunction(
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> { p1 as String; Unit }
            1 -> { p1 as SQLiteStatement; Unit }
            // Advances the statement once and returns step's result.
            2 -> (p1 as SQLiteStatement).step()
            // Steps through every row and collects column 0 narrowed to Int. Duplicate values
            // collapse into one entry, and no rows gives an empty set.
            3 -> {
                val statement = p1 as SQLiteStatement
                buildSet {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            // Returns the 20-byte SHA-1 digest of the input.
            4 -> {
                val bytes = p1 as ByteArray
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(bytes)
                digest.digest()
            }
            // Base64.DEFAULT can put line breaks in the output.
            5 -> String(Base64.encode(p1 as ByteArray, Base64.DEFAULT), StandardCharsets.UTF_8)
            // Expects a Pair whose first value is a String and whose second is an
            // ExportedUserState. It keeps the key and replaces the state with its converted,
            // encoded form.
            6 -> {
                val (key, state) = p1 as Pair<*, *>
                Pair(key as String, StateEncoder.encode(StateConverter.convert(state as ExportedUserState)))
            }
            7 -> { p1 as String; Unit }
            8 -> { p1 as String; Unit }
            9 -> { p1 as SemanticsPropertyReceiver; Unit }
            10 -> { p1 as SemanticsPropertyReceiver; Unit }
            11 -> { p1 as LayoutPainter?; Unit }
            // Reads the first two list elements as numbers, so a list of [3, 120] gives
            // ListPositionState(3, 120). A list shorter than two throws.
            12 -> {
                val list = p1 as List<*>
                ListPositionState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            // Cases 13 to 16 return copies of the bookmark state with one or two fields reset. The
            // input object itself is left unchanged.
            13 -> (p1 as BookmarksUiState).copy(toastMessage = null)
            14 -> (p1 as BookmarksUiState).copy(error = null)
            15 -> (p1 as BookmarksUiState).copy(isLoading = false)
            16 -> (p1 as BookmarksUiState).copy(error = BookmarkFailure.Generic, isSyncingAfterReconnection = false)
            // A null account gives null instead of throwing.
            17 -> (p1 as Account2?)?.email
            18 -> { p1 as SemanticsPropertyReceiver; Unit }
            19 -> { (p1 as SemanticsPropertyReceiver).w(); Unit }
            20 -> { (p1 as SemanticsPropertyReceiver).w(); Unit }
            21 -> { p1 as SemanticsPropertyReceiver; Unit }
            22 -> { p1 as String; Unit }
            23 -> { p1 as SemanticsPropertyReceiver; Unit }
            24 -> { (p1 as SemanticsPropertyReceiver).c(); Unit }
            25 -> { p1 as ItemEvent; Unit }
            26 -> { p1 as Boolean; Unit }
            // With no track state or queue item, both IDs become empty strings, and the playback
            // state is still derived from playerStatus with that empty ID.
            27 -> {
                val state = p1 as PlayerUiState
                val queueItem = state.playerTrackState?.playerTrackQueueItem
                val trackAudioId = queueItem?.trackAudioId ?: ""
                ActiveAudioTrack(
                    trackAudioId = trackAudioId,
                    playbackState = state.playerStatus.toTrackPlaybackState(trackAudioId, state.isControllerIdle),
                    trackId = queueItem?.trackId ?: "",
                )
            }
            28 -> { (p1 as SemanticsPropertyReceiver).d(); Unit }
            else -> { p1 as Int; Unit }
        }
    }
}
