/*
 * Carries one millisecond timestamp into four unrelated callback shapes, and each method uses it
 * differently. apply reads the stored last metrics upload time from a database and pairs it with
 * the timestamp. accept seeks a media bundle to it, invoke forwards it to the active screen's
 * handler, and run hands it to the rating service's executor. No state is shared beyond the
 * timestamp, which never changes.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import actions.Action;
import binding.AdapterBinding;
import datahub.DataConsumer;
import data.DataSource;
import app.di5.AppDependencies;
import app.ads4.EventHandlerAdapter;
import media.BundleData;
import rating.RatingEligibility;
import screens.ScreenContainer;
import screens.ScreenController;
import screens.ScreenState;
import tasks.Task;
import timing.TimedValue;

public final class LastUploadTimeTask implements Task, DataSource, DataConsumer, Action {
    /**
     * Set once in the constructor; every callback reads it and none changes it.
     */
    public final long timestampMs;

    public LastUploadTimeTask(long j) {
        this.timestampMs = j;
    }

    @Override
    public Object apply(Object obj) {
        long j = this.timestampMs;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        String[] strArr = new String[0];
        Cursor cursorRawQuery = sQLiteDatabase == null ? sQLiteDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", strArr) : SQLiteInstrumentation.rawQuery(sQLiteDatabase, "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", strArr);
        // Closing in finally releases the cursor whether getLong succeeds or throws.
        try {
            cursorRawQuery.moveToNext();
            // The result pairs the first column of the single row read (last_metrics_upload_ms)
            // with this task's timestamp.
            return new TimedValue(cursorRawQuery.getLong(0), j);
        } finally {
            cursorRawQuery.close();
        }
    }

    @Override
    public void accept(Object obj) {
        ((BundleData) obj).seekTo(this.timestampMs);
    }

    @Override
    public void invoke(Object obj) {
        ScreenState screenState = (ScreenState) obj;
        ScreenContainer screenContainer = screenState.container;
        // Only the state currently active in its container triggers an update; any other state is
        // ignored.
        if (screenState.equals(screenContainer.activeState)) {
            AdapterBinding adapter = screenContainer.adapter;
            if (adapter != null) {
                ScreenController screenController = (ScreenController) adapter.target;
                // The controller is marked as having a pending update before posting, so the flag
                // is set even when there is no handler to post to.
                screenController.hasPendingUpdate = true;
                EventHandlerAdapter eventHandlerAdapter = screenController.eventHandler;
                Handler handler = (Handler) eventHandlerAdapter.delegate;
                if (handler != null) {
                    handler.post(new com.newrelic.agent.android.logging.b_2(eventHandlerAdapter, this.timestampMs, 1));
                }
            }
        }
    }

    @Override
    public void run() {
        // Fetches the rating service from the shared dependency Lazy and posts the timestamp work
        // onto that service's own executor, so run returns without waiting for it.
        RatingEligibility value = (RatingEligibility) AppDependencies.feedService.getValue();
        value.executor.execute(new com.newrelic.agent.android.logging.b_2(value, this.timestampMs, 2));
    }
}
