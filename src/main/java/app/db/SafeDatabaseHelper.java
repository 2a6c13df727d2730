/*
 * Wraps another OpenHelper so that opening a database runs under one lock and is retried. It makes
 * four attempts with a 350 ms pause after each failure, then a fifth attempt. If the fifth fails
 * with a cannot-open or locked SQLite error, it deletes the database file before a sixth and last
 * attempt, whose exception reaches the caller. Both getters route through openDatabase. The name,
 * close and write-ahead-logging calls pass straight to the delegate.
 */
package app.db;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

import sqlite.Database;
import sqlite.OpenHelper;

public final class SafeDatabaseHelper implements OpenHelper {
    /**
     * Only one thread at a time can run the retry-and-delete sequence. Java monitors are
     * reentrant, so the getters can take this lock and openDatabase can take it again without
     * deadlock.
     */
    public final Object lock;
    public final OpenHelper delegate;

    public SafeDatabaseHelper(OpenHelper delegate) {
        this.lock = new Object();
        this.delegate = delegate;
    }

    public final Database openDatabase(boolean write) {
        synchronized (lock) {
            String name = delegate.getDatabaseName();
            // When the delegate has a file name, any missing parent folders are created first,
            // because SQLite cannot create a file in a directory that does not exist.
            if (name != null) {
                File parent = new File(delegate.getDatabaseName()).getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
            }
            // Retry a few times, closing the helper between attempts
            for (int i = 0; i < 4; i++) {
                try {
                    return write
                            ? delegate.getWritableDatabase()
                            : delegate.getReadableDatabase();
                } catch (Exception ex) {
                    // close() resets the delegate before the next try. Its own failures are
                    // ignored so the loop keeps going.
                    try {
                        close();
                    } catch (Exception ignored) {
                    }
                    // Four failures mean at least 4 × 350 = 1400 ms of sleep before the fifth try,
                    // and the calling thread holds the lock the whole time.
                    SystemClock.sleep(350L);
                }
            }
            try {
                return write
                        ? delegate.getWritableDatabase()
                        : delegate.getReadableDatabase();
            } catch (Exception ex) {
                try {
                    close();
                } catch (Exception ignored) {
                }
                // With no file name there is nothing to delete, so the fifth failure is rethrown
                // wrapped in a RuntimeException.
                if (name == null) throw new RuntimeException(ex);
                SQLiteCantOpenDatabaseException cannotOpen = null;
                // The SQLite error is matched either as the exception itself or as its direct
                // cause; deeper causes are not checked.
                if (ex.getCause() instanceof SQLiteCantOpenDatabaseException) {
                    cannotOpen = (SQLiteCantOpenDatabaseException) ex.getCause();
                } else if (ex instanceof SQLiteCantOpenDatabaseException) {
                    cannotOpen = (SQLiteCantOpenDatabaseException) ex;
                }
                SQLiteDatabaseLockedException lockedException = null;
                if (ex.getCause() instanceof SQLiteDatabaseLockedException) {
                    lockedException = (SQLiteDatabaseLockedException) ex.getCause();
                } else if (ex instanceof SQLiteDatabaseLockedException) {
                    lockedException = (SQLiteDatabaseLockedException) ex;
                }
                // The file cannot be opened or is locked: delete it and make one last attempt
                if (cannotOpen != null || lockedException != null) {
                    String path = delegate.getDatabaseName();
                    File db = (path != null) ? new File(path) : null;
                    if (db != null) {
                        try {
                            // Deleting removes the stored data, so the final open starts without
                            // the old file.
                            db.delete();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // The sixth and final attempt runs whether or not the file was deleted, and any
                // exception here propagates.
                return write
                        ? delegate.getWritableDatabase()
                        : delegate.getReadableDatabase();
            }
        }
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public final Database getReadableDatabase() {
        synchronized (lock) {
            return openDatabase(false);
        }
    }

    @Override
    public final Database getWritableDatabase() {
        synchronized (lock) {
            return openDatabase(true);
        }
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }
}
