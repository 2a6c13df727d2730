/*
 * Callable that runs one prepared write statement on the owner's database inside a transaction,
 * using the owner's source statement for kind 0 and its sink DeleteQuery for any other kind.
 */
package app.config.remote;

import app.coroutines.SqlStatementQuery;
import app.foryou.AnalyticsEvent;

import androidx.room.RoomDatabase;

import com.urbanairship.liveupdate.data.LiveUpdateDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SqlStatement;

public final class DeleteTransactionCallable implements Callable {
   public final int kind;
   public final RemoteConfigHandler owner;

   public DeleteTransactionCallable(RemoteConfigHandler owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   // Runs the source statement inside a transaction.
   private final Unit executeSource() {
      AnalyticsEvent source = (SqlStatementQuery)this.owner.source;
      RoomDatabase database = (LiveUpdateDatabase_Impl)this.owner.holder;
      // The statement is acquired before the transaction and released in the outer finally, so it
      // goes back to source even when beginTransaction or execute throws.
      SqlStatement statement = source.acquire();
      Unit result;

      try {
         database.beginTransaction();

         try {
            statement.execute();
            // Marked successful only after execute returns; if execute throws, endTransaction runs
            // without this mark and the write is rolled back.
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            database.endTransaction();
         }
      } finally {
         source.release(statement);
      }

      return result;
   }

   // Runs the sink statement inside a transaction.
   private final Unit executeSink() {
      AnalyticsEvent sink = (DeleteQuery)this.owner.sink;
      RoomDatabase database = (LiveUpdateDatabase_Impl)this.owner.holder;
      // Same order as executeSource: acquire, begin, execute, mark success, end, then release the
      // statement to sink.
      SqlStatement statement = sink.acquire();
      Unit result;

      try {
         database.beginTransaction();

         try {
            statement.execute();
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            database.endTransaction();
         }
      } finally {
         sink.release(statement);
      }

      return result;
   }

   @Override
   public final Object call() {
      switch(this.kind) {
      case 0:
         return this.executeSource();
      default:
         return this.executeSink();
      }
   }
}
