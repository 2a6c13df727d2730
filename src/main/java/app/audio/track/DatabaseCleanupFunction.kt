/*
 * Runs one of a fixed set of one-statement jobs, chosen by caseId, on the single argument it is
 * invoked with. Cases 0 to 9 cast the argument to SqlConnection and prepare a statement inside
 * use, so the statement is closed afterwards. Those cases clear a table, null a column, read the
 * newest updated_at or collect all playlist ids. Cases 11, 12, 20 and 24 return an empty string or
 * act on a Chip, an EditorState or a SemanticsScope. Every other caseId, including unknown ones,
 * just returns Unit.
 */
package app.audio.track

import chips.Chip
import editor.EditorState
import semantics.SemanticsClearHelper
import semantics.SemanticsScope
import androidx.sqlite.SQLiteConnection as SqlConnection

class DatabaseCleanupFunction(
    val caseId: Int,
) : (Any?) -> Any? {
    /**
     * A cast that does not match the argument's real type throws ClassCastException, so each
     * caseId must be paired with the right kind of argument.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> (p1 as SqlConnection).let { connection -> connection.prepare("DELETE FROM read_status").use { statement -> statement.step(); Unit } }
        1 -> (p1 as SqlConnection).let { connection -> connection.prepare("DELETE FROM video_collection_expiry").use { statement -> statement.step(); Unit } }
        2 -> (p1 as SqlConnection).let { connection -> connection.prepare("UPDATE videos SET sources = NULL").use { statement -> statement.step(); Unit } }
        // Returns the Long from the first row, or null when the table is empty or that value is
        // NULL.
        3 -> (p1 as SqlConnection).let { connection ->
            connection.prepare("SELECT updated_at FROM video_home_collections ORDER BY `updated_at` DESC LIMIT 1").use { statement ->
                if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
            }
        }
        // Steps until no rows remain, so an empty table gives an empty list.
        4 -> (p1 as SqlConnection).let { connection ->
            connection.prepare("SELECT playlist_id FROM video_home_collections").use { statement ->
                buildList { while (statement.step()) add(statement.getText(0)) }
            }
        }
        5 -> (p1 as SqlConnection).let { connection -> connection.prepare("DELETE FROM video_home_collections").use { statement -> statement.step(); Unit } }
        6 -> (p1 as SqlConnection).let { connection -> connection.prepare("DELETE FROM weekly_editions").use { statement -> statement.step(); Unit } }
        7 -> (p1 as SqlConnection).let { connection -> connection.prepare("DELETE FROM weekly_editions_remote_keys").use { statement -> statement.step(); Unit } }
        8 -> (p1 as SqlConnection).let { connection -> connection.prepare("DELETE FROM weekly_pdf_read_positions").use { statement -> statement.step(); Unit } }
        9 -> (p1 as SqlConnection).let { connection -> connection.prepare("DELETE FROM weekly_read_positions").use { statement -> statement.step(); Unit } }
        10 -> Unit
        11 -> ""
        12 -> (p1 as Chip).value
        13 -> Unit
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> Unit
        18 -> Unit
        19 -> Unit
        20 -> {
            (p1 as EditorState).update(null)
            Unit
        }
        21 -> Unit
        22 -> Unit
        23 -> Unit
        24 -> {
            SemanticsClearHelper.applyTo(p1 as SemanticsScope)
            Unit
        }
        25 -> Unit
        26 -> Unit
        27 -> Unit
        28 -> Unit
        else -> Unit
    }
}
