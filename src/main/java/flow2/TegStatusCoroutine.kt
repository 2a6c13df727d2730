/*
 * Builds a status query for a list of teg ids and picks the table by kind. Kind 0 reads full rows
 * from migrated_completed_content and wraps the resulting flow in a FlowAdapter. Any other kind
 * selects teg_id from read_status and returns the k_2.k result directly. Both build the IN clause
 * with Utils.appendListSize and pass tegIds as the statement's arguments.
 */
package flow2

import app.continuation.SqlStatementBlock
import app.coroutine5.FlowAdapter
import app.textmenu2.Utils
import app.bootstrap.k_2

class TegStatusCoroutine(
    private val source: ReadStatusRepository,
    private val tegIds: List<String>,
    private val kind: Int,
) {

    operator fun invoke(): Any? {
        if (kind == 0) {
            val dao = source.migratedCompletedContentDao
            val flow = k_2.k(
                dao.db,
                false,
                arrayOf("migrated_completed_content"),
                SqlStatementBlock(
                    Utils.appendListSize(
                        tegIds,
                        StringBuilder().append("SELECT * FROM migrated_completed_content WHERE teg_id IN ("),
                        ")",
                        "toString(...)"
                    ),
                    tegIds,
                    11
                )
            )
            // Only this branch is adapted, so callers receive differently shaped results depending
            // on kind.
            return FlowAdapter(flow, 6)
        }
        return k_2.k(
            source.readStatusDao.database,
            false,
            arrayOf("read_status"),
            SqlStatementBlock(
                Utils.appendListSize(
                    tegIds,
                    StringBuilder().append("SELECT teg_id FROM read_status WHERE teg_id IN ("),
                    ")",
                    "toString(...)"
                ),
                tegIds,
                15
            )
        )
    }
}
