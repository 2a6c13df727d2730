/*
 * Holds the outcome of migrating old sessions: the built reports, every old session directory name
 * and the successful ANR timestamps.
 */
package app.diagnostics4

import app.anr.AnrReport

internal data class MigrationResult(
    val incidents: List<AnrReport>,
    val migratedSessions: ArrayList<String>,
    val migratedTimeStamps: List<Long>
)
