/*
 * Packs many small no-argument actions into one Function0. prev_pc picks the case in invoke, and
 * target is cast to whatever type that case needs. The cases open a realtime database instance
 * with persistence on, lazily cache a DataStore, enqueue or cancel background work, finish
 * activities, pop navigation back stacks and fire stored callbacks. If target and prev_pc are
 * paired wrongly, nothing fails when the object is built; a ClassCastException is thrown only when
 * invoke runs. Every Throwable from a case leaves through sneakyThrow unchanged.
 */
package app.firebase;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.priraro.liskov.core.ads.weltatec.demos.banner_list.view.TopicsAdListDemoActivity;
import com.priraro.liskov.core.ads.weltatec.demos.menu.DralaRiaMenuActivity;
import com.priraro.liskov.feature.for_you.topics.all_topics.AllTopicsFragment;
import com.priraro.liskov.feature.settings.debug.auth.iaps.AuthDebugIapsFragment;
import com.priraro.liskov.feature.settings.debug.elrifen.ElriFenDebugFragment;
import com.google.android.gms.internal.ads.du_2;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;
import com.uber.rxdogtag.p;

import app.checks.Preconditions;

import app.core3.AggregateMetrics;

import app.coroutines10.AppDatabase2;

import app.bridge3.CommonUtils;

import analytics.events.AnalyticsEvent;

import app.database.dao.QueryStatements;

import app.util7.CardImageStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.zip.ZipInputStream;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.realtime.DatabaseComponent;
import app.realtime.DatabaseException;
import app.realtime.DatabaseInstance;

import app.realtime.config.DatabaseConfig;

import app.weekly.PlayerStatus;

import okhttp3.WebSocket;

import app.navigation.BackStackDestination;
import app.navigation.NavController;

import app.realtime.util.ParsedUrl;
import app.realtime.util.UrlParser;

import paywall.SuccessState;

import app.layout5.AudioRelationLoader;
import app.layout5.ContentParams;
import app.layout5.EntityConverters;
import app.layout5.ModifierNode;
import app.layout5.ModifierSource;

import app.sync3.DataStore;

import app.dialog.AlertDialogState2;
import app.dialog.SingleButtonDialog;

import app.foryou2.ForYouTopicsCallbackAdapter;

import app.elrifen.debug.ArticleSelections;
import app.elrifen.debug.ElriFenDebugViewModel;

import app.work2.TaskChain;
import app.work2.TaskCleaner;
import app.work2.TaskRuntime;

import app.preview.CalendarMonthPreviewContent;
import app.preview.PreviewStateProvider;
import app.preview.PullRefreshAnimator;

import app.ui.helpers.ViewHelpers;

import app.reporting.ReportFailure;
import app.reporting.ReportResult;

import app.media.callback.PlatformProvider;

import app.crash4.CrashStringUtils;

import app.collection.teaser.PagerScrollState;

import app.jobs2.LazyContextHolder;
import app.jobs2.MediaNotificationProvider;

import app.workutil.WorkContinuationUtils;
import app.workutil.WorkSpecUpdater;

import app.workconfig.ScheduleCallback;

import app.jobs.JobNotifier;
import app.jobs.JobSchedulerHelper;

import app.sqlite.StatementHandle;

public final class SwitchTask implements Function0 {
    /**
     * Holds the receiver for the chosen case. Its real type depends on prev_pc and is checked only
     * by the cast inside invoke.
     */
    public final Object target;
    /**
     * Selects the case in invoke. The values 0 to 28 each name a case, and any other value,
     * negative ones included, falls to default.
     */
    public final int prev_pc;

