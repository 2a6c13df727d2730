/*
 * Carries out one of many actions on a single bound string value, chosen by kind. The actions pair
 * the value with a map or list, pass it with a key-value store or map to helper functions, apply
 * it to a semantics scope, remove it from navigation-bar badge labels, or use it as the parameter
 * of SQL reads and deletes. Each invoke casts its argument to the type its kind expects, so the
 * caller must match kind and argument type. The database kinds prepare a statement on the given
 * connection, bind value at parameter 1 and close the statement in a finally block.
 */
package app.events5

import app.dispatch19.NavigationBarState
import app.prefs4.KeyValueStore
import events4.EventEntity
import com.welredor.android.TriggersProviderImpl
import com.sourcepoint.mobile_core.storage.SettingsExtKt
import semantics.SemanticsHelper
import semantics.SemanticsHelper2
import semantics.SemanticsScope

/** Action bound to [value]; [kind] selects what is done with the argument. */
class EventStoreAction(
    private val value: String?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any kind not listed, including a negative one, runs the else branch.
        when (kind) {
            0 -> {
                // The cast only checks that p1 is a Map. The pair holds p1 itself, so later
                // changes to that map show through the pair.
                p1 as Map<*, *>

                return value to p1
            }

            1 -> {
                p1 as List<*>

                return value to p1
            }

            2 -> {
                p1 as KeyValueStore

                // Kinds 2 to 5 differ only in which SettingsExtKt function receives value and the
                // store.
                return SettingsExtKt.h(value, p1)
            }

            3 -> {
                p1 as KeyValueStore

                return SettingsExtKt.d(value, p1)
            }

            4 -> {
                p1 as KeyValueStore

                return SettingsExtKt.e(value, p1)
            }

            5 -> {
                p1 as KeyValueStore

                return SettingsExtKt.g(value, p1)
            }

            6 -> {
                p1 as SemanticsScope

                // A null value becomes an empty string here, while the other semantics kinds pass
                // value as it is.
                SemanticsHelper.setContentDescription(p1, value ?: "")
                // The click handler is registered with a null label, and its action always returns
                // true.
                SemanticsHelper.onClick(p1, null) { true }

                return Unit
            }

            7 -> {
                p1 as SQLiteConnection

                // Returns this user's events, oldest first. Rows whose welredorId is 'INVALID'
                // are skipped.
                val statement =
                    p1.prepare(
                        """
        SELECT * from events
        WHERE userId = ?
        AND welredorId != 'INVALID'
        ORDER BY time ASC
        """,
                    )
                try {
                    // A null value binds SQL NULL. Since userId = NULL is never true in SQL, the
                    // query then returns an empty list.
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }

                    // Column indexes are resolved once, before stepping, and reused for every row.
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfTime = getColumnIndexOrThrow(statement, "time")
                    val _columnIndexOfSessionId = getColumnIndexOrThrow(statement, "sessionId")
                    val _columnIndexOfVisitId = getColumnIndexOrThrow(statement, "visitId")
                    val _columnIndexOfSegments = getColumnIndexOrThrow(statement, "segments")
                    val _columnIndexOfProperties = getColumnIndexOrThrow(statement, "properties")
                    val _columnIndexOfWelredorId =
                        getColumnIndexOrThrow(
                            statement,
                            "welredorId",
                        )
                    val _result = mutableListOf<EventEntity>()

                    // step() moves to the next row and returns false when none remain. Example:
                    // three rows for user u1 at times 30, 10 and 20 come back in the order 10, 20,
                    // 30.
                    while (statement.step()) {
                        // Every column except id is checked with isNull first, so a NULL column
                        // maps to null rather than being read with getText or getLong.
                        val _item =
                            EventEntity(
                                id = statement.getLong(_columnIndexOfId),
                                userId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId),
                                name = if (statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName),
                                time = (if (statement.isNull(_columnIndexOfTime)) null else statement.getLong(_columnIndexOfTime)).longToDate(),
                                sessionId = if (statement.isNull(_columnIndexOfSessionId)) null else statement.getText(_columnIndexOfSessionId),
                                visitId = if (statement.isNull(_columnIndexOfVisitId)) null else statement.getText(_columnIndexOfVisitId),
                                segments =
                                    splitCommaList(
                                        if (statement
                                                .isNull(_columnIndexOfSegments)
                                        ) {
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfSegments,
                                            )
                                        },
                                    ),
                                properties =
                                    deserialize(
                                        if (statement.isNull(_columnIndexOfProperties)) {
                                            null
                                        } else {
                                            statement.getText(
                                                _columnIndexOfProperties,
                                            )
                                        },
                                    ),
                                welredorId =
                                    if (statement
                                            .isNull(_columnIndexOfWelredorId)
                                    ) {
                                        null
                                    } else {
                                        statement.getText(_columnIndexOfWelredorId)
                                    },
                            )
                        _result.add(_item)
                    }

                    // The finally block still runs after this return, so the statement is closed
                    // whether the read finishes or throws partway through.
                    return _result
                } finally {
                    statement.close()
                }
            }

            8 -> {
                p1 as SQLiteConnection

                val statement =
                    p1.prepare(
                        """
        DELETE FROM events
        WHERE userId = ?
        """,
                    )
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }

                    // One step() runs the delete. With a null value, NULL is bound and no rows
                    // match, so nothing is deleted.
                    statement.step()
                } finally {
                    statement.close()
                }

                // Returns null rather than Unit, as the else branch also does.
                return null
            }

            9 -> {
                p1 as SemanticsScope

                // Kinds 9, 11, 14, 17 to 24 and 26 each do nothing but set the content description
                // to value.
                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            10 -> {
                p1 as NavigationBarState

                // copy leaves p1 untouched and returns a new state with value taken out of the
                // badge labels. If value is absent, the labels stay equal to the old ones.
                return p1.copy(
                    badgedNavigationBarLabels = p1.badgedNavigationBarLabels - value,
                )
            }

            11 -> {
                p1 as SemanticsScope
                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            12 -> {
                p1 as SemanticsScope

                // Role, description, traversal index and traversal group are all set on the same
                // scope. The index here differs from the one used by kind 13.
                SemanticsHelper.setRole(p1, 0)
                SemanticsHelper.setContentDescription(p1, value)
                SemanticsHelper.setTraversalIndex(p1, -5f)
                SemanticsHelper2.markTraversalGroup(p1)

                return Unit
            }

            13 -> {
                p1 as SemanticsScope

                SemanticsHelper.setTraversalIndex(p1, -11f)
                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            14 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            15 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)
                SemanticsHelper.setRole(p1, 5)

                return Unit
            }

            16 -> {
                p1 as SQLiteStatement

                // This kind binds onto a statement passed in by the caller, and neither steps nor
                // closes it.
                p1.bindString(1, value)

                return Unit
            }

            17 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            18 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            19 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            20 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            21 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)
                return Unit
            }

            22 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)
                return Unit
            }

            23 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)
                return Unit
            }

            24 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)
                return Unit
            }

            25 -> {
                p1 as SemanticsScope

                // The heading mark is applied before the content description.
                SemanticsHelper.markHeading(p1)
                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            26 -> {
                p1 as SemanticsScope

                SemanticsHelper.setContentDescription(p1, value)

                return Unit
            }

            27 -> {
                p1 as Map<*, *>

                // Kinds 27 and 28 pass value and the map to a TriggersProviderImpl function and
                // return whatever it returns.
                return TriggersProviderImpl.z(value, p1)
            }

            28 -> {
                p1 as Map<*, *>

                return TriggersProviderImpl.g(value, p1)
            }

            else -> {
                p1 as SQLiteConnection

                // Deletes each aliases row whose tag equals value, using the same bind, step and
                // close sequence as kind 8.
                val statement =
                    p1.prepare(
                        """
        DELETE FROM aliases
        WHERE tag = ?
        """,
                    )
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }

                    statement.step()
                } finally {
                    statement.close()
                }

                return null
            }
        }
    }
}
