/*
 * Migration outcome: incidents produced, names of all old session directories, and collected
 * timestamps.
 */
package anr.plugin

import java.util.ArrayList
import model.AnrIncident

data class MigrationResult(
    val incidents: List<AnrIncident>,
    val migratedSessions: ArrayList<String>,
    val migratedTimeStamps: List<Long>,
)
