/*
 * Builds a list of insider sections, each paired with its events, in ascending `order`. The
 * section rows are read twice from one prepared statement. The first pass collects every id as a
 * key with an empty list. The repository then fills those lists in a single call on the same
 * connection. The statement is reset, and the second pass builds each entity and attaches the list
 * found under its id. Both branches follow the same steps and differ only in the WHERE clause, and
 * the statement is closed in finally even if a step throws.
 */
package app.continuation

import app.insider.model.InsiderSectionEntity
import app.insider.model.SectionWithEventsAndDetails
import collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqlConnection

/**
 * Reads insider sections together with their events; case 0 reads all sections,
 * any other case only the featured ones.
 */
class InsiderSectionsQuery(
    val repository: InsiderSyncRepository,
    val caseIndex: Int,
) : (SqlConnection) -> List<SectionWithEventsAndDetails> {
    override fun invoke(conn: SqlConnection): List<SectionWithEventsAndDetails> = when (caseIndex) {
        0 -> {
            val stmt = conn.prepare("SELECT * FROM insider_sections ORDER BY `order` ASC")
            try {
                // Column positions are looked up by name once, before any row is read.
                // getColumnIndexOrThrow throws if a name is missing from the result set, so a
                // schema mismatch fails here and not partway through the rows.
                val columnIndexOrThrow = getColumnIndexOrThrow(stmt, "id")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt, "type")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt, "name")
                val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt, "slug")
                val columnIndexOrThrow5 = getColumnIndexOrThrow(stmt, "logo_url")
                val columnIndexOrThrow6 = getColumnIndexOrThrow(stmt, "description")
                val columnIndexOrThrow7 = getColumnIndexOrThrow(stmt, "cadence_period")
                val columnIndexOrThrow8 = getColumnIndexOrThrow(stmt, "cadence_time")
                val columnIndexOrThrow9 = getColumnIndexOrThrow(stmt, "order")
                val columnIndexOrThrow10 = getColumnIndexOrThrow(stmt, "updated_at")
                // The keys are section ids. Each value is the list that the second pass attaches
                // as that section's events, so the map must outlive both passes.
                val arrayMap = ArrayMap<String, ArrayList<Any>>(0)
                // First pass: collect the section ids so their events can be loaded in one go.
                while (stmt.step()) {
                    val value: String = stmt.getText(columnIndexOrThrow)
                    // The containsKey check keeps a repeated id from replacing the list that is
                    // already stored under it.
                    if (!arrayMap.containsKey(value)) {
                        arrayMap.put(value, ArrayList())
                    }
                }
                // The statement has already stepped past its last row, so it is rewound here so
                // that the second loop reads the same rows again from the first one.
                stmt.reset()
                // This must come after the first pass, because it needs the collected ids, and
                // before the second pass, because that pass reads the lists out of this map. The
                // connection passed in is the one this query uses.
                repository.loadInsiderSectionEvents(conn, arrayMap)
                val arrayList = ArrayList<SectionWithEventsAndDetails>()
                while (stmt.step()) {
                    val string: String = stmt.getText(columnIndexOrThrow)
                    val string2: String = stmt.getText(columnIndexOrThrow2)
                    // Only id and type are read without a null check, so they are expected to be
                    // non-null text. The six columns from name to cadence_time become null when
                    // SQL NULL.
                    val string3 = if (stmt.isNull(columnIndexOrThrow3)) null else stmt.getText(columnIndexOrThrow3)
                    val string4 = if (stmt.isNull(columnIndexOrThrow4)) null else stmt.getText(columnIndexOrThrow4)
                    val string5 = if (stmt.isNull(columnIndexOrThrow5)) null else stmt.getText(columnIndexOrThrow5)
                    val string6 = if (stmt.isNull(columnIndexOrThrow6)) null else stmt.getText(columnIndexOrThrow6)
                    val string7 = if (stmt.isNull(columnIndexOrThrow7)) null else stmt.getText(columnIndexOrThrow7)
                    val string8 = if (stmt.isNull(columnIndexOrThrow8)) null else stmt.getText(columnIndexOrThrow8)
                    // The order column is read as a Long and narrowed with toInt, which keeps only
                    // its low 32 bits. updated_at stays a Long. The events lookup uses getValue,
                    // which throws if an id has no entry; every id read here was put into the map
                    // by the first pass.
                    arrayList.add(
                        SectionWithEventsAndDetails(
                            section = InsiderSectionEntity(string, string2, string3, string4, string5, string6, string7, string8, stmt.getLong(columnIndexOrThrow9).toInt(), stmt.getLong(columnIndexOrThrow10)),
                            events = arrayMap.getValue(stmt.getText(columnIndexOrThrow)),
                        )
                    )
                }
                // This list is the value of the try, and so of this branch; it is returned after
                // finally has closed the statement.
                arrayList
            } finally {
                stmt.close()
            }
        }
        else -> {
            // `featured` is a literal in the SQL, so no parameter is bound. Apart from this
            // filter, the code below repeats the case-0 steps exactly.
            val stmt2 = conn.prepare("SELECT * FROM insider_sections WHERE type = 'featured' ORDER BY `order` ASC")
            try {
                val columnIndexOrThrow11 = getColumnIndexOrThrow(stmt2, "id")
                val columnIndexOrThrow12 = getColumnIndexOrThrow(stmt2, "type")
                val columnIndexOrThrow13 = getColumnIndexOrThrow(stmt2, "name")
                val columnIndexOrThrow14 = getColumnIndexOrThrow(stmt2, "slug")
                val columnIndexOrThrow15 = getColumnIndexOrThrow(stmt2, "logo_url")
                val columnIndexOrThrow16 = getColumnIndexOrThrow(stmt2, "description")
                val columnIndexOrThrow17 = getColumnIndexOrThrow(stmt2, "cadence_period")
                val columnIndexOrThrow18 = getColumnIndexOrThrow(stmt2, "cadence_time")
                val columnIndexOrThrow19 = getColumnIndexOrThrow(stmt2, "order")
                val columnIndexOrThrow20 = getColumnIndexOrThrow(stmt2, "updated_at")
                val arrayMap2 = ArrayMap<String, ArrayList<Any>>(0)
                while (stmt2.step()) {
                    val value: String = stmt2.getText(columnIndexOrThrow11)
                    if (!arrayMap2.containsKey(value)) {
                        arrayMap2.put(value, ArrayList())
                    }
                }
                stmt2.reset()
                // As in case 0, the events are loaded between the two passes into the map that the
                // second pass reads from.
                repository.loadInsiderSectionEvents(conn, arrayMap2)
                val arrayList2 = ArrayList<SectionWithEventsAndDetails>()
                while (stmt2.step()) {
                    val string9: String = stmt2.getText(columnIndexOrThrow11)
                    val string10: String = stmt2.getText(columnIndexOrThrow12)
                    val string11 = if (stmt2.isNull(columnIndexOrThrow13)) null else stmt2.getText(columnIndexOrThrow13)
                    val string12 = if (stmt2.isNull(columnIndexOrThrow14)) null else stmt2.getText(columnIndexOrThrow14)
                    val string13 = if (stmt2.isNull(columnIndexOrThrow15)) null else stmt2.getText(columnIndexOrThrow15)
                    val string14 = if (stmt2.isNull(columnIndexOrThrow16)) null else stmt2.getText(columnIndexOrThrow16)
                    val string15 = if (stmt2.isNull(columnIndexOrThrow17)) null else stmt2.getText(columnIndexOrThrow17)
                    val string16 = if (stmt2.isNull(columnIndexOrThrow18)) null else stmt2.getText(columnIndexOrThrow18)
                    arrayList2.add(
                        SectionWithEventsAndDetails(
                            section = InsiderSectionEntity(string9, string10, string11, string12, string13, string14, string15, string16, stmt2.getLong(columnIndexOrThrow19).toInt(), stmt2.getLong(columnIndexOrThrow20)),
                            events = arrayMap2.getValue(stmt2.getText(columnIndexOrThrow11)),
                        )
                    )
                }
                arrayList2
            } finally {
                stmt2.close()
            }
        }
    }
}
