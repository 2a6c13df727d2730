/*
 * Keeps the current and pending session references and maintains the stored session table.
 * resetSyncStatus deletes rows whose sync status is 0. enforceStoreLimit trims stored sessions to
 * a limit read from the primary preferences. It then adds the number removed to a running
 * dropped-session counter kept in the secondary preferences. The trim runs only when both storages
 * are present and the limit flag is on.
 */
package app.holder4;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import app.feedback2.DelegatingHandler;

import app.airship2.TaskRunnable2;

import app.features3.ServiceProvidersKt;

import app.prefs2.ApmConfig;
import app.prefs2.FeatureConfigBase;

import anr.TaggedHolder;

import automation.limits.GetContentAccessResolverUseCase;

import fragment.cache.SessionCacheModel;

import database.DatabaseManager;

import logging.Logger2;

import session.store.DeleteOldSessionsTask;

public final class SessionStore implements SessionHandler {
   /**
    * Volatile so other threads see the latest reference; getCurrentSession also reads it under the
    * instance lock.
    */
   public volatile SessionCacheModel currentSession;
   public volatile SessionCacheModel pendingSession;
   public final FeatureConfigBase primaryStorage;
   public final ApmConfig secondaryStorage;
   public final TaggedHolder configProvider;
   public final DelegatingHandler dispatcher;
   public final Executor executor;
   public final Logger2 tracker;
   public TaskRunnable2 worker;

   /**
    * The executor is not passed in; it is taken from the shared sync executor when the store is
    * built.
    */
   public SessionStore(ApmConfig primaryStorage, ApmConfig secondaryStorage, TaggedHolder configProvider, DelegatingHandler dispatcher, Logger2 tracker) {
      this.primaryStorage = primaryStorage;
      this.secondaryStorage = secondaryStorage;
      this.configProvider = configProvider;
      this.dispatcher = dispatcher;
      this.tracker = tracker;
      this.executor = ServiceProvidersKt.getSyncExecutor();
   }

   public final void resetSyncStatus() {
      DatabaseManager manager = ServiceProvidersKt.getDatabaseManager();
      // Without a database manager the call does nothing.
      if (manager != null) {
         GetContentAccessResolverUseCase database = manager.getDatabase();
         // The value 0 is bound as a string to the ? placeholder, so only rows whose sync_status
         // equals 0 are deleted.
         String[] args = new String[]{String.valueOf(0)};
         database.delete("apm_session_table", "sync_status = ?", args);
         synchronized (database) {
         }

      }
   }

   public final synchronized SessionCacheModel getCurrentSession() {
      SessionCacheModel session = this.currentSession;
      return session;
   }

   public final void enforceStoreLimit() {
      if (this.secondaryStorage != null) {
         FeatureConfigBase primary = this.primaryStorage;
         if (primary != null) {
            SharedPreferences preferences = ((ApmConfig) primary).getPreferences();
            boolean limitEnabled;
            if (preferences != null) {
               limitEnabled = preferences.getBoolean("SESSION_STORE_LIMIT_ENABLED", false);
            } else {
               limitEnabled = false;
            }

            // Both settings fall back to defaults when preferences are unavailable: the limit is
            // off, and the size is 300 sessions.
            if (limitEnabled) {
               preferences = ((ApmConfig) this.primaryStorage).getPreferences();
               int count;
               if (preferences != null) {
                  count = preferences.getInt("SESSION_STORE_LIMIT", 300);
               } else {
                  count = 300;
               }

               // The delete task runs through the handler held in configProvider.first with 0 as
               // the default result; a result of 0 leaves the counter unchanged.
               count = (Integer)((DelegatingHandler)this.configProvider.first).executeOrDefault(new DeleteOldSessionsTask(count), 0);
               if (count > 0) {
                  ApmConfig secondary = this.secondaryStorage;
                  preferences = secondary.getPreferences();
                  int previousDropped;
                  if (preferences != null) {
                     previousDropped = preferences.getInt("DROPPED_SESSION_COUNT_STORE_LIMIT", 0);
                  } else {
                     previousDropped = 0;
                  }

                  // Example: 5 sessions deleted now and 12 recorded earlier stores 17.
                  count += previousDropped;
                  secondary.getPreferences();
                  // If the secondary editor is null, the updated count is not saved.
                  if (secondary.editor != null) {
                     secondary.editor.putInt("DROPPED_SESSION_COUNT_STORE_LIMIT", count).apply();
                  }
               }
            }

         }
      }
   }
}
