/*
 * Runs one of 29 bodies, chosen by kind, each using the one captured string arg. Some run SQL on a
 * connection receiver: lookups in the download, FAQ and show tables, one update and one delete.
 * Others pass arg to b0_2 calls on a semantics receiver, and the rest build or copy a UI state
 * object. invoke casts the receiver to the type its branch expects, so each caller must pair a
 * kind with the matching receiver type. Query branches close their statement in finally, so it is
 * released whether the body returns or throws.
 */
package app.dispatch3

import app.article.ui3.ArticleContentEvent
import app.article.ui3.ArticleDetailUnknownState
import app.article.ui3.WeeklyAdLoading
import app.continuelistening.PodcastsFeedUiState
import app.download3.FileDownloadEntity
import app.download3.FileDownloadTaskEntity
import app.explore.navigation.ExploreState
import app.home.HomeUiState
import app.insider.InsiderFaqEntity
import app.media3.parseDurationText
import app.settings.elrifen.ElriFenDebugUiState
import app.shows.AllShowsEntity
import app.util2.d_2
import wn.b0_2
import wn.c0_2
import wn.e0_2
import wn.z_2
import wv.a_2
import wv.c_2
import kotlin.Function1

/** Shared lambda for several call sites that capture one String; [kind] selects the body. */
class ActionDispatcher(val arg: String, val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Each branch first casts receiver to its own type, and a receiver of another type throws
     * ClassCastException before any SQL runs or any state is built. The declared result is Any?,
     * so callers cast it back to what their kind produces: a nullable entity, a list, Unit or a
     * state object.
     */
    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            val connection = receiver as a_2
            // Only rows with is_hls = 1 and the bound adm_state are kept. url must equal arg, or
            // start with arg followed by '?', which is what INSTR(url, arg || '?') = 1 tests. With
            // arg "media/a", both "media/a" and "media/a?t=1" match, but "media/ab" does not.
            // LIMIT 1 caps the result at one row.
            val _stmt: c_2 =
                    connection.v1("""
        SELECT * FROM file_download_task
        WHERE is_hls = 1
          AND adm_state = ?
          AND (url = ? OR INSTR(url, ? || '?') = 1)
        LIMIT 1
        """)
            try {
                var _argIndex: Int = 1
                // Bind indices are 1-based and follow the placeholders in order: 8 as a long
                // first, then arg twice, once for the exact match and once for the prefix match.
                _stmt.s(_argIndex, 8.toLong())
                _argIndex = 2
                _stmt.V(_argIndex, arg)
                _argIndex = 3
                _stmt.V(_argIndex, arg)
                // Each column index comes from d_2.Q with the column name, and every read below
                // uses these indices rather than fixed positions.
                val _columnIndexOfUrl: Int = d_2.Q(_stmt, "url")
                val _columnIndexOfDownloadTaskId: Int = d_2.Q(_stmt, "download_task_id")
                val _columnIndexOfAdmState: Int = d_2.Q(_stmt, "adm_state")
                val _columnIndexOfAdmReason: Int = d_2.Q(_stmt, "adm_reason")
                val _columnIndexOfFileSize: Int = d_2.Q(_stmt, "file_size")
                val _columnIndexOfProgress: Int = d_2.Q(_stmt, "progress")
                val _columnIndexOfPath: Int = d_2.Q(_stmt, "path")
                val _columnIndexOfCreatedAt: Int = d_2.Q(_stmt, "created_at")
                val _columnIndexOfStartedAt: Int = d_2.Q(_stmt, "started_at")
                val _columnIndexOfCompletedAt: Int = d_2.Q(_stmt, "completed_at")
                val _columnIndexOfIsHls: Int = d_2.Q(_stmt, "is_hls")
                val _result: FileDownloadTaskEntity?
                if (_stmt.r1()) {
                    val _tmpUrl: String
                    _tmpUrl = _stmt.V0(_columnIndexOfUrl)
                    val _tmpDownloadTaskId: Long
                    _tmpDownloadTaskId = _stmt.getLong(_columnIndexOfDownloadTaskId)
                    val _tmpAdmState: Int
                    _tmpAdmState = _stmt.getLong(_columnIndexOfAdmState).toInt()
                    val _tmpAdmReason: Int
                    _tmpAdmReason = _stmt.getLong(_columnIndexOfAdmReason).toInt()
                    val _tmpFileSize: Long
                    _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize)
                    val _tmpProgress: Int
                    _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    val _tmpPath: String
                    _tmpPath = _stmt.V0(_columnIndexOfPath)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpStartedAt: Long
                    _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
                    val _tmpCompletedAt: Long
                    _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
                    val _tmpIsHls: Boolean
                    // Any nonzero stored value becomes true, so 1 and 2 both give true and only 0
                    // gives false. adm_state, adm_reason and progress are narrowed from Long with
                    // toInt.
                    _tmpIsHls = _stmt.getLong(_columnIndexOfIsHls).toInt() != 0
                    _result = FileDownloadTaskEntity(_tmpUrl,_tmpDownloadTaskId,_tmpAdmState,_tmpAdmReason,_tmpFileSize,_tmpProgress,_tmpPath,_tmpCreatedAt,_tmpStartedAt,_tmpCompletedAt,_tmpIsHls)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a bind or read throws, and
                // _result is still returned after the close.
                _stmt.close()
            }
        }
        1 -> {
            val connection = receiver as a_2
            // Returns every file_download row whose url equals arg exactly, with no prefix
            // matching. A url with no rows yields an empty list, never null.
            val _stmt_1: c_2 = connection.v1("SELECT * FROM file_download WHERE url = ?")
            try {
                var _argIndex_1: Int = 1
                _stmt_1.V(_argIndex_1, arg)
                val _columnIndexOfId: Int = d_2.Q(_stmt_1, "id")
                val _columnIndexOfDownloadRequestId: Int = d_2.Q(_stmt_1, "download_request_id")
                val _columnIndexOfUrl: Int = d_2.Q(_stmt_1, "url")
                val _columnIndexOfIsZip: Int = d_2.Q(_stmt_1, "is_zip")
                val _columnIndexOfIsHls: Int = d_2.Q(_stmt_1, "is_hls")
                val _result_1: MutableList<FileDownloadEntity> = mutableListOf()
                while (_stmt_1.r1()) {
                    val _item: FileDownloadEntity
                    val _tmpId: String
                    _tmpId = _stmt_1.V0(_columnIndexOfId)
                    val _tmpDownloadRequestId: Long
                    _tmpDownloadRequestId = _stmt_1.getLong(_columnIndexOfDownloadRequestId)
                    val _tmpUrl_1: String
                    _tmpUrl_1 = _stmt_1.V0(_columnIndexOfUrl)
                    val _tmpIsZip: Boolean
                    val _tmp: Int
                    _tmp = _stmt_1.getLong(_columnIndexOfIsZip).toInt()
                    _tmpIsZip = _tmp != 0
                    val _tmpIsHls: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt_1.getLong(_columnIndexOfIsHls).toInt()
                    _tmpIsHls = _tmp_1 != 0
                    // The constructor takes download_request_id first and id second, the reverse
                    // of the read order, so any new field must follow the parameter order.
                    _item = FileDownloadEntity(_tmpDownloadRequestId,_tmpId,_tmpUrl_1,_tmpIsZip,_tmpIsHls)
                    _result_1.add(_item)
                }
                _result_1
            } finally {
                _stmt_1.close()
            }
        }
        2 -> {
            val connection = receiver as a_2
            // Sets download_network_type to arg on every download_request row with is_video = 1.
            // Rows that are not video keep their value.
            val _stmt_2: c_2 = connection.v1("UPDATE download_request SET download_network_type = ? WHERE is_video = 1")
            try {
                val _argIndex_2: Int = 1
                _stmt_2.V(_argIndex_2, arg)
                // r1 is called once to run the update, and the branch yields Unit whatever it
                // returns.
                _stmt_2.r1()
            } finally {
                _stmt_2.close()
            }
            Unit
        }
        // Kinds 3, 4, 8, 9, 10, 21, 22 and 23 all make this same single call with arg.
        3 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
        }
        4 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
        }
        5 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
            // Kinds 5 and 14 follow b0_2.i with b0_2.q(semantics, 5), while kind 24 and the else
            // branch pass 0 instead.
            b0_2.q(semantics, 5)
        }
        6 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
            b0_2.u(semantics, "unified_podcasts_loading")
        }
        7 -> {
            // The cast only checks the receiver's type. The returned state is built from arg
            // alone, so nothing from the previous state carries over.
            receiver as ElriFenDebugUiState
            val profileId = arg
            ElriFenDebugUiState(profileId)
        }
        8 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
        }
        9 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
        }
        10 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
        }
        11 -> {
            val connection = receiver as a_2
            // Removes every event_trailers row for the event id in arg. When no row matches,
            // nothing is removed and the branch still yields Unit.
            val _stmt_3: c_2 = connection.v1("DELETE FROM event_trailers WHERE event_id = ?")
            try {
                val _argIndex_3: Int = 1
                _stmt_3.V(_argIndex_3, arg)
                _stmt_3.r1()
            } finally {
                _stmt_3.close()
            }
            Unit
        }
        12 -> {
            val connection = receiver as a_2
            // Collects every insider_faq row of the type in arg into a new list, which is empty
            // when none match. There is no ORDER BY, so row order is whatever the query returns.
            val _stmt_4: c_2 = connection.v1("SELECT * FROM insider_faq WHERE type = ?")
            try {
                var _argIndex_4: Int = 1
                _stmt_4.V(_argIndex_4, arg)
                val _columnIndexOfId: Int = d_2.Q(_stmt_4, "id")
                val _columnIndexOfQuestion: Int = d_2.Q(_stmt_4, "question")
                val _columnIndexOfAnswer: Int = d_2.Q(_stmt_4, "answer")
                val _columnIndexOfType: Int = d_2.Q(_stmt_4, "type")
                val _columnIndexOfUpdatedAt: Int = d_2.Q(_stmt_4, "updated_at")
                val _result_2: MutableList<InsiderFaqEntity> = mutableListOf()
                while (_stmt_4.r1()) {
                    val _item_1: InsiderFaqEntity
                    val _tmpId_1: Long
                    _tmpId_1 = _stmt_4.getLong(_columnIndexOfId)
                    val _tmpQuestion: String
                    _tmpQuestion = _stmt_4.V0(_columnIndexOfQuestion)
                    val _tmpAnswer: String
                    _tmpAnswer = _stmt_4.V0(_columnIndexOfAnswer)
                    val _tmpType: String
                    _tmpType = _stmt_4.V0(_columnIndexOfType)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt_4.getLong(_columnIndexOfUpdatedAt)
                    // Arguments follow the constructor order, which puts updated_at second, ahead
                    // of question, answer and type.
                    _item_1 = InsiderFaqEntity(_tmpId_1,_tmpUpdatedAt,_tmpQuestion,_tmpAnswer,_tmpType)
                    _result_2.add(_item_1)
                }
                _result_2
            } finally {
                _stmt_4.close()
            }
        }
        13 -> {
            val semantics = receiver as e0_2
            // Unlike the other semantics branches, this one passes the result of
            // parseDurationText(arg) rather than arg itself.
            b0_2.i(semantics, parseDurationText(arg))
        }
        14 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
            b0_2.q(semantics, 5)
        }
        15 -> {
            val semantics = receiver as e0_2
            semantics.set(z_2.O, arg)
        }
        16 -> {
            // copy keeps every other field and replaces only selectedId with arg. Kinds 19 and 28
            // do the same for ExploreState and HomeUiState.
            val state = receiver as PodcastsFeedUiState
            val selectedId = arg
            state.copy(selectedId = selectedId)
        }
        17 -> {
            val connection = receiver as a_2
            // Returns the all_shows row cached under the key in arg, or null when there is none.
            // Kind 18 runs the identical query and mapping.
            val _stmt_5: c_2 = connection.v1("SELECT * FROM all_shows WHERE cache_key = ? LIMIT 1")
            try {
                val _argIndex_5: Int = 1
                _stmt_5.V(_argIndex_5, arg)
                val _columnIndexOfCacheKey: Int = d_2.Q(_stmt_5, "cache_key")
                val _columnIndexOfUpdatedAt: Int = d_2.Q(_stmt_5, "updated_at")
                val _columnIndexOfPayloadJson: Int = d_2.Q(_stmt_5, "payload_json")
                val _result_3: AllShowsEntity?
                if (_stmt_5.r1()) {
                    val _tmpCacheKey: String
                    _tmpCacheKey = _stmt_5.V0(_columnIndexOfCacheKey)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt_5.getLong(_columnIndexOfUpdatedAt)
                    val _tmpPayloadJson: String
                    _tmpPayloadJson = _stmt_5.V0(_columnIndexOfPayloadJson)
                    _result_3 = AllShowsEntity(_tmpCacheKey,_tmpUpdatedAt,_tmpPayloadJson)
                } else {
                    _result_3 = null
                }
                _result_3
            } finally {
                _stmt_5.close()
            }
        }
        18 -> {
            val connection = receiver as a_2
            val _stmt_6: c_2 = connection.v1("SELECT * FROM all_shows WHERE cache_key = ? LIMIT 1")
            try {
                val _argIndex_6: Int = 1
                _stmt_6.V(_argIndex_6, arg)
                val _columnIndexOfCacheKey: Int = d_2.Q(_stmt_6, "cache_key")
                val _columnIndexOfUpdatedAt: Int = d_2.Q(_stmt_6, "updated_at")
                val _columnIndexOfPayloadJson: Int = d_2.Q(_stmt_6, "payload_json")
                val _result_4: AllShowsEntity?
                if (_stmt_6.r1()) {
                    val _tmpCacheKey: String
                    _tmpCacheKey = _stmt_6.V0(_columnIndexOfCacheKey)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt_6.getLong(_columnIndexOfUpdatedAt)
                    val _tmpPayloadJson: String
                    _tmpPayloadJson = _stmt_6.V0(_columnIndexOfPayloadJson)
                    _result_4 = AllShowsEntity(_tmpCacheKey,_tmpUpdatedAt,_tmpPayloadJson)
                } else {
                    _result_4 = null
                }
                _result_4
            } finally {
                _stmt_6.close()
            }
        }
        19 -> {
            val state = receiver as ExploreState
            state.copy(selectedId = arg)
        }
        20 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
            c0_2.a(semantics)
        }
        21 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
        }
        22 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
        }
        23 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
        }
        24 -> {
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
            b0_2.q(semantics, 0)
            // Kind 24 makes the same two calls as the else branch, then adds a fixed literal
            // through b0_2.u.
            b0_2.u(semantics, "insider-button")
        }
        25 -> {
            // The event is only type-checked, and the result depends on arg alone. Kinds 26 and 27
            // build WeeklyAdLoading the same way.
            receiver as ArticleContentEvent
            ArticleDetailUnknownState(arg)
        }
        26 -> {
            receiver as ArticleContentEvent
            WeeklyAdLoading(arg)
        }
        27 -> {
            receiver as ArticleContentEvent
            WeeklyAdLoading(arg)
        }
        28 -> {
            val state = receiver as HomeUiState
            val _tmp_2 = arg
            state.copy(selectedId = _tmp_2)
        }
        else -> {
            // Any kind not listed above, negative values included, lands here and needs an e0_2
            // receiver. A receiver of another type throws ClassCastException.
            val semantics = receiver as e0_2
            b0_2.i(semantics, arg)
            b0_2.q(semantics, 0)
        }
    }
}
