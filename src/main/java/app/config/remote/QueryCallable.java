/*
 * Callable that reads rows from the owner's live-update database and turns each into a
 * BackIconButtonPreviews built from name, type, isActive, last_start_stop_time and dismissal_date;
 * kind selects the first row with content, the first row alone, all rows with content, or a single
 * boolean. The content variants read the cursor in two passes so owner.loadContentByNames can act
 * on every row's name before the entities are built. Each read closes its cursor and releases the
 * query in a finally block whether or not it succeeds.
 */
package app.config.remote;

import android.database.Cursor;

import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.urbanairship.liveupdate.data.LiveUpdateDatabase_Impl;

import symeza.EpisodeCardSplits;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import maps.IdMap;

public final class QueryCallable implements Callable {
   public final int kind;
   public final EpisodeCardSplits query;
   public final RemoteConfigHandler owner;

   public QueryCallable(RemoteConfigHandler owner, EpisodeCardSplits query, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.query = query;
   }

   // Loads the first row together with its content.
   private final AuthDebugIapsScreenKt loadWithContent() {
      EpisodeCardSplits query = this.query;
      RemoteConfigHandler owner = this.owner;
      RoomDatabase database = (LiveUpdateDatabase_Impl)owner.holder;
      // Begun before the cursor opens and ended last, after the inner finally has closed the
      // cursor and released the query.
      database.beginTransaction();

      AuthDebugIapsScreenKt result = null;
      try {
         Cursor cursor = k4_2.H(database, query, true);

         try {
            // Column indexes are looked up once by name before any row is read, so the reads below
            // don't depend on column order.
            int nameIndex = d4_2.w(cursor, "name");
            int typeIndex = d4_2.w(cursor, "type");
            int activeIndex = d4_2.w(cursor, "isActive");
            int timeIndex = d4_2.w(cursor, "last_start_stop_time");
            int dismissalIndex = d4_2.w(cursor, "dismissal_date");
            // First pass: every row's name becomes a key with a null value, and duplicate names
            // collapse into one key.
            IdMap contents = new IdMap(0);

            while(cursor.moveToNext()) {
               contents.put(cursor.getString(nameIndex), null);
            }

            // Rewinds to before the first row so the cursor can be read again after the content
            // load.
            cursor.moveToPosition(-1);
            // The same map is read back below, so a row gets whatever value loadContentByNames
            // left under its name, or null if none.
            owner.loadContentByNames(contents);
            if(cursor.moveToFirst()) {
               String name = cursor.getString(nameIndex);
               String type = cursor.getString(typeIndex);
               // Any nonzero integer counts as active; dismissal_date stays null when the column
               // is SQL NULL rather than becoming 0.
               boolean isActive = cursor.getInt(activeIndex) != 0;
               long lastStartStopTime = cursor.getLong(timeIndex);
               Long dismissalDate = cursor.isNull(dismissalIndex) ? null : Long.valueOf(cursor.getLong(dismissalIndex));
               BackIconButtonPreviews entity = new BackIconButtonPreviews(name, type, isActive, lastStartStopTime, dismissalDate);
               ExecutionContext content = (ExecutionContext)contents.get(cursor.getString(nameIndex));
               result = new AuthDebugIapsScreenKt(entity, content);
            }

            // Reached only if no read threw; an empty cursor still commits and the method returns
            // null.
            database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         database.endTransaction();
      }

      return result;
   }

   // Loads the first row without its content.
   private final BackIconButtonPreviews load() {
      EpisodeCardSplits query = this.query;
      RoomDatabase database = (LiveUpdateDatabase_Impl)this.owner.holder;
      database.beginTransaction();

      BackIconButtonPreviews result = null;
      try {
         // The flag passed here is false, while the content-loading variants pass true.
         Cursor cursor = k4_2.H(database, query, false);

         try {
            int nameIndex = d4_2.w(cursor, "name");
            int typeIndex = d4_2.w(cursor, "type");
            int activeIndex = d4_2.w(cursor, "isActive");
            int timeIndex = d4_2.w(cursor, "last_start_stop_time");
            int dismissalIndex = d4_2.w(cursor, "dismissal_date");
            // Only the first row is read; an empty result returns null.
            if(cursor.moveToFirst()) {
               String name = cursor.getString(nameIndex);
               String type = cursor.getString(typeIndex);
               boolean isActive = cursor.getInt(activeIndex) != 0;
               long lastStartStopTime = cursor.getLong(timeIndex);
               Long dismissalDate = cursor.isNull(dismissalIndex) ? null : Long.valueOf(cursor.getLong(dismissalIndex));
               result = new BackIconButtonPreviews(name, type, isActive, lastStartStopTime, dismissalDate);
            }

            database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         database.endTransaction();
      }

      return result;
   }

   // Loads all rows together with their content.
   private final ArrayList loadAllWithContent() {
      EpisodeCardSplits query = this.query;
      RemoteConfigHandler owner = this.owner;
      RoomDatabase database = (LiveUpdateDatabase_Impl)owner.holder;
      database.beginTransaction();

      ArrayList list;
      try {
         Cursor cursor = k4_2.H(database, query, true);

         try {
            int nameIndex = d4_2.w(cursor, "name");
            int typeIndex = d4_2.w(cursor, "type");
            int activeIndex = d4_2.w(cursor, "isActive");
            int timeIndex = d4_2.w(cursor, "last_start_stop_time");
            int dismissalIndex = d4_2.w(cursor, "dismissal_date");
            IdMap contents = new IdMap(0);

            while(cursor.moveToNext()) {
               contents.put(cursor.getString(nameIndex), null);
            }

            cursor.moveToPosition(-1);
            owner.loadContentByNames(contents);
            // Capacity is the row count the first pass already walked; an empty cursor yields an
            // empty list, never null.
            list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
               String name = cursor.getString(nameIndex);
               String type = cursor.getString(typeIndex);
               boolean isActive = cursor.getInt(activeIndex) != 0;
               long lastStartStopTime = cursor.getLong(timeIndex);
               Long dismissalDate = cursor.isNull(dismissalIndex) ? null : Long.valueOf(cursor.getLong(dismissalIndex));
               BackIconButtonPreviews entity = new BackIconButtonPreviews(name, type, isActive, lastStartStopTime, dismissalDate);
               ExecutionContext content = (ExecutionContext)contents.get(cursor.getString(nameIndex));
               list.add(new AuthDebugIapsScreenKt(entity, content));
            }

            database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         database.endTransaction();
      }

      return list;
   }

   // Reads the boolean in the first column of the first row.
   private final Boolean exists() {
      // Unlike the other reads, no transaction is opened here.
      LiveUpdateDatabase_Impl database = (LiveUpdateDatabase_Impl)this.owner.holder;
      EpisodeCardSplits query = this.query;
      Cursor cursor = k4_2.H(database, query, false);

      try {
         // Example: a first row whose first column holds 3 gives TRUE, 0 gives FALSE, and no rows
         // at all gives FALSE.
         return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public final Object call() {
      // Kinds 0 to 2 map to the three entity loads; every other kind runs the boolean check.
      switch(this.kind) {
      case 0:
         return this.loadWithContent();
      case 1:
         return this.load();
      case 2:
         return this.loadAllWithContent();
      default:
         return this.exists();
      }
   }
}
