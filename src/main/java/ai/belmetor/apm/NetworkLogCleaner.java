/*
 * Runs one of six maintenance jobs on stored network logs. Each job is applied first to the
 * apm_network_log table of the main store and then to the dangling_apm_network_log table of the
 * dangling store. Codes 0 to 3 null out trace or latency columns across every row, code 4 deletes
 * gRPC rows, and any other code deletes rows with a zero response code and no error. A null
 * database manager skips that table and the job moves on to the next one. Failures are either
 * reported through FieldFactory or left to propagate, depending on the job.
 */
package ai.belmetor.apm;

import android.content.ContentValues;

import app.dispatch2.FieldFactory;
import automation.limits.GetContentAccessResolverUseCase;
import database.DatabaseManager;
import storage.NetworkLogStores;

public final class NetworkLogCleaner implements Runnable {
    public final int type;
    /**
     * Supplies both the main and the dangling log stores; each run asks them afresh for their
     * managers.
     */
    public final NetworkLogStores owner;

    /**
     * The code is not validated, so any value outside 0 to 4 selects the zero-response cleanup.
     */
    public NetworkLogCleaner(NetworkLogStores owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each job has the same shape: look up the manager, then its database, build the values or
        // condition, and run it against one table, then repeat for the other store.
        switch (this.type) {
            case 0:
                DatabaseManager manager = this.owner.logStore.getManager();
                if (manager != null) {
                    GetContentAccessResolverUseCase db = manager.getDatabase();
                    // Nulls all five W3C trace columns listed below in one update.
                    ContentValues contentValues = new ContentValues();
                    contentValues.putNull("is_w3c_trace_id_captured");
                    contentValues.putNull("w3c_trace_id_pid");
                    contentValues.putNull("w3c_trace_id_timestamp");
                    contentValues.putNull("generated_w3c_trace_id");
                    contentValues.putNull("captured_w3c_trace_id");
                    try {
                        // A null where clause with no arguments makes the update touch every row
                        // of the table.
                        db.update("apm_network_log", contentValues, (String) null, (String[]) null);
                    } catch (Throwable error) {
                        // Catching here rather than returning lets the dangling table still be
                        // cleared when the main table fails.
                        FieldFactory.reportError(error, new StringBuilder("Error occurred while clearing w3c external trace data From APMNetworkLog table: "), error, 0);
                    }
                }
                // Runs whether or not the main table was found or updated successfully.
                DatabaseManager danglingManager = this.owner.danglingLogStore.getDanglingManager();
                if (danglingManager != null) {
                    GetContentAccessResolverUseCase danglingDb = danglingManager.getDatabase();
                    ContentValues contentValues2 = new ContentValues();
                    // The same five columns as above, for the dangling table.
                    contentValues2.putNull("is_w3c_trace_id_captured");
                    contentValues2.putNull("w3c_trace_id_pid");
                    contentValues2.putNull("w3c_trace_id_timestamp");
                    contentValues2.putNull("generated_w3c_trace_id");
                    contentValues2.putNull("captured_w3c_trace_id");
                    try {
                        // Returning from inside both try and catch ends the job after the dangling
                        // table either way.
                        danglingDb.update("dangling_apm_network_log", contentValues2, (String) null, (String[]) null);
                        return;
                    } catch (Throwable error) {
                        FieldFactory.reportError(error, new StringBuilder("Error occurred while clearing w3c external trace data From DanglingAPMNetworkLog table: "), error, 0);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                DatabaseManager manager2 = this.owner.logStore.getManager();
                if (manager2 != null) {
                    GetContentAccessResolverUseCase db2 = manager2.getDatabase();
                    ContentValues contentValues3 = new ContentValues();
                    // Clears only the captured identifier, leaving the generated one and its
                    // related columns in place.
                    contentValues3.putNull("captured_w3c_trace_id");
                    try {
                        db2.update("apm_network_log", contentValues3, (String) null, (String[]) null);
                    } catch (Throwable error) {
                        FieldFactory.reportError(error, new StringBuilder("Error occurred while clearing generated captured w3c external trace id From DanglingAPMNetworkLog table: "), error, 0);
                    }
                }
                // Reached even if the main update failed, since that failure was reported and
                // swallowed.
                DatabaseManager danglingManager2 = this.owner.danglingLogStore.getDanglingManager();
                if (danglingManager2 != null) {
                    GetContentAccessResolverUseCase danglingDb2 = danglingManager2.getDatabase();
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.putNull("captured_w3c_trace_id");
                    try {
                        danglingDb2.update("dangling_apm_network_log", contentValues4, (String) null, (String[]) null);
                        return;
                    } catch (Throwable error) {
                        FieldFactory.reportError(error, new StringBuilder("Error occurred while clearing generated captured w3c external trace id From DanglingAPMNetworkLog table: "), error, 0);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                // Clears the stored latency span data for every logged request.
                DatabaseManager manager3 = this.owner.logStore.getManager();
                if (manager3 != null) {
                    GetContentAccessResolverUseCase db3 = manager3.getDatabase();
                    // A null database skips the table here, as well as a null manager.
                    if (db3 != null) {
                        ContentValues contentValues5 = new ContentValues();
                        contentValues5.putNull("network_latency_spans");
                        // Exceptions from these two updates are not caught, so they reach whoever
                        // runs this task, and the dangling table is left untouched if the first
                        // update throws.
                        db3.update("apm_network_log", contentValues5, (String) null, (String[]) null);
                    }
                }
                DatabaseManager danglingManager3 = this.owner.danglingLogStore.getDanglingManager();
                if (danglingManager3 != null) {
                    // The same null checks as above, for the dangling store.
                    GetContentAccessResolverUseCase danglingDb3 = danglingManager3.getDatabase();
                    if (danglingDb3 != null) {
                        ContentValues contentValues6 = new ContentValues();
                        contentValues6.putNull("network_latency_spans");
                        danglingDb3.update("dangling_apm_network_log", contentValues6, (String) null, (String[]) null);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                DatabaseManager manager4 = this.owner.logStore.getManager();
                if (manager4 != null) {
                    GetContentAccessResolverUseCase db4 = manager4.getDatabase();
                    ContentValues contentValues7 = new ContentValues();
                    // Counterpart of code 1: clears only the generated identifier.
                    contentValues7.putNull("generated_w3c_trace_id");
                    try {
                        db4.update("apm_network_log", contentValues7, (String) null, (String[]) null);
                    } catch (Throwable error) {
                        FieldFactory.reportError(error, new StringBuilder("Error occurred while clearing generated w3c external trace id From APMNetworkLog table: "), error, 0);
                    }
                }
                DatabaseManager danglingManager4 = this.owner.danglingLogStore.getDanglingManager();
                if (danglingManager4 != null) {
                    GetContentAccessResolverUseCase danglingDb4 = danglingManager4.getDatabase();
                    ContentValues contentValues8 = new ContentValues();
                    contentValues8.putNull("generated_w3c_trace_id");
                    try {
                        danglingDb4.update("dangling_apm_network_log", contentValues8, (String) null, (String[]) null);
                        return;
                    } catch (Throwable error) {
                        FieldFactory.reportError(error, new StringBuilder("Error occurred while clearing generated w3c external trace id From DanglingAPMNetworkLog table: "), error, 0);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                DatabaseManager manager5 = this.owner.logStore.getManager();
                if (manager5 != null) {
                    GetContentAccessResolverUseCase db5 = manager5.getDatabase();
                    if (db5 != null) {
                        // Removes every row that recorded a gRPC method, in both tables.
                        db5.delete("apm_network_log", "grpc_method_name IS NOT NULL", (String[]) null);
                        // Acquires and releases the database lock.
                        synchronized (db5) {}
                    }
                }
                DatabaseManager danglingManager5 = this.owner.danglingLogStore.getDanglingManager();
                if (danglingManager5 != null) {
                    // The tables are handled independently; an absent main database does not stop
                    // the dangling delete.
                    GetContentAccessResolverUseCase danglingDb5 = danglingManager5.getDatabase();
                    if (danglingDb5 != null) {
                        danglingDb5.delete("dangling_apm_network_log", "grpc_method_name IS NOT NULL", (String[]) null);
                        synchronized (danglingDb5) {}
                        return;
                    }
                    return;
                }
                return;
            default:
                // Unlike the other jobs, this one issues raw SQL and catches nothing.
                DatabaseManager manager6 = this.owner.logStore.getManager();
                if (manager6 != null) {
                    GetContentAccessResolverUseCase db6 = manager6.getDatabase();
                    // Removes entries with response code 0 that carry no gRPC method and no error
                    // message.
                    db6.execute("delete from apm_network_log where response_code = 0 and grpc_method_name is NULL and error_message is NULL");
                    synchronized (db6) {}
                }
                // Runs even when the main store has no manager.
                DatabaseManager danglingManager6 = this.owner.danglingLogStore.getDanglingManager();
                if (danglingManager6 != null) {
                    GetContentAccessResolverUseCase danglingDb6 = danglingManager6.getDatabase();
                    // The dangling table is filtered on response code and error message only, so
                    // dangling gRPC rows with code 0 are removed too.
                    danglingDb6.execute("delete from dangling_apm_network_log where response_code = 0 and error_message is NULL");
                    synchronized (danglingDb6) {}
                    return;
                }
                return;
        }
    }
}
