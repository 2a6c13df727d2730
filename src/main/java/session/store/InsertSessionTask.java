/*
 * Writes a running session as a row of apm_session_table and returns a SessionCacheModel
 * describing it, whose id is the value the insert returned. When no database manager is available,
 * nothing is written and execute returns null.
 */
package session.store;

import android.content.ContentValues;
import anr.TaggedHolder;
import app.database.DatabaseManager;
import app.features3.ServiceProvidersKt;
import app.task.Task2;
import automation.limits.GetContentAccessResolverUseCase;
import fragment.cache.SessionCacheModel;
import session.model.RunningSession;

public final class InsertSessionTask implements Task2 {
    public final RunningSession session;

    public InsertSessionTask(TaggedHolder iAnalytics, RunningSession runningSession) {
        this.session = runningSession;
    }

    @Override
    public final Object execute() {
        String appVersion;
        RunningSession runningSession = this.session;
        DatabaseManager databaseManager = ServiceProvidersKt.getDatabaseManager();
        if (databaseManager != null) {
            // Column values come straight from the session, so a null app version is stored as
            // null in the row.
            ContentValues contentValues = new ContentValues();
            contentValues.put("core_session_id", runningSession.getId());
            contentValues.put("os", runningSession.getOs());
            contentValues.put("uuid", runningSession.getUuid());
            contentValues.put("core_session_version", runningSession.getVersion());
            contentValues.put("app_version", runningSession.getAppVersion());
            contentValues.put("started_at", Long.valueOf(runningSession.getStartTimestampMicros()));
            GetContentAccessResolverUseCase database = databaseManager.getDatabase();
            try {
                // The value returned by insert becomes the cache model's id as text; if insert
                // throws, the finally block still runs and the exception leaves execute.
                String dbId = String.valueOf(database.insert("apm_session_table", contentValues));
                String id = runningSession.getId();
                String os = runningSession.getOs();
                // Unlike the row, the cache model never receives a null app version, because null
                // becomes the empty string.
                if (runningSession.getAppVersion() == null) {
                    appVersion = "";
                } else {
                    appVersion = runningSession.getAppVersion();
                }
                return new SessionCacheModel(dbId, id, os, appVersion, runningSession.getUuid(), 0L, runningSession.getStartTimestampMicros(), runningSession.getStartNanoTime(), runningSession.getVersion(), -1);
            } finally {
                // empty block: only enters and leaves the database's monitor
                synchronized (database) {
                }
            }
        }
        return null;
    }
}
