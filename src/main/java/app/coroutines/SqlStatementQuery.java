/*
 * Supplies the SQL text for a Room SharedSQLiteStatement, one statement per instance. statementId
 * picks a DELETE or UPDATE over schedules, trigger data, events, work specs, work progress, system
 * ids, cache items or live update rows. Room asks createQuery for the text when it compiles the
 * statement. Because statementId is final, each instance always yields the same string, so the
 * compiled statement can be reused. Callers bind the ? parameters in the order they appear.
 */
package app.coroutines;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SqlStatementQuery
extends SharedSQLiteStatement {
    // selects which SQL statement this instance provides
    public final int statementId;

    /**
     * Only n from 0 to 28 reaches a listed statement; anything else falls to the default.
     */
    public SqlStatementQuery(RoomDatabase roomDatabase, int n) {
        super(roomDatabase);
        this.statementId = n;
    }

    @Override
    public final String createQuery() {
        int n = this.statementId;
        switch (n) {
            // The default comes first in the source but only catches ids with no case, for example
            // 29 or -1, which clear all of live_update_state.
            default: {
                return "DELETE FROM live_update_state";
            }
            case 28: {
                return "DELETE FROM live_update_content WHERE name = ?";
            }
            case 27: {
                return "DELETE FROM live_update_state WHERE name = ?";
            }
            case 26: {
                // Takes three parameters, bound as appVersion, sdkVersion, then the expiry cutoff.
                // A row is deleted if either version differs or its expireOn is before the cutoff.
                return "delete from cacheItems where appVersion != ? or sdkVersion != ? or expireOn < ?";
            }
            case 25: {
                return "delete from cacheItems where `key` = ?";
            }
            case 24: {
                return "DELETE FROM worktag WHERE work_spec_id=?";
            }
            case 23: {
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            }
            case 22: {
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            }
            case 21: {
                return "UPDATE workspec SET output=? WHERE id=?";
            }
            case 20: {
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            }
            case 19: {
                // stop_reason becomes 1 for rows currently in state 1 and -256 otherwise. The CASE
                // reads the old state, before state is set to 5.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            }
            case 18: {
                return "UPDATE workspec SET state=? WHERE id=?";
            }
            case 17: {
                return "DELETE FROM workspec WHERE id=?";
            }
            case 16: {
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            }
            case 15: {
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            }
            case 14: {
                // Deletes work specs in state 2, 3 or 5 only when no dependency row names them as
                // a prerequisite of a work spec outside those states.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            }
            case 13: {
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            }
            case 12: {
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            }
            case 11: {
                // 9223372036854775807 is Long.MAX_VALUE. The update applies only if the stored
                // generation equals the second parameter.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            }
            case 10: {
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            }
            case 9: {
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            }
            case 8: {
                return "DELETE FROM WorkProgress";
            }
            case 7: {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
            case 6: {
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            }
            case 5: {
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            }
            case 4: {
                return "DELETE FROM events WHERE sessionId = ?";
            }
            case 3: {
                return "DELETE FROM events";
            }
            case 2: {
                return "DELETE FROM events WHERE eventId = ?";
            }
            case 1: {
                return "DELETE FROM automation_trigger_data WHERE scheduleId = ? AND triggerId = ?";
            }
            // Case 0 has no return of its own and falls out of the switch to the schedules delete
            // below.
            case 0: 
        }
        return "DELETE FROM schedules WHERE `group` = ?";
    }
}
