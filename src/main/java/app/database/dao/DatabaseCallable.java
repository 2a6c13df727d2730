/*
 * Defers one of four actions behind Callable.call, chosen by kind: inserting a row with two
 * strings and a long inside a database transaction, calling replay on a source with a stored
 * window and scheduler, or appending an entry to an AppComponent's MergeBuilder and dispatching an
 * add or a replace event. Each constructor fixes kind and spreads its arguments across the generic
 * owner, subject, detail and factor fields. call casts those fields back to the types its branch
 * expects, so a field's meaning depends on kind.
 */
package app.database.dao;

import app.callback.error.AudioModeButtons;
import app.coroutines10.AppDatabase2;

import checks.Preconditions;

import com.urbanairship.cache.CacheDatabase_Impl;

import io.reactivex.Scheduler;
import io.reactivex.m;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import nodes.MergeSpec;

import sync.AppComponent;
import sync.DaoGroupHolder;
import sync.MergeBuilder;
import sync.MergeOperator;
import sync.SchedulePolicy;

import syncevents.AddEvent;
import syncevents.EventKind;
import syncevents.ReplaceEvent;

public final class DatabaseCallable implements Callable {
    /**
     * Picks the branch in call; the AppComponent constructor takes it from its last argument, and
     * any value other than 0, 1 or 2 falls to the replace branch.
     */
    public final int kind;
    public final Object owner;
    public final Object subject;
    public final Object detail;
    /**
     * For kind 0 the long bound as the third statement argument, for kind 1 the replay window
     * length, and for the merge kinds the timestamp that must exceed MergeBuilder.lastTime.
     */
    public final long factor;

    public DatabaseCallable(AppComponent appComponent, SchedulePolicy schedulePolicy, Iterable iterable, long j, Iterable iterable2, int i) {
        this.kind = i;
        this.owner = appComponent;
        this.subject = schedulePolicy;
        this.factor = j;
        this.detail = iterable2;
    }

    public DatabaseCallable(m source, long j, TimeUnit timeUnit, Scheduler scheduler) {
        this.kind = 1;
        this.subject = source;
        this.factor = j;
        this.detail = timeUnit;
        this.owner = scheduler;
    }

    /**
     * Kind 0: subject and detail become the first and second bound strings and factor the third.
     */
    public DatabaseCallable(RequestDispatcher requestDispatcher, String str, String str2, long j) {
        this.kind = 0;
        this.owner = requestDispatcher;
        this.subject = str;
        this.detail = str2;
        this.factor = j;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RequestDispatcher requestDispatcher = (RequestDispatcher) this.owner;
                QueryStatements queryStatements = (QueryStatements) requestDispatcher.quaternary;
                AppDatabase2 appDatabase2 = (CacheDatabase_Impl) requestDispatcher.primary;
                // The statement is acquired before the outer try, so the outer finally only
                // releases one that was actually obtained, and it is released whether the insert
                // succeeds or throws.
                AudioModeButtons acquire = queryStatements.acquireStatement();
                acquire.bindString(1, (String) this.subject);
                acquire.bindString(2, (String) this.detail);
                acquire.bindLong(3, this.factor);
                try {
                    appDatabase2.beginTransaction();
                    // If executeInsert throws, setTransactionSuccessful is skipped but
                    // endTransaction still runs in the inner finally, before the statement is
                    // released.
                    try {
                        acquire.executeInsert();
                        appDatabase2.setTransactionSuccessful();
                        // Returning inside the try still runs both finally blocks, endTransaction
                        // first and releaseStatement second.
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase2.endTransaction();
                    }
                } finally {
                    queryStatements.releaseStatement(acquire);
                }
            case 1:
                // For this kind owner holds the Scheduler and detail the TimeUnit, matching the
                // second constructor's assignments.
                return ((m) this.subject).replay(this.factor, (TimeUnit) this.detail, (Scheduler) this.owner);
            case 2:
                SchedulePolicy schedulePolicy = (SchedulePolicy) this.subject;
                AppComponent appComponent = (AppComponent) this.owner;
                MergeBuilder mergeBuilder = appComponent.builder;
                MergeSpec mergeSpec = (MergeSpec) this.detail;
                long j2 = this.factor;
                // Timestamps must strictly increase: with lastTime 5, a factor of 5 is rejected
                // and 6 is accepted; the Long is unboxed here, so a null lastTime throws
                // NullPointerException.
                Preconditions.checkArgument(j2 > (Long) mergeBuilder.lastTime);
                ((ArrayList) mergeBuilder.entries).add(new DaoGroupHolder(j2, schedulePolicy, mergeSpec));
                // The entry is recorded before the operator is rebuilt, and lastTime moves only
                // after both steps, so if addNode throws the entry stays in the list while
                // lastTime keeps its old value.
                mergeBuilder.operator = ((MergeOperator) mergeBuilder.operator).addNode(schedulePolicy, mergeSpec);
                mergeBuilder.lastTime = Long.valueOf(j2);
                // The event is dispatched only after the builder already holds the new entry,
                // operator and lastTime.
                return AppComponent.dispatch(appComponent, new AddEvent(EventKind.DEFAULT, schedulePolicy, mergeSpec));
            // Same steps as kind 2 but with replaceMerge and a ReplaceEvent.
            default:
                MergeOperator mergeOperator = (MergeOperator) this.detail;
                SchedulePolicy schedulePolicy2 = (SchedulePolicy) this.subject;
                AppComponent appComponent2 = (AppComponent) this.owner;
                MergeBuilder mergeBuilder2 = appComponent2.builder;
                long j = this.factor;
                Preconditions.checkArgument(j > (Long) mergeBuilder2.lastTime);
                ((ArrayList) mergeBuilder2.entries).add(new DaoGroupHolder(j, schedulePolicy2, mergeOperator));
                mergeBuilder2.operator = ((MergeOperator) mergeBuilder2.operator).replaceMerge(schedulePolicy2, mergeOperator);
                mergeBuilder2.lastTime = Long.valueOf(j);
                return AppComponent.dispatch(appComponent2, new ReplaceEvent(EventKind.DEFAULT, schedulePolicy2, mergeOperator));
        }
    }
}
