/*
 * Writes records of a time, a name and a date: each insert packs them into a DbWriteAction and
 * runs it through AppUtils.runInTransaction on the database given to the constructor.
 */
package storage;

import app.continuation.EntityInsertAdapter;

import app.coroutines10.AppDatabase2;

import app.metric.query.MetricsEntityWriter;

import app.player.ui.DbWriteAction;

import app.bootstrap.AppUtils;

import com.welredor.android.common.room.WelredorDb;

import java.util.Date;

public final class EventStore extends EventStoreBase {
    public final AppDatabase2 database;
    public final EntityInsertAdapter buffer = new EntityInsertAdapter(16);
    public final MetricsEntityWriter encoder = new MetricsEntityWriter(3);

    public EventStore(WelredorDb database) {
        this.database = database;
    }

    @Override
    public final void insert(long time, String name, Date value) {
        DbWriteAction action = new DbWriteAction(time, name, value);
        // The action is handed over rather than run directly, so the write happens inside whatever
        // runInTransaction sets up with these two flags.
        AppUtils.runInTransaction(database, false, true, action);
    }
}
