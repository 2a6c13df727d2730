/*
 * Supplies the SQL text of one fixed write statement chosen by kind; kinds 3 and 5 carry a ?
 * placeholder that must be bound before running, and any unlisted kind falls back to deleting
 * every event.
 */
package app.config.remote;

import app.foryou.AnalyticsEvent;

import androidx.room.RoomDatabase;

public final class DeleteQuery extends AnalyticsEvent {
   public final int kind;

   public DeleteQuery(RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final String getEventType() {
      switch(this.kind) {
      case 0:
         return "DELETE FROM live_update_content";
      case 1:
         return "UPDATE richpush SET deleted = 1";
      case 2:
         return "DELETE FROM richpush";
      case 3:
         return "DELETE FROM preferences WHERE (`_id` == ?)";
      case 4:
         return "DELETE FROM preferences";
      case 5:
         return "DELETE FROM events WHERE eventId = ?";
      default:
         return "DELETE FROM events";
      }
   }
}
