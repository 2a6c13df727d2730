/*
 * Maps the integer kind to one fixed SQL statement string returned by getTypeUrl, covering deletes
 * and updates on cache, work-scheduling, live-update, rich-push and preference tables. kind is set
 * once in the constructor along with the database handed to the parent, so an instance always
 * yields the same text. Placeholders are positional: the caller must bind exactly as many values
 * as the chosen text has question marks, in the order they appear.
 */
package app.database.dao;

import analytics.events.AnalyticsEvent;

import app.coroutines10.AppDatabase2;

public final class QueryStatements extends AnalyticsEvent {
    /**
     * Values 0 through 28 each pick their own statement; every other value, negative ones
     * included, returns the unconditional delete of all preferences rows.
     */
    public final int kind;

    public QueryStatements(AppDatabase2 appDatabase2, int i) {
        this.kind = i;
        super(appDatabase2);
    }

    @Override
    public final String getTypeUrl() {
        switch (this.kind) {
            case 0:
                return "delete from cacheItems where `key` = ?";
            case 1:
                // Three placeholders bound in order appVersion, sdkVersion and expireOn; a row
                // goes if either version differs or it has expired.
                return "delete from cacheItems where appVersion != ? or sdkVersion != ? or expireOn < ?";
            case 2:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 3:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 4:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 5:
                return "DELETE FROM WorkProgress";
            case 6:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 7:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 8:
                // Sets the override to the largest long value only when the generation still
                // matches, so a row whose generation has moved on is left alone.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 9:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 10:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 11:
                // Deletes rows in states 2, 3 or 5 only when no dependency row names them as
                // prerequisite for a row outside those states.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 12:
                // Incremented inside SQL, so no prior read of the current value is needed.
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 13:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 14:
                return "DELETE FROM workspec WHERE id=?";
            case 15:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 16:
                // The CASE reads the old state before the same UPDATE sets it to 5, because SQL
                // evaluates right-hand sides against the row as it was.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 17:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 18:
                return "UPDATE workspec SET output=? WHERE id=?";
            case 19:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 20:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            case 21:
                return "DELETE FROM worktag WHERE work_spec_id=?";
            case 22:
                return "DELETE FROM live_update_state WHERE name = ?";
            case 23:
                return "DELETE FROM live_update_content WHERE name = ?";
            case 24:
                return "DELETE FROM live_update_state";
            case 25:
                return "DELETE FROM live_update_content";
            case 26:
                // Flags every row as deleted instead of removing it, unlike kind 27.
                return "UPDATE richpush SET deleted = 1";
            case 27:
                return "DELETE FROM richpush";
            case 28:
                return "DELETE FROM preferences WHERE (`_id` == ?)";
            default:
                return "DELETE FROM preferences";
        }
    }
}