    /**
     * The case number is the second argument, even though it is stored first.
     */
    public SwitchTask(Object obj, int i) {
        this.prev_pc = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.prev_pc) {
                case 0:
                    // Reads the configured URL from the holder's options. TextUtils.isEmpty treats
                    // both null and "" as empty, so either one throws below before any component
                    // lookup.
                    String databaseUrl = ((DatabaseConfigHolder) this.target).options.getDatabaseUrl();
                    CardImageStyle instance = CardImageStyle.getInstance();
                    DatabaseInstance database;
                    // The class-wide lock makes the URL check, the component lookup and the fetch
                    // one step, so threads cannot interleave them.
                    synchronized (DatabaseInstance.class) {
                        if (TextUtils.isEmpty(databaseUrl)) {
                            throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                        }
                        DatabaseComponent databaseComponent = (DatabaseComponent) instance.getComponent(DatabaseComponent.class);
                        Preconditions.checkNotNull(databaseComponent, "Firebase Database component is not present.");
                        // Only a root URL is accepted: an empty path fetches the instance for
                        // rootUrl, and any path segment after the host throws, with that path in
                        // the message.
                        ParsedUrl parsedUrl = UrlParser.parse(databaseUrl);
                        if (parsedUrl.path.isEmpty()) {
                            database = databaseComponent.getDatabase(parsedUrl.rootUrl);
                        } else {
                            throw new DatabaseException("Specified Database URL '" + databaseUrl + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parsedUrl.path.toString());
                        }
                    }
                    // Enables persistence, which is only allowed before the instance is in use
                    synchronized (database) {
                        // A non-null repo means the instance is already in use. The order matters:
                        // persistence has to be set before any other use, so this throws rather
                        // than changing it.
                        if (database.repo != null) {
                            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
                        }
                        DatabaseConfig config = database.config;
                        // The config has its own lock, because a frozen config must not be
                        // changed. Checking frozen and writing the flag under that lock keeps the
                        // two from being split.
                        synchronized (config) {
                            if (config.frozen) {
                                throw new DatabaseException("Modifications to DatabaseConfig objects must occur before they are in use");
                            }
                            config.persistenceEnabled = true;
                        }
                    }
                    // Any failed check above throws before the flag is written, so the flag is
                    // only set when every check passes.
                    return database;
                case 1:
                    // Returns the entitlement count, boxed as an Integer.
                    return ((SuccessState) this.target).entitlements.size();
                case 2:
                    ((AudioRelationLoader) this.target).items.getValue();
                    return Unit.INSTANCE;
                case 3:
                    ContentParams contentParams = (ContentParams) this.target;
                    // The static LOCK makes check-then-create atomic, so concurrent callers share
                    // one cached DataStore instead of each building their own.
                    synchronized (ContentParams.LOCK) {
                        DataStore dataStore = ContentParams.cachedStore;
                        if (dataStore != null) {
                            return dataStore;
                        }
                        // Before the first store is created, any existing GlanceAppWidgetManager
                        // preferences file is deleted. A missing file is turned into null and
                        // skipped.
                        File preferencesFile = CommonUtils.getPreferencesFile(contentParams.context, "GlanceAppWidgetManager");
                        if (!preferencesFile.exists()) {
                            preferencesFile = null;
                        }
                        if (preferencesFile != null) {
                            preferencesFile.delete();
                        }
                        Context context = contentParams.context;
                        // Takes the store from the first delegated property in EntityConverters
                        // and caches it, so later calls return early at the null check above.
                        DataStore dataStore2 = (DataStore) ContentParams.storeDelegate.getValue(context, EntityConverters.$$delegatedProperties[0]);
                        ContentParams.cachedStore = dataStore2;
                        return dataStore2;
                    }
                case 4:
                    // Builds a new ModifierNode on every call; nothing is cached.
                    return new ModifierNode((ModifierSource) this.target);
                case 5:
                    // Returns the target itself as the WebSocket factory, giving a lazy supplier
                    // of a value that already exists.
                    return (WebSocket.Factory) this.target;
                case 6:
                    // Here target is another SwitchTask. This case never runs that task's own
                    // case; it only reads its target field as the factory.
                    return (WebSocket.Factory) ((SwitchTask) this.target).target;
                case 7:
                    Activity activity = (TopicsAdListDemoActivity) this.target;
                    int i = TopicsAdListDemoActivity.$stable;
                    activity.finish();
                    return Unit.INSTANCE;
                case 8:
                    // Here target must be a ReportFailure; any other ReportResult fails the cast.
                    // The message is built from the fixed prefix and the failure's cause.
                    return ViewHelpers.concatMessage("Could not add error to table: ", ((ReportFailure) (ReportResult) this.target).cause);
                case 9:
                    // Here target is the Throwable itself, and it is joined to the fixed prefix.
                    return ViewHelpers.concatMessage("Could not report error due to: ", (Throwable) this.target);
                case 10:
                    ((AlertDialogState2) this.target).getDismissCallback().invoke();
                    return Unit.INSTANCE;
                case 11:
                    ((SingleButtonDialog) this.target).onButtonClick.invoke();
                    return Unit.INSTANCE;
                case 12:
                    ((ForYouTopicsCallbackAdapter) ((du_2) this.target).c).invoke();
                    return Unit.INSTANCE;
                case 13:
                    AuthDebugIapsFragment authDebugIapsFragment = (AuthDebugIapsFragment) this.target;
                    // Navigates back: a controller that is a BackStackDestination has its back
                    // stack popped through NavigationController, and any other controller calls
                    // navigateUp. Cases 23 and 24 repeat this for other fragments.
                    NavController findNavController = p.p(authDebugIapsFragment);
                    BackStackDestination backStackDestination = findNavController instanceof BackStackDestination ? (BackStackDestination) findNavController : null;
                    if (backStackDestination != null) {
                        NavigationController.popBackStack(backStackDestination);
                    } else {
                        findNavController.navigateUp();
                    }
                    return Unit.INSTANCE;
                case 14:
                    Activity activity2 = (DralaRiaMenuActivity) this.target;
                    int i2 = DralaRiaMenuActivity.$stable;
                    activity2.finish();
                    return Unit.INSTANCE;
                case 15:
                    // Builds the device type value, then ": ", then the http.agent system
                    // property. If that property is unset, the fixed SDK string is used instead.
                    String m = ((PlatformProvider) this.target).deviceType.value;
                    String property = System.getProperty("http.agent");
                    return CrashStringUtils.concat(m, ": ", property == null ? "Android SDK 1.12.0" : property);
                case 16:
                    ((PagerScrollState) this.target).heroPagerState.action.invoke();
                    return Unit.INSTANCE;
                case 17:
                    // Passes the scope's coroutine context to PullRefreshAnimator.toHoldingContext
                    // and returns the result.
                    return PullRefreshAnimator.toHoldingContext(((CoroutineScope) this.target).getCoroutineContext());
                case 18:
                    PreviewStateProvider previewStateProvider = (PreviewStateProvider) this.target;
                    CalendarMonthPreviewContent calendarMonthPreviewContent = previewStateProvider.source;
                    // With no source the value resets to 0L. Otherwise the state is read as a
                    // Number and widened to long, so an Integer 5 is stored as 5L.
                    previewStateProvider.value = calendarMonthPreviewContent != null ? ((Number) calendarMonthPreviewContent.state.getValue()).longValue() : 0L;
                    return Unit.INSTANCE;
                // Cases 19 to 22 all do the same thing: they invoke the PlayerStatus target and
                // return Unit.
                case 19:
                    ((PlayerStatus) this.target).invoke();
                    return Unit.INSTANCE;
                case 20:
                    ((PlayerStatus) this.target).invoke();
                    return Unit.INSTANCE;
                case 21:
                    ((PlayerStatus) this.target).invoke();
                    return Unit.INSTANCE;
                case 22:
                    ((PlayerStatus) this.target).invoke();
                    return Unit.INSTANCE;
                case 23:
                    AllTopicsFragment allTopicsFragment = (AllTopicsFragment) this.target;
                    // Navigates back the same way as case 13, here for the all-topics fragment.
                    NavController findNavController2 = p.p(allTopicsFragment);
                    BackStackDestination backStackDestination2 = findNavController2 instanceof BackStackDestination ? (BackStackDestination) findNavController2 : null;
                    if (backStackDestination2 != null) {
                        NavigationController.popBackStack(backStackDestination2);
                    } else {
                        findNavController2.navigateUp();
                    }
                    return Unit.INSTANCE;
                case 24:
                    ElriFenDebugFragment elriFenDebugFragment = (ElriFenDebugFragment) this.target;
                    // Navigates back the same way as case 13, here for the debug fragment.
                    NavController findNavController3 = p.p(elriFenDebugFragment);
                    BackStackDestination backStackDestination3 = findNavController3 instanceof BackStackDestination ? (BackStackDestination) findNavController3 : null;
                    if (backStackDestination3 != null) {
                        NavigationController.popBackStack(backStackDestination3);
                    } else {
                        findNavController3.navigateUp();
                    }
                    return Unit.INSTANCE;
                case 25:
                    ((ElriFenDebugViewModel) this.target).handleEvent(ArticleSelections.INSTANCE);
                    return Unit.INSTANCE;
                case 26:
                    LazyContextHolder lazyContextHolder = (LazyContextHolder) this.target;
                    // Builds a new notification provider on each call from the holder's context.
                    return new MediaNotificationProvider(lazyContextHolder.context);
                case 27:
                    TaskChain taskChain = (TaskChain) this.target;
                    String str = WorkContinuationUtils.TAG;
                    TaskRuntime taskRuntime = taskChain.runtime;
                    // The cycle check runs first, with a fresh HashSet, so a cyclic chain throws
                    // before any database call.
                    if (TaskChain.hasCycles(taskChain, new HashSet())) {
                        throw new IllegalStateException("WorkContinuation has cycles (" + taskChain + ")");
                    }
                    WorkDatabase workDatabase = taskRuntime.database;
                    ScheduleCallback scheduleCallback = taskRuntime.callback;
                    // Enqueueing and the pending-work check run between c() and C(). j() is in
                    // finally, so it runs even if enqueueing throws, and C() is then skipped.
                    workDatabase.c();
                    boolean hasPendingWork;
                    try {
                        WorkSpecUpdater.enqueueContinuation(workDatabase, scheduleCallback, taskChain);
                        hasPendingWork = WorkContinuationUtils.hasPendingWork(taskChain);
                        workDatabase.C();
                    } finally {
                        workDatabase.j();
                    }
                    // Cleanup runs only when the chain reported pending work, and only after j()
                    // has finished.
                    if (hasPendingWork) {
                        TaskCleaner.cleanup(scheduleCallback, taskRuntime.database, taskRuntime.schedulers);
                    }
                    return Unit.INSTANCE;
                case 28:
                    TaskRuntime taskRuntime2 = (TaskRuntime) this.target;
                    WorkDatabase workDatabase2 = taskRuntime2.database;
                    int i4 = Build.VERSION.SDK_INT;
                    Context context2 = taskRuntime2.context;
                    String str2 = JobSchedulerHelper.TAG;
                    // On API 34 and above, every job on the scheduler from JobNotifier is
                    // cancelled first. Older versions skip this step.
                    if (i4 >= 34) {
                        JobNotifier.getJobScheduler(context2).cancelAll();
                    }
                    JobScheduler jobScheduler = (JobScheduler) context2.getSystemService("jobscheduler");
                    // Next, each job id listed for this context is cancelled one at a time. A null
                    // or empty list cancels nothing.
                    ArrayList jobSchedulerJobIds = JobSchedulerHelper.getJobSchedulerJobIds(context2, jobScheduler);
                    if (jobSchedulerJobIds != null && !jobSchedulerJobIds.isEmpty()) {
                        Iterator it = jobSchedulerJobIds.iterator();
                        while (it.hasNext()) {
                            JobSchedulerHelper.cancelJobInternal(jobScheduler, ((JobInfo) it.next()).getId());
                        }
                    }
                    // Takes the database and the prepared statement from the object that J()
                    // returns. b() is called on the database before the statement is acquired.
                    AggregateMetrics aggregateMetrics = workDatabase2.J();
                    AppDatabase2 appDatabase2 = (WorkDatabase_Impl) aggregateMetrics.database;
                    appDatabase2.b();
                    AnalyticsEvent analyticsEvent = (QueryStatements) aggregateMetrics.statements;
                    // The statement is released in the outer finally block, even if the inner
                    // block or executing it throws.
                    StatementHandle acquireStatement = analyticsEvent.acquireStatement();
                    try {
                        appDatabase2.c();
                        try {
                            // C() runs only after the statement executes without error, and j()
                            // follows whether or not it did.
                            acquireStatement.executeUpdateDelete();
                            appDatabase2.C();
                        } finally {
                            appDatabase2.j();
                        }
                    } finally {
                        analyticsEvent.releaseStatement(acquireStatement);
                    }
                    // After the stored work is cleared, cleanup runs with the same callback,
                    // database and schedulers.
                    TaskCleaner.cleanup(taskRuntime2.callback, workDatabase2, taskRuntime2.schedulers);
                    return Unit.INSTANCE;
                default:
                    // getNextEntry returns null once the stream has no more entries.
                    return ((ZipInputStream) this.target).getNextEntry();
            }
        } catch (Throwable thrown) {
            // Nothing is wrapped, so the caller sees the original exception type and stack trace.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the IOException of getNextEntry) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
