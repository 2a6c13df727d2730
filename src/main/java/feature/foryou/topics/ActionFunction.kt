/*
 * Runs one of several small actions on its argument, chosen by caseId and fed by firstArg and
 * secondArg. The actions are accessibility semantics setup, SQL parameter binding, key-value store
 * calls, merging a navigation parameter, and a prepared SQLite update or existence query. invoke
 * casts the argument to the type each case expects, so the caller must pass the matching receiver
 * for the caseId it chose.
 */
package feature.foryou.topics

import app.navigation3.NavigationBarState
import app.semantics.SemanticsScope
import app.semantics.heading
import app.semantics.markStateful
import app.semantics.setDescription
import app.semantics.setRole
import app.semantics.setStateDescription
import app.semantics.setTraversalIndex
import app.sqlite.SqlBinder
import app.sqlite.SqlConnection
import app.storage.KeyValueStore
import com.sourcepoint.mobile_core.storage.a
import com.sourcepoint.mobile_core.storage.b

// Semantics, SQL and settings callbacks over two string arguments, selected by caseId.
class ActionFunction(
    val firstArg: String?,
    val secondArg: String?,
    val caseId: Int
) : (Any?) -> Any? {
    /**
     * A receiver of the wrong type throws ClassCastException. The semantics, binder and update
     * cases return Unit, case 9 returns a new NavigationBarState, and the query case returns a
     * Boolean.
     */
    override fun invoke(p: Any?): Any? {
        return when (caseId) {
            0 -> with(p as SemanticsScope) { setDescription("$firstArg $secondArg"); setRole(0) }
            // firstArg must be non-null or !! throws; an empty firstArg falls back to secondArg,
            // so ("", "Europe") is described as Europe.
            1 -> with(p as SemanticsScope) { heading(); setDescription(firstArg!!.ifEmpty { secondArg }) }
            2 -> with(p as SemanticsScope) { heading(); setDescription(firstArg!!.ifEmpty { secondArg }) }
            3 -> with(p as SemanticsScope) { setTraversalIndex(-13f); setDescription("$firstArg of $secondArg") }
            4 -> with(p as SqlBinder) { this.bindString(0, firstArg); this.bindString(1, secondArg) }
            5 -> with(p as SqlBinder) { this.bindString(0, firstArg); this.bindString(1, secondArg) }
            6 -> with(p as SemanticsScope) {
                // Each argument is applied on its own, so a null one only skips its own half.
                if (firstArg != null) { markStateful(); setStateDescription(firstArg) }
                if (secondArg != null) { setDescription(secondArg); setRole(0) }
            }
            7 -> b(firstArg, secondArg, p as KeyValueStore)
            8 -> a(firstArg, secondArg, p as KeyValueStore)
            9 -> with(p as NavigationBarState) {
                // Map plus adds the firstArg key or replaces it, so params {x=1} with ("x", "2")
                // become {x=2}.
                copy(destinationParams = destinationParams + mapOf(firstArg to secondArg))
            }
            10 -> with(p as SemanticsScope) { setTraversalIndex(-13f); setDescription("$firstArg of $secondArg") }
            11 -> with(p as SqlConnection) {
                val s = prepare("UPDATE audio_track_item SET audio_url = ? WHERE track_id = ?")
                // close runs in finally, so the statement is released even when step throws.
                try {
                    s.bindText(1, firstArg); s.bindText(2, secondArg); s.step(); Unit
                } finally {
                    s.close()
                }
            }
            else -> with(p as SqlConnection) {
                val s = prepare(
                    "SELECT EXISTS( SELECT *  FROM brirarix_histories WHERE id = ? OR " +
                    "(article_teg_id IS NOT NULL AND article_teg_id = ?) LIMIT 1)"
                )
                try {
                    s.bindText(1, firstArg)
                    // A null secondArg binds SQL NULL, which never equals article_teg_id, so only
                    // the id match can make the row exist.
                    if (secondArg == null) s.bindNull(2) else s.bindText(2, secondArg)
                    // EXISTS yields a single 0 or 1 column; if step returns no row the result is
                    // false.
                    if (s.step()) s.getLong(0).toInt() != 0 else false
                } finally {
                    s.close()
                }
            }
        }
    }
}
