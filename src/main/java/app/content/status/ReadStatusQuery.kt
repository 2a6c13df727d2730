/*
 * Builds a Flow over one of two tables for a list of teg ids, picked by caseId. Case 0 selects
 * whole migrated_completed_content rows and wraps that flow in ReadStatusFlow; any other case
 * selects only teg_id from read_status and returns the flow unwrapped. Each flow observes only the
 * table it queries. run returns Any, so callers cast according to the case they passed.
 */
package app.content.status

import flow.ReadStatusFlow
import app.database.ArticleLambda
import app.util.HashHelper
import app.util.RoomUtils

class ReadStatusQuery(
    private val repository: ReadStatusRepository,
    private val tegIds: List<String>,
    private val caseId: Int
) {
    fun run(): Any {
        return when (caseId) {
            // The same tegIds list supplies the IN clause and the bound arguments, so the two stay
            // in the same order and have the same count.
            0 -> {
                ReadStatusFlow(
                    RoomUtils.createFlow(
                        repository.migratedCompletedContentDao.database,
                        false,
                        arrayOf("migrated_completed_content"),
                        ArticleLambda(
                            HashHelper.buildInQuery(
                                tegIds,
                                StringBuilder("SELECT * FROM migrated_completed_content WHERE teg_id IN ("),
                                ")",
                                "toString(...)"
                            ),
                            tegIds,
                            14
                        )
                    ),
                    11
                )
            }
            else -> {
                // Unlike case 0, this flow is not wrapped, so the returned type differs between
                // the two cases.
                RoomUtils.createFlow(
                    repository.readStatusDao.database,
                    false,
                    arrayOf("read_status"),
                    ArticleLambda(
                        HashHelper.buildInQuery(
                            tegIds,
                            StringBuilder("SELECT teg_id FROM read_status WHERE teg_id IN ("),
                            ")",
                            "toString(...)"
                        ),
                        tegIds,
                        18
                    )
                )
            }
        }
    }
}
