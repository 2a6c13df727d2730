/*
 * Runs one of many small actions that share a single string key, picked by caseIndex. Each branch
 * casts the argument p to the type it needs: a SqlConnection, a semantics scope, an ExploreState,
 * an ExportedUserState or a UiState. A caller passing the wrong type gets a ClassCastException.
 * The database branches prepare a statement, bind the key as parameter 1, step, and close the
 * statement in finally. The semantics branches set properties on the scope and return Unit, and
 * the remaining branches build a new value from the key.
 */
package app.continuation

import app.articledetail.RoundedIconContentB
import app.articledetail.UiState
import app.articledetail.WeeklyAdLoading
import app.cache.entity.AllShowsEntity
import app.insider.model.InsiderFaqEntity
import androidx.room.util.getColumnIndexOrThrow
import explore.ExploreState
import media.MediaUtils
import semantics.SemanticsHelper
import semantics.SemanticsHelper2
import semantics.SemanticsKeys
import semantics.SemanticsScope
import androidx.sqlite.SQLiteConnection as SqlConnection
import com.welredor.android.core.ExportedUserState
import kotlin.collections.ArrayList

/** Runs one of several small actions that all take the same string key, chosen by caseIndex. */
class StatementRunner(
    val key: String,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * The return type is Any? because the branches yield different things: Unit for side effects,
     * a list, an entity or null for queries, and a new state or wrapper object otherwise.
     */
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> {
            val connection = p as SqlConnection
            // A single step runs the delete for every trailer row of this event id. The step
            // result is not checked, so the caller learns neither whether any rows matched nor how
            // many were removed.
            val stmt = connection.prepare("DELETE FROM event_trailers WHERE event_id = ?")
            try {
                // SQLite parameter positions start at 1, so this binds the only `?` in the
                // statement.
                stmt.bindText(1, this.key)
                stmt.step()
                Unit
            } finally {
                stmt.close()
            }
        }

        1 -> {
            // Returns every FAQ row whose type equals the key. If no row matches, the result is an
            // empty list, not null.
            val stmt2 = (p as SqlConnection).prepare("SELECT * FROM insider_faq WHERE type = ?")
            try {
                stmt2.bindText(1, this.key)
                val columnIndexOrThrow = getColumnIndexOrThrow(stmt2, "id")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt2, "question")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt2, "answer")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt2, "type")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(stmt2, "updated_at")
                val arrayList = ArrayList<Any>()
                while (stmt2.step()) {
                    // The constructor takes id and updated_at first, then question, answer and
                    // type, which is not the order the indexes were fetched in. All five are read
                    // with no null check.
                    arrayList.add(
                        InsiderFaqEntity(
                            stmt2.getLong(columnIndexOrThrow),
                            stmt2.getLong(columnIndexOrThrow5),
                            stmt2.getText(columnIndexOrThrow2),
                            stmt2.getText(columnIndexOrThrow3),
                            stmt2.getText(columnIndexOrThrow4),
                        )
                    )
                }
                arrayList
            } finally {
                stmt2.close()
            }
        }

        2 -> {
            // The key is passed through MediaUtils.parseColonDuration, and the result of that call
            // becomes the description instead of the raw key.
            SemanticsHelper.setContentDescription(p as SemanticsScope, MediaUtils.parseColonDuration(this.key))
            Unit
        }

        3 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        4 -> {
            val scope = p as SemanticsScope
            SemanticsHelper.setContentDescription(scope, this.key)
            // Role value 5 is also used by case 12, which does the same two steps.
            SemanticsHelper.setRole(scope, 5)
            Unit
        }

        5 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        6 -> {
            // LIMIT 1 with a single step yields the first matching row or null. Case 7 runs
            // identical code.
            val stmt3 = (p as SqlConnection).prepare("SELECT * FROM all_shows WHERE cache_key = ? LIMIT 1")
            try {
                stmt3.bindText(1, this.key)
                val columnIndexOrThrow6 = getColumnIndexOrThrow(stmt3, "cache_key")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(stmt3, "updated_at")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(stmt3, "payload_json")
                // A false step means no row has this cache_key, so the branch returns null rather
                // than throwing.
                if (stmt3.step()) {
                    AllShowsEntity(
                        stmt3.getText(columnIndexOrThrow6),
                        stmt3.getLong(columnIndexOrThrow7),
                        stmt3.getText(columnIndexOrThrow8),
                    )
                } else {
                    null
                }
            } finally {
                stmt3.close()
            }
        }

        7 -> {
            val stmt4 = (p as SqlConnection).prepare("SELECT * FROM all_shows WHERE cache_key = ? LIMIT 1")
            try {
                stmt4.bindText(1, this.key)
                val columnIndexOrThrow9 = getColumnIndexOrThrow(stmt4, "cache_key")
                val columnIndexOrThrow10 = getColumnIndexOrThrow(stmt4, "updated_at")
                val columnIndexOrThrow11 = getColumnIndexOrThrow(stmt4, "payload_json")
                if (stmt4.step()) {
                    AllShowsEntity(
                        stmt4.getText(columnIndexOrThrow9),
                        stmt4.getLong(columnIndexOrThrow10),
                        stmt4.getText(columnIndexOrThrow11),
                    )
                } else {
                    null
                }
            } finally {
                stmt4.close()
            }
        }

        // The result is the copy, with query replaced by the key; p itself is not changed.
        8 -> (p as ExploreState).copy(query = this.key)
        9 -> {
            val scope2 = p as SemanticsScope
            SemanticsHelper.setContentDescription(scope2, this.key)
            // The description is still set, but the node is then marked invisible to the user.
            SemanticsHelper2.invisibleToUser(scope2)
            Unit
        }

        10 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        11 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        12 -> {
            val scope3 = p as SemanticsScope
            SemanticsHelper.setContentDescription(scope3, this.key)
            SemanticsHelper.setRole(scope3, 5)
            Unit
        }

        // This sets the state description through the scope's own set, not the helper, and leaves
        // the content description untouched.
        13 -> {
            (p as SemanticsScope).set(SemanticsKeys.StateDescription, this.key)
            Unit
        }

        14 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        15 -> {
            val scope4 = p as SemanticsScope
            SemanticsHelper.setContentDescription(scope4, this.key)
            SemanticsHelper.setRole(scope4, 0)
            // The test tag is a fixed string, so every element built through case 15 carries the
            // same tag.
            SemanticsHelper.setTestTag(scope4, "insider-button")
            Unit
        }

        16 -> {
            val scope5 = p as SemanticsScope
            // The heading is marked before the description is set; case 16 is the only branch that
            // does this.
            SemanticsHelper.heading(scope5)
            SemanticsHelper.setContentDescription(scope5, this.key)
            Unit
        }

        // The cast only checks the type of p, which is paired with the key unchanged.
        17 -> Pair(this.key, p as ExportedUserState)
        18 -> {
            // p is cast only to check its type and is not used otherwise. Cases 19 and 20 build
            // the same WeeklyAdLoading from the key alone.
            p as UiState
            RoundedIconContentB(this.key)
        }

        19 -> {
            p as UiState
            WeeklyAdLoading(this.key)
        }

        20 -> {
            p as UiState
            WeeklyAdLoading(this.key)
        }

        21 -> {
            val scope6 = p as SemanticsScope
            SemanticsHelper.setContentDescription(scope6, this.key)
            SemanticsHelper.setRole(scope6, 0)
            Unit
        }

        22 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        23 -> {
            val scope7 = p as SemanticsScope
            SemanticsHelper.setContentDescription(scope7, this.key)
            SemanticsHelper.setRole(scope7, 0)
            // Cases 23, 27 and the else branch each set a different traversal index: 0.0f, -11.0f
            // and -5.0f.
            SemanticsHelper.setTraversalIndex(scope7, 0.0f)
            Unit
        }

        24 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        25 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        26 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        27 -> {
            val scope8 = p as SemanticsScope
            SemanticsHelper.setTraversalIndex(scope8, -11.0f)
            SemanticsHelper.setContentDescription(scope8, this.key)
            Unit
        }

        28 -> {
            SemanticsHelper.setContentDescription(p as SemanticsScope, this.key)
            Unit
        }

        else -> {
            // This handles case 29 and above, and negative indexes. It combines a role, the
            // description and a traversal index, then marks the node invisible to the user.
            val scope9 = p as SemanticsScope
            SemanticsHelper.setRole(scope9, 0)
            SemanticsHelper.setContentDescription(scope9, this.key)
            SemanticsHelper.setTraversalIndex(scope9, -5.0f)
            SemanticsHelper2.invisibleToUser(scope9)
            Unit
        }
    }
}
