/*
 * Trims apm_session_table to the keepCount rows with the highest session_id. Returns 0 when no
 * database manager is available, otherwise whatever delete returns.
 */
package session.store;

import app.database.DatabaseManager;
import app.features3.ServiceProvidersKt;
import app.task.Task2;
import text.util.StringConcat;

public final class DeleteOldSessionsTask implements Task2 {
    public final int keepCount;

    public DeleteOldSessionsTask(int keepCount) {
        this.keepCount = keepCount;
    }

    @Override
    public final Object execute() {
        DatabaseManager databaseManager = ServiceProvidersKt.getDatabaseManager();
        if (databaseManager == null) {
            return 0;
        }
        // The subquery picks the newest ids by sorting session_id in descending order and limiting
        // to keepCount; every row whose id is not in that set is deleted.
        String whereClause = StringConcat.concat("session_id NOT IN (",
                StringConcat.concatWithInt(this.keepCount, "SELECT session_id FROM apm_session_table ORDER BY session_id DESC LIMIT "), ")");
        return databaseManager.getDatabase().delete("apm_session_table", whereClause, null);
    }
}
