/*
 * Routes one argument through a branch chosen by an integer id, and each branch casts that
 * argument to the type it needs. Passing the wrong type throws ClassCastException before any work
 * is done. State branches return a modified copy and constant branches ignore their input.
 * Database branches prepare one statement on the given SQLiteConnection, step it, read what they
 * need and close it in a finally block. Callers therefore get back Unit, a state copy, a constant,
 * a list, a nullable Long or a nullable HistoryEntry, depending on the id.
 */
package app.paywall.debug

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.environment.EnvironmentUiState
import history.HistoryEntry
import kotlinx.serialization.json.JsonBuilder
import wn.b0_2

/**
 * Single-argument lambdas picked by [id]: paywall debug state updates, JSON configuration,
 * insider table queries and semantics setup.
 */
internal class InsiderDbActions(private val id: Int) : (Any?) -> Any? {

    /**
     * The result type depends entirely on id, so callers must know which branch they built. Ids
     * with no branch fall through to else and return Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> Unit
            // Ids 1 to 4 do the same thing: they drop any manual entitlement and leave every other
            // field as it was.
            1 -> (value as PaywallDebugUiState).copy(manualPaywallEntitlement = null)
            2 -> (value as PaywallDebugUiState).copy(manualPaywallEntitlement = null)
            3 -> (value as PaywallDebugUiState).copy(manualPaywallEntitlement = null)
            4 -> (value as PaywallDebugUiState).copy(manualPaywallEntitlement = null)
            5 -> Unit
            6 -> Unit
            // Only isLoading changes; the rest of the environment state is carried over by copy.
            7 -> (value as EnvironmentUiState).copy(isLoading = false)
            // Ids 8, 9, 24 and 25 never look at their argument and always return the same
            // constant.
            8 -> 500L
            9 -> true
            10 -> {
                val builder = value as JsonBuilder
                builder.c = true
                builder.b = false
                Unit
            }
            11 -> {
                val connection = value as SQLiteConnection
                // With no WHERE clause this removes every row, and a single step runs the whole
                // delete.
                val statement = connection.prepare("DELETE FROM insider_section_events")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            12 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM insider_special_events")
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A missing column throws before any row is read.
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val eventIdIndex = getColumnIndexOrThrow(statement, "event_id")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updated_at")
                    val result = ArrayList<HistoryEntry>()
                    // Each step moves to the next row and returns false after the last one. An
                    // empty table gives an empty list rather than null.
                    while (statement.step()) {
                        val type = statement.getText(typeIndex)
                        val eventId = statement.getText(eventIdIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        result.add(HistoryEntry(type, eventId, updatedAt))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            13 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("Select id FROM notification_preferences where type = 'show'")
                try {
                    val result = ArrayList<String>()
                    while (statement.step()) {
                        // Column 0 is id, the only selected column; only rows whose type is 'show'
                        // are returned.
                        result.add(statement.getText(0))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            14 -> {
                val connection = value as SQLiteConnection
                // The backticks are needed because order is an SQL keyword. Sorting descending
                // with LIMIT 1 picks the row with the highest order.
                val statement = connection.prepare("SELECT updated_at FROM insider_sections ORDER BY `order` DESC LIMIT 1")
                try {
                    // The && short-circuits, so isNull is checked only once a row exists. Both an
                    // empty table and a NULL updated_at give null.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM insider_special_events WHERE type = ?")
                try {
                    // Parameter indexes start at 1, and the value must be bound before step runs
                    // the query.
                    statement.bindText(1, "featured")
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            16 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM insider_special_events WHERE type = ?")
                try {
                    statement.bindText(1, "featured")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val eventIdIndex = getColumnIndexOrThrow(statement, "event_id")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updated_at")
                    // Only the first matching row is read. When no row has type 'featured' the
                    // result is null.
                    if (statement.step()) {
                        val type = statement.getText(typeIndex)
                        val eventId = statement.getText(eventIdIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        HistoryEntry(type, eventId, updatedAt)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            17 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM insider_sections")
                try {
                    // Same pattern as id 11: one step empties insider_sections entirely.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            18 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM insider_faq")
                try {
                    // One step deletes every row of insider_faq.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> {
                val connection = value as SQLiteConnection
                // There is no ORDER BY, so LIMIT 1 returns whichever row SQLite yields first.
                val statement = connection.prepare("SELECT updated_at FROM insider_faq LIMIT 1")
                try {
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val builder = value as JsonBuilder
                builder.a = true
                builder.d = true
                builder.l = true
                builder.m = true
                builder.e = false
                Unit
            }
            21 -> Unit
            22 -> {
                // Ids 22, 23 and 26 share this body and return Unit.
                b0_2.q(value as SemanticsPropertyReceiver, 0)
                Unit
            }
            23 -> {
                b0_2.q(value as SemanticsPropertyReceiver, 0)
                Unit
            }
            24 -> true
            25 -> true
            26 -> {
                b0_2.q(value as SemanticsPropertyReceiver, 0)
                Unit
            }
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
    }
}
