/*
 * Maps an integer code, fixed at construction, to one of several constant SQL DELETE statements,
 * which getTypeUrl hands to the AnalyticsEvent base.
 */
package app.holder3;

import app.coroutines10.AppDatabase2;

import analytics.events.AnalyticsEvent;

public final class DeleteEventQuery extends AnalyticsEvent {
    public final int queryType;

    public DeleteEventQuery(AppDatabase2 appDatabase, int i) {
        super(appDatabase);
        this.queryType = i;
    }

    @Override // analytics.events.AnalyticsEvent
    public final String getTypeUrl() {
        // Codes 0 and 4 give the same statement, and so do 1 and 5. Any other value, including
        // negatives, falls through to the sessionId delete. The backquotes around group are needed
        // because GROUP is an SQL keyword.
        switch (this.queryType) {
            case 0:
                return "DELETE FROM events WHERE eventId = ?";
            case 1:
                return "DELETE FROM events";
            case 2:
                return "DELETE FROM schedules WHERE `group` = ?";
            case 3:
                return "DELETE FROM automation_trigger_data WHERE scheduleId = ? AND triggerId = ?";
            case 4:
                return "DELETE FROM events WHERE eventId = ?";
            case 5:
                return "DELETE FROM events";
            default:
                return "DELETE FROM events WHERE sessionId = ?";
        }
    }
}
