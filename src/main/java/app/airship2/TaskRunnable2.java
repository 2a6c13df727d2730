/*
 * Bundles many small jobs into one Runnable: the integer kind picks the job run() performs, and
 * target and value hold the two objects that job acts on. Constructors fix kind and fill the
 * fields, and run() casts target and value to the types that kind expects, so a mismatch surfaces
 * as a ClassCastException only when the task runs. Kind 6 makes the object the worker loop of a
 * serial executor, which drains the executor's queue under its lock and reports its state through
 * toString(). Kind 8 is a long, ordered start-up of the measurement components: several are built
 * and initialized once each, bumping a shared counter, and then defaults for consent, receivers,
 * identifiers and uploads are applied. The other kinds forward screens, service connections,
 * consent and session-id requests, ads, logs and work specs to their owners.
 */
package app.airship2;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.internal.ads.fs_2;
import com.google.android.gms.internal.ads.gu_2;
import com.google.android.gms.internal.ads.kh_2;
import com.google.android.gms.internal.ads.pa_2;
import com.google.android.gms.internal.ads.zq_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.u0;
import com.google.android.gms.internal.measurement.u8_2;
import com.google.android.gms.internal.measurement.z_2;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import app.player.state.TaggedDelegate;

import app.measurement.service.AppLogger;
import app.measurement.service.AppMeasurement;
import app.measurement.service.ConfigChangeListener;
import app.measurement.service.ConnectionManager;
import app.measurement.service.ConsentSettings;
import app.measurement.service.ConsentStatus;
import app.measurement.service.ConsentSyncTask;
import app.measurement.service.ConsentType;
import app.measurement.service.ConsentUploadTask;
import app.measurement.service.Constants;
import app.measurement.service.DmaConsentSettings;
import app.measurement.service.EventManager;
import app.measurement.service.EventRecord;
import app.measurement.service.EventStore;
import app.measurement.service.GoogleAppIdHelper;
import app.measurement.service.MeasurementService;
import app.measurement.service.MetadataProvider;
import app.measurement.service.PreferenceListener;
import app.measurement.service.SchedulerService;
import app.measurement.service.ScreenInfo;
import app.measurement.service.ServiceChecker;
import app.measurement.service.ServiceConnection;
import app.measurement.service.ServiceConnectionHolder;
import app.measurement.service.ServiceManager;
import app.measurement.service.ServiceStarter;
import app.measurement.service.SessionStats;
import app.measurement.service.SettingsStore;
import app.measurement.service.TimeZoneInfo;

import app.bridge4.TaskPoster;
import app.core3.WorkSpec;
import app.feedback2.DelegatingHandler;
import app.feedback3.Comment;
import app.feedback3.FeatureStatusChange;
import app.feedback3.FeatureTimeline;
import app.feedback3.TimelineItem;
import app.featurerequest.details.FeatureDetailsFragment;
import app.featurerequest.details.FeatureDetailsPresenter;
import app.ui.helpers.BelmetorListAdapter;
import app.belmetor.util.CommentAdapterHolder;
import app.storage.CachedFile;
import app.adapters.ActionReceiver;
import app.cache.disk.AppInstanceIdStore;
import app.media.util.DeviceStatus;
import app.media.util.MediaUtils;
import app.error2.CoreUtils;
import app.bootstrap.AppUtils;
import app.holder4.SessionStore;
import app.executor2.AppComponent;
import app.trace.TimedTrace;
import app.dispatch28.SerialExecutor;
import norlavo.NorlaVoController;
import norlavo.NorlaVoFiles;
import norlavo.NorlaVoLogStore;
import sessionlog.LogEntry;
import tasks2.TaskRunnable;
import checks.Preconditions;
import articles.errors.DataCollectionConfig;
import referrer.ReferrerContext;
import worklog.WorkLogger;
import workscheduling.WorkScheduler;
import errors.ErrorHandler;
import receivers.ReceiverRegistrar;
import binder.BinderClient;
import messaging.MessengerClient;
import messaging.MessengerRunnable;
import adview.AdLoadParams;
import adview.AdContainerView;
import deferred.DeferredWork;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch of run() and of toString(); it is final and set in every constructor, so
     * one instance always performs the same job however often it is run.
     */
    public final int kind;
    /**
     * Primary object the job acts on, such as a presenter, executor, measurement owner or binder;
     * its runtime type must match what run() casts it to for the current kind.
     */
    public final Object target;
    /**
     * Second operand of the job; not final because kind 6 reuses it to hold the runnable currently
     * executing, which toString() reports, and clears it back to null after each task.
     */
    public Object value;

    /**
     * General constructor for callers that pass target before value; the four-argument form below
     * takes value first, so the argument order matters when choosing between them.
     */
    public TaskRunnable2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Forwards the screen held in value to the bound remote service, or a null screen with
     * instance id 0 when value is null. Without a live connection the update is logged and
     * dropped. A RemoteException is logged rather than rethrown, so the thread running this task
     * is not disturbed.
     */
    private final void sendCurrentScreen() {
        ConnectionManager connectionManager = (ConnectionManager) target;
        ServiceConnection serviceConnection = connectionManager.serviceConnection;
        AppMeasurement measurement = (AppMeasurement) connectionManager.owner;
        if (serviceConnection == null) {
            AppLogger logger = measurement.logger;
            AppMeasurement.checkInitialized(logger);
            logger.errorLog.e("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo screenInfo = (ScreenInfo) value;
            if (screenInfo == null) {
                // The package name is sent in both branches; only the screen name, class and
                // instance id depend on whether a ScreenInfo was supplied.
                serviceConnection.setCurrentScreen(null, null, 0L, measurement.context.getPackageName());
            } else {
                long screenInstanceId = screenInfo.screenInstanceId;
                serviceConnection.setCurrentScreen(screenInfo.screenName, screenInfo.screenClass, screenInstanceId,
                        measurement.context.getPackageName());
            }
            // Runs only after the remote call returns normally; a RemoteException jumps to the
            // catch and skips it.
            connectionManager.flush();
            return;
        } catch (RemoteException e) {
            AppLogger logger = measurement.logger;
            AppMeasurement.checkInitialized(logger);
            logger.errorLog.f(e, "Failed to send current screen to the service");
            return;
        }
    }

    /**
     * Handles a newly connected remote service. Under the holder's lock it clears the connected
     * flag and, only when the manager has no connection yet, installs value as the connection,
     * then flushes and starts. A repeat delivery while already connected changes nothing but the
     * flag. After the lock is released, the manager's executor, if any, is shut down and dropped.
     */
    private final void onServiceConnected() {
        ServiceConnectionHolder serviceConnectionHolder = (ServiceConnectionHolder) target;
        // Locking the holder makes the flag change and the connection install atomic with respect
        // to anything else that synchronizes on the same holder.
        synchronized (serviceConnectionHolder) {
            serviceConnectionHolder.connected = false;
            ConnectionManager connectionManager = serviceConnectionHolder.connectionManager;
            if (!connectionManager.isConnected()) {
                AppLogger logger = ((AppMeasurement) connectionManager.owner).logger;
                AppMeasurement.checkInitialized(logger);
                logger.infoLog.e("Connected to remote service");
                ServiceConnection serviceConnection = (ServiceConnection) value;
                connectionManager.assertInitialized();
                // assertInitialized runs before the assignment, so the connection is installed
                // only on a manager that passes its check.
                connectionManager.serviceConnection = serviceConnection;
                connectionManager.flush();
                connectionManager.startIfNeeded();
            }
        }
        // Re-read through the target outside the lock; shutdownNow interrupts running tasks and
        // discards queued ones, and nulling the field keeps a later call from shutting the same
        // executor down again.
        ConnectionManager connectionManager = ((ServiceConnectionHolder) target).connectionManager;
        ExecutorService executorService = connectionManager.executor;
        if (executorService != null) {
            executorService.shutdownNow();
            connectionManager.executor = null;
        }
    }

    /**
     * Adds the runnable in target to the event store's pending list, creating the list lazily on
     * first use, then asks the store to process the list. The not-closed and task-queue checks run
     * before the add, so a failing check leaves the list untouched.
     */
    private final void queuePendingTask() {
        EventStore eventStore = (EventStore) value;
        eventStore.assertNotClosed();
        Runnable runnable = (Runnable) target;
        eventStore.getTaskQueue().assertInitialized();
        if (eventStore.pendingTasks == null) {
            eventStore.pendingTasks = new ArrayList<>();
        }
        eventStore.pendingTasks.add(runnable);
        eventStore.processPendingTasks();
    }

    /**
     * Posts work only when the feature check passes; the TaskRunnable receives this instance with
     * 25, and value here holds a WeakReference to a Context (see the DeferredWork constructor), so
     * the queued work does not keep the context alive.
     */
    private final void runDeferredWork() {
        if (AppUtils.isInAppMessagingAndRepliesEnabled()) {
            AppComponent.execute(new TaskRunnable(this, 25));
        }
    }

    /**
     * Hands the request from the AdLoadParams in target to the loader of the view in value. An
     * IllegalStateException from the load is caught and passed, with the label BaseAdView.loadAd,
     * to gu_2 built from the view's context, so it never reaches the caller.
     */
    private final void loadAd() {
        AdLoadParams adLoadParams = (AdLoadParams) target;
        AdContainerView adView = (AdContainerView) value;
        try {
            adView.loader.load(adLoadParams.request);
            return;
        } catch (IllegalStateException e) {
            gu_2.a(adView.getContext()).c("BaseAdView.loadAd", e);
            return;
        }
    }

    /**
     * Wraps this task in a TaggedDelegate with tag 29 and submits it, inside a TaskRunnable with
     * 26, to the session store's executor. The executor is reached back through the delegate,
     * which holds this instance, so it belongs to the same store as target. Any exception from
     * submission, for example a RejectedExecutionException from a shut-down executor, goes to the
     * ErrorHandler that the store's dispatcher targets.
     */
    private final void dispatchToSessionStore() {
        DelegatingHandler dispatcher = ((SessionStore) target).dispatcher;
        TaggedDelegate taggedDelegate = new TaggedDelegate(this, 29);
        try {
            ((SessionStore) ((TaskRunnable2) taggedDelegate.delegate).target).executor
                    .execute(new TaskRunnable(taggedDelegate, 26));
            return;
        } catch (Exception e) {
            ((ErrorHandler) dispatcher.target).handle(e);
            return;
        }
    }

    /**
     * Logs the work id, then passes the WorkSpec in value to the scheduler of the WorkScheduler
     * target; the log line comes first, so it appears even when schedule throws.
     */
    private final void scheduleWork() {
        WorkLogger logger = WorkLogger.getInstance();
        String tag = WorkScheduler.TAG;
        WorkSpec workSpec = (WorkSpec) value;
        logger.info(tag, "Scheduling work " + workSpec.workId);
        ((WorkScheduler) target).scheduler.schedule(workSpec);
    }

    /**
     * Runs queued tasks until the queue is empty, restoring the thread's interrupt flag afterwards.
     */
    public void drainQueue() {
        // hasStarted makes the first pass claim the worker. It is tested and set only inside the
        // queue lock, so two workers cannot both move the executor to state 4 (RUNNING in
        // toString); a worker that finds state 4 returns at once without running anything.
        boolean hasStarted = false;
        // Interrupts cleared before each task are collected here, so every task starts with the
        // flag clear while the caller still sees the interrupt once the loop ends.
        boolean interrupted = false;
        try {
            while (true) {
                SerialExecutor serialExecutor = (SerialExecutor) target;
                synchronized (serialExecutor.queue) {
                    if (!hasStarted) {
                        if (serialExecutor.state == 4) {
                            return;
                        }
                        // Counts how often a worker has taken ownership; it rises once per call
                        // that gets past the RUNNING check, not once per task.
                        serialExecutor.workerRunCount += 1L;
                        serialExecutor.state = 4;
                        hasStarted = true;
                    }
                    // The poll and the switch to state 1 (IDLE) happen under the same lock, so an
                    // empty queue and the idle state are seen together by anything else that holds
                    // the queue lock.
                    value = (Runnable) serialExecutor.queue.poll();
                    if (value == null) {
                        serialExecutor.state = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag as it reads it; OR-ing keeps an interrupt
                // seen on an earlier iteration recorded.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) value).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one task is logged and the loop moves on to the
                    // next; Errors are not caught here and escape to the kind 6 branch of run().
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) value, e);
                } finally {
                    // Clearing value in finally makes toString() report the executor state instead
                    // of a finished task, whether the task returned or threw.
                    value = null;
                }
            }
        } finally {
            // Restores the interrupt on every exit, including the early RUNNING return, an empty
            // queue and an Error unwinding the loop.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Cases 0 through 18 each return or throw at the end of their own branch; any other kind
        // value, negative or above 18, falls to the default branch, which expects an IBinder
        // target and a MessengerClient value.
        switch (this.kind) {
            // Passes the string in value to select on the ContextMenuItems target.
            case 0:
                ((ContextMenuItems) target).select((String) value);
                return;
            case 1:
                {
                    // Renders the feature's timeline into the fragment's comment list; when the
                    // presenter no longer has a fragment, nothing happens.
                    FeatureTimeline featureTimeline = (FeatureTimeline) value;
                    FeatureDetailsFragment featureDetailsFragment = ((FeatureDetailsPresenter) target).fragment;
                    if (featureDetailsFragment != null) {
                        // A null or empty timeline takes the else branch, which only shows the
                        // no-comments layout and leaves the list alone.
                        ArrayList timeline = featureTimeline.timeline;
                        if (timeline != null && timeline.size() > 0) {
                            ListView listView = featureDetailsFragment.commentsList;
                            if (listView != null) {
                                // A fresh list and adapter are built on every call, so a repeated
                                // load replaces the earlier comments instead of appending to them.
                                featureDetailsFragment.comments = new ArrayList<>();
                                featureDetailsFragment.commentsAdapter = null;
                                listView.setAdapter(featureDetailsFragment.commentsAdapter =
                                        new BelmetorListAdapter(featureDetailsFragment.comments, featureDetailsFragment, 3));
                                // Items are added after the adapter is attached, which is why
                                // notifyDataSetChanged is needed for the list to show them.
                                featureDetailsFragment.comments.addAll(featureTimeline.timeline);
                                featureDetailsFragment.commentsAdapter.notifyDataSetChanged();
                                View noCommentsLayout = featureDetailsFragment.noCommentsLayout;
                                if (noCommentsLayout != null) {
                                    // 8 is View.GONE: the placeholder is hidden once the timeline
                                    // has at least one item.
                                    noCommentsLayout.setVisibility(8);
                                }
                                listView.invalidate();
                                com.bumptech.glide.d_2.g(listView);
                            }
                            // Writes back the reference read above, so the field keeps the same
                            // view.
                            featureDetailsFragment.commentsList = listView;
                            if (featureDetailsFragment.comments.size() > 0) {
                                // Scans every item except the last. The first FeatureStatusChange
                                // found while both controls exist decides the comment box and
                                // voting, then returns, so later status changes are not consulted.
                                // If either control is null, the scan moves on without deciding.
                                // Example: items comment, status 4, status 1, comment hide the box
                                // and disable voting, because the status 4 item comes first.
                                for (int i = 0; i < featureDetailsFragment.comments.size() - 1; i++) {
                                    TimelineItem timelineItem = (TimelineItem) featureDetailsFragment.comments.get(i);
                                    if (timelineItem instanceof FeatureStatusChange) {
                                        View addCommentLayout = featureDetailsFragment.addCommentLayout;
                                        if (addCommentLayout != null && featureDetailsFragment.toolbarVoteLayout != null) {
                                            // Status 4 hides the add-comment box and disables the
                                            // vote layout; any other status shows the box
                                            // (View.VISIBLE is 0) and enables voting.
                                            if (((FeatureStatusChange) timelineItem).status == 4) {
                                                addCommentLayout.setVisibility(8);
                                                featureDetailsFragment.toolbarVoteLayout.setEnabled(false);
                                                return;
                                            }
                                            addCommentLayout.setVisibility(0);
                                            featureDetailsFragment.toolbarVoteLayout.setEnabled(true);
                                            return;
                                        }
                                    }
                                }
                            }
                        } else {
                            View noCommentsLayout = featureDetailsFragment.noCommentsLayout;
                            if (noCommentsLayout != null) {
                                // 0 is View.VISIBLE; a timeline with no entries shows the
                                // placeholder.
                                noCommentsLayout.setVisibility(0);
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Records where a comment's asset was cached. The absolute path is stored even
                    // when the file does not exist, the missing file is only logged, and the
                    // adapter is told to redraw in both cases.
                    CommentAdapterHolder commentAdapterHolder = (CommentAdapterHolder) target;
                    Comment comment = (Comment) commentAdapterHolder.comment;
                    CachedFile cachedFile = (CachedFile) value;
                    comment.localPath = cachedFile.file.getAbsolutePath();
                    if (!cachedFile.file.exists()) {
                        android.support.v4.media.session.b_2.s("BELMETOR-FR",
                                "Asset Entity downloading got FileNotFoundException error");
                    }
                    ((BelmetorListAdapter) commentAdapterHolder.adapter).notifyDataSetChanged();
                    return;
                }
            // Stores the LogEntry in target through the NorlaVoLogStore in value. Any Throwable,
            // Errors included, is turned into a message, passed with the throwable to c_2.g and to
            // b_2.t under the BELMETOR-SR tag, and swallowed, so the thread running this task
            // keeps going.
            case 3:
                try {
                    ((NorlaVoLogStore) value).storeLog((LogEntry) target);
                    return;
                } catch (Throwable th) {
                    String buildErrorMessage = CoreUtils.buildErrorMessage("Failure while storing log", th);
                    com.bumptech.glide.c_2.g(buildErrorMessage, 0, th);
                    android.support.v4.media.session.b_2.t("BELMETOR-SR", buildErrorMessage, th);
                    return;
                }
            // Publishes the FutureTask in target as the controller's pending task; kinds 3 to 5
            // share the same catch-all handling and differ only in the message text.
            case 4:
                try {
                    ((NorlaVoController) value).pendingTask = (FutureTask) target;
                    return;
                } catch (Throwable th2) {
                    String buildErrorMessage2 = CoreUtils.buildErrorMessage("Failure while setting pending log", th2);
                    com.bumptech.glide.c_2.g(buildErrorMessage2, 0, th2);
                    android.support.v4.media.session.b_2.t("BELMETOR-SR", buildErrorMessage2, th2);
                    return;
                }
            // Sets cachedPath on the files object to the string in value; a null value is stored
            // as null.
            case 5:
                try {
                    ((NorlaVoFiles) target).cachedPath = (String) value;
                    return;
                } catch (Throwable th3) {
                    String buildErrorMessage3 = CoreUtils.buildErrorMessage("Failure while setting current span ID", th3);
                    com.bumptech.glide.c_2.g(buildErrorMessage3, 0, th3);
                    android.support.v4.media.session.b_2.t("BELMETOR-SR", buildErrorMessage3, th3);
                    return;
                }
            // Runs the serial executor's worker loop. An Error escaping a task leaves the state at
            // RUNNING inside drainQueue, so it is reset to 1 (IDLE) under the queue lock before
            // being rethrown; without this, no later worker could get past drainQueue's RUNNING
            // check.
            case 6:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SerialExecutor) target).queue) {
                        ((SerialExecutor) target).state = 1;
                    }
                    throw e;
                }
            case 7:
                {
                    // Queries the client in value with a Bundle carrying the package name taken
                    // from the request's b field; the checker in the measurement reached through
                    // the request's c field must pass first.
                    pa_2 referrerRequest = (pa_2) target;
                    AppMeasurement measurement = (AppMeasurement) ((ReferrerContext) referrerRequest.c).measurement;
                    ServiceChecker checker = measurement.checker;
                    AppMeasurement.checkInitialized(checker);
                    checker.assertInitialized();
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", (String) referrerRequest.b);
                    c0_2 referrerClient = (c0_2) value;
                    try {
                        // A parcel from t0() and the bundle are passed to z_2.b, n0(data, 1)
                        // yields the reply parcel, and z_2.a reads a Bundle from it with
                        // Bundle.CREATOR before the reply is recycled; a null result is only
                        // logged.
                        kh_2 binder = (a0_2) referrerClient;
                        Parcel data = binder.t0();
                        z_2.b(data, bundle);
                        Parcel reply = binder.n0(data, 1);
                        Bundle response = (Bundle) z_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        if (response == null) {
                            AppLogger logger = measurement.logger;
                            AppMeasurement.checkInitialized(logger);
                            logger.errorLog.e("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        AppLogger logger = measurement.logger;
                        AppMeasurement.checkInitialized(logger);
                        logger.errorLog.f(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                    }
                    ServiceChecker checker2 = measurement.checker;
                    AppMeasurement.checkInitialized(checker2);
                    checker2.assertInitialized();
                    throw new IllegalStateException("Unexpected call on client side");
                }
            case 8:
                {
                    // Consent flags below are compared against UNINITIALIZED, and a flag equal to
                    // it is treated as not set.
                    ConsentStatus consentStatus = ConsentStatus.UNINITIALIZED;
                    AppMeasurement appMeasurement = (AppMeasurement) target;
                    DataCollectionConfig dataCollectionConfig = (DataCollectionConfig) value;
                    ServiceChecker serviceChecker = appMeasurement.checker;
                    AppLogger appLogger = appMeasurement.logger;
                    SettingsStore settingsStore = appMeasurement.settings;
                    EventManager eventManager = appMeasurement.eventManager;
                    // The checker runs before any component is created, so a failing assertion
                    // stops start-up before any field of appMeasurement is replaced.
                    AppMeasurement.checkInitialized(serviceChecker);
                    serviceChecker.assertInitialized();
                    MetadataProvider metadataProvider = appMeasurement.metadata;
                    // TimeZoneInfo, SessionStats, ServiceStarter and ConnectionManager are each
                    // built and started before being published on appMeasurement, so a failure
                    // during start leaves the old field value in place.
                    TimeZoneInfo timeZoneInfo = new TimeZoneInfo(appMeasurement);
                    timeZoneInfo.initialize();
                    appMeasurement.timeZoneInfo = timeZoneInfo;
                    u0 initParams = (u0) dataCollectionConfig.lock;
                    // Without init params the params timestamp is 0; both timestamps seed the new
                    // SessionStats.
                    long paramsTimestamp = initParams == null ? 0L : initParams.a;
                    long sessionTimestamp = dataCollectionConfig.sessionTimestamp;
                    SessionStats sessionStats = new SessionStats(appMeasurement, sessionTimestamp, paramsTimestamp);
                    sessionStats.start();
                    appMeasurement.sessionStats = sessionStats;
                    ServiceStarter serviceStarter = new ServiceStarter(appMeasurement);
                    serviceStarter.start();
                    appMeasurement.serviceStarter = serviceStarter;
                    ConnectionManager connectionManager = new ConnectionManager(appMeasurement);
                    connectionManager.start();
                    appMeasurement.connectionManager = connectionManager;

                    // Event manager: random id
                    boolean eventManagerInitialized = eventManager.initialized;
                    AppMeasurement eventOwner = (AppMeasurement) eventManager.owner;
                    // Each initialization block below repeats this guard, and initialized is set
                    // only at the end of its block, so a second start-up throws before changing
                    // anything.
                    if (eventManagerInitialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    eventManager.assertInitialized();
                    // A zero long gets exactly one redraw; if the second draw is also zero, the
                    // fallback is logged and zero is stored as drawn.
                    Random secureRandom = new SecureRandom();
                    long nextLong = secureRandom.nextLong();
                    if (nextLong == 0L) {
                        nextLong = secureRandom.nextLong();
                        if (nextLong == 0L) {
                            AppLogger eventLogger = ((AppMeasurement) eventManager.owner).logger;
                            AppMeasurement.checkInitialized(eventLogger);
                            eventLogger.initLog.e("Utils falling back to Random for random id");
                        }
                    }
                    eventManager.randomId.set(nextLong);
                    // This shared counter is compared later with expectedComponents to detect an
                    // incomplete start-up.
                    eventOwner.initializedComponents.incrementAndGet();
                    eventManager.initialized = true;

                    // Settings store: preferences and health monitor
                    if (settingsStore.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    // Mode 0 is Context.MODE_PRIVATE.
                    settingsStore.prefs = ((AppMeasurement) settingsStore.owner).context
                            .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                    // The first-open marker is written only when it is missing. hasBeenOpened
                    // keeps the value read before the write, so it is false on the first run and
                    // true afterwards.
                    settingsStore.hasBeenOpened = settingsStore.prefs.getBoolean("has_been_opened", false);
                    if (!settingsStore.hasBeenOpened) {
                        SharedPreferences.Editor edit = settingsStore.prefs.edit();
                        edit.putBoolean("has_been_opened", true);
                        edit.apply();
                    }
                    // A negative configured window is clamped to 0, and checkArgument then rejects
                    // 0, so start-up continues only with a positive window; for example -5 becomes
                    // 0 and fails the check.
                    long monitorWindow = Math.max(0L, ((Long) Constants.HEALTH_MONITOR_WINDOW.get(null)).longValue());
                    zq_2 healthMonitor = new zq_2();
                    healthMonitor.e = settingsStore;
                    Preconditions.checkNotEmpty("health_monitor");
                    Preconditions.checkArgument(monitorWindow > 0L);
                    // Three key strings sharing the health_monitor prefix and the window are set
                    // on the zq_2 object, which keeps a back reference to the settings store in
                    // its e field.
                    healthMonitor.b = "health_monitor:start";
                    healthMonitor.c = "health_monitor:count";
                    healthMonitor.d = "health_monitor:value";
                    healthMonitor.a_3 = monitorWindow;
                    settingsStore.healthMonitor = healthMonitor;
                    ((AppMeasurement) settingsStore.owner).initializedComponents.incrementAndGet();
                    settingsStore.initialized = true;

                    // Session stats: app identity
                    SessionStats identity = appMeasurement.sessionStats;
                    if (identity.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    AppMeasurement appMeasurement3 = (AppMeasurement) identity.owner;
                    AppLogger appLogger2 = appMeasurement3.logger;
                    AppMeasurement.checkInitialized(appLogger2);
                    appLogger2.verboseLog.g("sdkVersion bundled with app, dynamiteVersion", identity.sdkVersion,
                            identity.dynamiteVersion);
                    Context context = appMeasurement3.context;
                    String packageName = context.getPackageName();
                    PackageManager packageManager = context.getPackageManager();
                    String appName = "Unknown";
                    String versionName = "Unknown";
                    // These defaults survive when PackageManager is null or the package lookup
                    // throws: "Unknown" names and Integer.MIN_VALUE as the version code.
                    int versionCode = Integer.MIN_VALUE;
                    String installerPackageName;
                    if (packageManager != null) {
                        try {
                            // Installer normalisation: an IllegalArgumentException gives
                            // "unknown", no installer gives "manual_install", one specific store
                            // package becomes the empty string, and any other installer name is
                            // kept as returned.
                            installerPackageName = packageManager.getInstallerPackageName(packageName);
                        } catch (IllegalArgumentException e3) {
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.errorLog.f(AppLogger.maskId(packageName),
                                    "Error retrieving app installer package name. appId");
                            installerPackageName = "unknown";
                        }
                        if (installerPackageName == null) {
                            installerPackageName = "manual_install";
                        } else if ("com.android.vending".equals(installerPackageName)) {
                            installerPackageName = "";
                        }
                        try {
                            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                            if (packageInfo != null) {
                                // The label replaces "Unknown" only when it is non-empty;
                                // versionName is copied as is and can be null for a package that
                                // declares none.
                                CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                                if (!TextUtils.isEmpty(applicationLabel)) {
                                    appName = applicationLabel.toString();
                                }
                                versionName = packageInfo.versionName;
                                versionCode = packageInfo.versionCode;
                            }
                        } catch (PackageManager.NameNotFoundException e2) {
                            AppMeasurement.checkInitialized(appLogger2);
                            // On NameNotFoundException the version fields keep their defaults, and
                            // appName still holds "Unknown" or the label if it was read before the
                            // throw.
                            appLogger2.errorLog.g("Error retrieving package info. appId, appName",
                                    AppLogger.maskId(packageName), appName);
                        }
                    } else {
                        AppMeasurement.checkInitialized(appLogger2);
                        installerPackageName = "unknown";
                        appLogger2.errorLog.f(AppLogger.maskId(packageName),
                                "PackageManager is null, app identity information might be inaccurate. appId");
                    }
                    identity.appId = packageName;
                    identity.installerPackage = installerPackageName;
                    identity.appVersion = versionName;
                    identity.appVersionCode = versionCode;
                    identity.appName = appName;
                    // The install timestamp is set to 0 here, whatever the package data says.
                    identity.installTimestamp = 0L;
                    // The state only chooses a log message. States 2 and 5 and any unlisted value
                    // fall to default, which logs both a disabled message and an invalid-state
                    // warning.
                    int measurementState = appMeasurement3.getMeasurementState();
                    switch (measurementState) {
                        case 0:
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.verboseLog.e("App measurement collection enabled");
                            break;
                        case 1:
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.startupLog.e("App measurement deactivated via the manifest");
                            break;
                        case 3:
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.startupLog.e("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                            break;
                        case 4:
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.startupLog.e("App measurement disabled via the manifest");
                            break;
                        case 6:
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.deprecationLog.e("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                            break;
                        case 7:
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.startupLog.e("App measurement disabled via the global data collection setting");
                            break;
                        case 8:
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.startupLog.e("App measurement disabled due to denied storage consent");
                            break;
                        default:
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.startupLog.e("App measurement disabled");
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.warningLog.e("Invalid scion state in identity");
                            break;
                    }
                    // googleAppId starts as "" so that a failed fetch or an empty result leaves ""
                    // rather than null; the enabled message is logged only for state 0.
                    identity.googleAppId = "";
                    try {
                        String googleAppId = GoogleAppIdHelper.fetch(context, appMeasurement3.googleAppIdKey);
                        identity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                        if (measurementState == 0) {
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.verboseLog.g("App measurement enabled for app package, google app id",
                                    identity.appId, identity.googleAppId);
                        }
                    } catch (IllegalStateException e4) {
                        AppMeasurement.checkInitialized(appLogger2);
                        appLogger2.errorLog.g("Fetching Google App Id failed with exception. appId",
                                AppLogger.maskId(packageName), e4);
                    }
                    // Safelisted events come from a string-array resource whose id is stored under
                    // this metadata key; a null bundle, a missing key or a missing resource each
                    // leave the list null.
                    identity.safelistedEvents = null;
                    MetadataProvider ownerMetadata = appMeasurement3.metadata;
                    AppMeasurement appMeasurement4 = (AppMeasurement) ownerMetadata.owner;
                    Preconditions.checkNotEmpty("analytics.safelisted_events");
                    BaseBundle metadataBundle = ownerMetadata.getMetadataBundle();
                    Integer resourceId;
                    if (metadataBundle == null) {
                        AppLogger metadataLogger = appMeasurement4.logger;
                        AppMeasurement.checkInitialized(metadataLogger);
                        metadataLogger.errorLog.e("Failed to load metadata: Metadata bundle is null");
                        resourceId = null;
                    } else if (metadataBundle.containsKey("analytics.safelisted_events")) {
                        // A present key always yields a non-null id; if no such resource exists,
                        // getStringArray's NotFoundException is caught below and the list becomes
                        // null.
                        resourceId = metadataBundle.getInt("analytics.safelisted_events");
                    } else {
                        resourceId = null;
                    }
                    List list = null;
                    if (resourceId != null) {
                        try {
                            String[] stringArray = appMeasurement4.context.getResources().getStringArray(resourceId);
                            if (stringArray != null) {
                                list = Arrays.asList(stringArray);
                            }
                        } catch (Resources.NotFoundException e5) {
                            AppLogger metadataLogger = appMeasurement4.logger;
                            AppMeasurement.checkInitialized(metadataLogger);
                            metadataLogger.errorLog.f(e5, "Failed to load string array from metadata: resource not found");
                            list = null;
                        }
                    }
                    // The list is kept only when it is absent or every entry is a valid event name
                    boolean keepSafelist = true;
                    // An empty list is dropped, leaving safelistedEvents null, and in a non-empty
                    // list one name rejected by isValidName drops the whole list. Example: with
                    // two names where the second is rejected, the loop stops there and no partial
                    // list is kept.
                    if (list != null) {
                        if (list.isEmpty()) {
                            AppMeasurement.checkInitialized(appLogger2);
                            appLogger2.deprecationLog.e("Safelisted event list is empty. Ignoring");
                            keepSafelist = false;
                        } else {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                String eventName = (String) it.next();
                                EventManager eventManager2 = appMeasurement3.eventManager;
                                AppMeasurement.checkStarted(eventManager2);
                                if (!eventManager2.isValidName("safelisted event", eventName)) {
                                    keepSafelist = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (keepSafelist) {
                        identity.safelistedEvents = list;
                    }
                    // The instant-app flag is 1 or 0; with no PackageManager it is set to 0
                    // without checking.
                    if (packageManager != null) {
                        identity.instantAppFlag = MediaUtils.isInstantApp2(context) ? 1 : 0;
                    } else {
                        identity.instantAppFlag = 0;
                    }
                    ((AppMeasurement) identity.owner).initializedComponents.incrementAndGet();
                    identity.initialized = true;

                    // Scheduler service
                    SchedulerService schedulerService = new SchedulerService(appMeasurement);
                    schedulerService.start();
                    appMeasurement.schedulerService = schedulerService;
                    if (schedulerService.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    // The system service is looked up by the "jobscheduler" name, which is
                    // Context.JOB_SCHEDULER_SERVICE, and cast directly to JobScheduler.
                    schedulerService.jobScheduler = (JobScheduler) ((AppMeasurement) schedulerService.owner).context
                            .getSystemService("jobscheduler");
                    ((AppMeasurement) schedulerService.owner).initializedComponents.incrementAndGet();
                    schedulerService.initialized = true;

                    // The log channels are copied into locals once here; each use below is still
                    // preceded by checkInitialized on the logger.
                    AppMeasurement.checkInitialized(appLogger);
                    fs_2 infoLog = appLogger.infoLog;
                    fs_2 startupLog = appLogger.startupLog;
                    fs_2 verboseLog = appLogger.verboseLog;
                    fs_2 errorLog = appLogger.errorLog;
                    metadataProvider.checkVersion();
                    startupLog.f(133005L, "App measurement initialized, version");
                    AppMeasurement.checkInitialized(appLogger);
                    startupLog.e("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String debugAppId = sessionStats.getDebugAppId();
                    // When this app is the debug app, the disable command is logged; otherwise the
                    // enable command is logged with the current debug app value, and
                    // String.valueOf turns a null value into "null".
                    if (eventManager.isDebugAppId(debugAppId, metadataProvider.debugAppPackage)) {
                        AppMeasurement.checkInitialized(appLogger);
                        startupLog.e("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        AppMeasurement.checkInitialized(appLogger);
                        startupLog.e("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                .concat(String.valueOf(debugAppId)));
                    }
                    AppMeasurement.checkInitialized(appLogger);
                    infoLog.e("Debug-level message logging enabled");
                    int expectedComponents = appMeasurement.expectedComponents;
                    AtomicInteger initializedComponents = appMeasurement.initializedComponents;
                    // A mismatch is only logged; start-up continues and ready is still set on the
                    // next line.
                    if (expectedComponents != initializedComponents.get()) {
                        AppMeasurement.checkInitialized(appLogger);
                        errorLog.g("Not all components initialized", appMeasurement.expectedComponents,
                                initializedComponents.get());
                    }
                    appMeasurement.ready = true;
                    // Captured here and persisted later as the first-open time when none is
                    // stored, and again after a GMP app id change.
                    long j4 = appMeasurement.firstOpenTimestamp;
                    ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                    MeasurementService measurementService = appMeasurement.measurementService;
                    ServiceChecker serviceChecker3 = appMeasurement.checker;
                    AppMeasurement.checkInitialized(serviceChecker3);
                    serviceChecker3.assertInitialized();
                    AppMeasurement.checkPresent(appMeasurement.schedulerService);
                    int schedulerState = appMeasurement.schedulerService.getState();
                    u8_2.a();
                    boolean triggersEnabled = metadataProvider.isFeatureEnabled(null, Constants.FEATURE_FLAG);
                    // Receiver registration: scheduler state 2 registers the receiver and also
                    // schedules a delayed retry, while trigger status 1 with the feature flag on
                    // registers it without a retry. Example: state 0 with status 1 registers only;
                    // state 2 registers and schedules whatever the flag says.
                    boolean scheduleRetry = schedulerState == 2;
                    boolean registerReceiver = scheduleRetry;
                    if (triggersEnabled) {
                        eventManager.assertInitialized();
                        if (eventManager.getTriggerStatus() == 1L) {
                            registerReceiver = true;
                        }
                    }
                    if (registerReceiver) {
                        eventManager.assertInitialized();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                        ActionReceiver actionReceiver = new ActionReceiver(eventOwner, 20, false);
                        ReceiverRegistrar.register(eventOwner.context, actionReceiver, intentFilter, 2);
                        AppLogger eventLogger = eventOwner.logger;
                        AppMeasurement.checkInitialized(eventLogger);
                        eventLogger.infoLog.e("Registered app receiver");
                        if (scheduleRetry) {
                            AppMeasurement.checkPresent(appMeasurement.schedulerService);
                            appMeasurement.schedulerService.scheduleDelayed((Long) Constants.TRIGGER_RETRY_FLAG.get(null));
                        }
                    }

                    // Default consent
                    AppInstanceIdStore appInstanceIdStore = settingsStore.appInstanceId;
                    // Manifest storage flags are applied at precedence -10 only if at least one of
                    // the two is set and -10 outranks the stored consent_source, which reads as
                    // 100 when none is stored.
                    ConsentSettings consentSettings = settingsStore.getConsentSettings();
                    int i2 = consentSettings.precedence;
                    ConsentStatus consentStatus2 = metadataProvider.getConsentFlag("google_analytics_default_allow_ad_storage", false);
                    ConsentStatus consentStatus3 = metadataProvider.getConsentFlag("google_analytics_default_allow_analytics_storage", false);
                    ConsentSettings consentSettings2;
                    if ((consentStatus2 != consentStatus || consentStatus3 != consentStatus)
                            && ConsentSettings.hasHigherPrecedence(-10, settingsStore.getPreferences().getInt("consent_source", 100))) {
                        EnumMap<ConsentType, ConsentStatus> enumMap = new EnumMap<>(ConsentType.class);
                        enumMap.put(ConsentType.AD_STORAGE, consentStatus2);
                        enumMap.put(consentType, consentStatus3);
                        consentSettings2 = new ConsentSettings(enumMap, -10);
                    } else {
                        // Otherwise, for an app with a GMP app id whose current precedence is 0,
                        // 10, 30 or 40, a ConsentSettings built from -10 alone is set with false
                        // as the second argument.
                        if (!TextUtils.isEmpty(appMeasurement.getAppIdentity().getGmpAppId())
                                && (i2 == 0 || i2 == 30 || i2 == 10 || i2 == 40)) {
                            AppMeasurement.checkActive(measurementService);
                            measurementService.setConsent(new ConsentSettings(-10), false);
                        }
                        consentSettings2 = null;
                    }
                    // The chosen settings, whether new or the current ones, become the default
                    // consent in both cases.
                    if (consentSettings2 != null) {
                        AppMeasurement.checkActive(measurementService);
                        measurementService.setConsent(consentSettings2, true);
                    } else {
                        consentSettings2 = consentSettings;
                    }
                    AppMeasurement.checkActive(measurementService);
                    AppMeasurement appMeasurement7 = (AppMeasurement) measurementService.b;
                    measurementService.setDefaultConsent(consentSettings2);
                    settingsStore.assertInitialized();
                    // DMA consent is chosen in order: a set ad-user-data flag that outranks the
                    // stored precedence is applied; else an app with a GMP id and precedence 0 or
                    // 30 gets an entry with no values at -10; else an app without a GMP id uses
                    // the init params bundle at precedence 30 when any parsed value is set.
                    int i3 = DmaConsentSettings.parse(settingsStore.getPreferences().getString("dma_consent_settings", null)).precedence;
                    ConsentStatus consentFlag = metadataProvider.getConsentFlag("google_analytics_default_allow_ad_personalization_signals", true);
                    // The ad personalization flag is only logged here; no consent setting in this
                    // method is changed from it.
                    if (consentFlag != consentStatus) {
                        AppMeasurement.checkInitialized(appLogger);
                        verboseLog.f(consentFlag, "Default ad personalization consent from Manifest");
                    }
                    ConsentStatus consentFlag2 = metadataProvider.getConsentFlag("google_analytics_default_allow_ad_user_data", true);
                    if (consentFlag2 != consentStatus && ConsentSettings.hasHigherPrecedence(-10, i3)) {
                        AppMeasurement.checkActive(measurementService);
                        EnumMap<ConsentType, ConsentStatus> enumMap2 = new EnumMap<>(ConsentType.class);
                        enumMap2.put(ConsentType.AD_USER_DATA, consentFlag2);
                        measurementService.setDmaConsent(new DmaConsentSettings(enumMap2, -10, (Boolean) null, (String) null), true);
                    } else if (!TextUtils.isEmpty(appMeasurement.getAppIdentity().getGmpAppId()) && (i3 == 0 || i3 == 30)) {
                        AppMeasurement.checkActive(measurementService);
                        measurementService.setDmaConsent(new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
                    } else if (TextUtils.isEmpty(appMeasurement.getAppIdentity().getGmpAppId()) && initParams != null) {
                        Bundle consentBundle = initParams.d;
                        if (consentBundle != null && ConsentSettings.hasHigherPrecedence(30, i3)) {
                            DmaConsentSettings fromBundle = DmaConsentSettings.fromBundle(30, consentBundle);
                            Iterator it2 = fromBundle.consentMap.values().iterator();
                            // setDmaConsent is called at most once, because the loop breaks at the
                            // first value that differs from UNINITIALIZED.
                            while (it2.hasNext()) {
                                if ((ConsentStatus) it2.next() != consentStatus) {
                                    AppMeasurement.checkActive(measurementService);
                                    measurementService.setDmaConsent(fromBundle, true);
                                    break;
                                }
                            }
                        }
                    }
                    Boolean booleanFlagOrNull = metadataProvider.getBooleanFlagOrNull("google_analytics_tcf_data_enabled");
                    // TCF listening is on by default: a missing flag counts as enabled, and only
                    // an explicit false skips it.
                    if (booleanFlagOrNull == null || booleanFlagOrNull.booleanValue()) {
                        AppMeasurement.checkInitialized(appLogger);
                        infoLog.e("TCF client enabled.");
                        AppMeasurement.checkActive(measurementService);
                        measurementService.assertInitialized();
                        AppLogger serviceLogger = appMeasurement7.logger;
                        AppMeasurement.checkInitialized(serviceLogger);
                        serviceLogger.infoLog.e("Register tcfPrefChangeListener.");
                        // The two listeners are created once and then reused, while registration
                        // on the shared preferences runs each time this block runs.
                        if (measurementService.preferenceListener == null) {
                            measurementService.configListener = new ConfigChangeListener(measurementService, appMeasurement7, 2);
                            measurementService.preferenceListener = new PreferenceListener(measurementService);
                        }
                        SettingsStore settings = appMeasurement7.settings;
                        AppMeasurement.checkStarted(settings);
                        settings.getSharedPreferences().registerOnSharedPreferenceChangeListener(measurementService.preferenceListener);
                        AppMeasurement.checkActive(measurementService);
                        measurementService.startListening();
                    }
                    TimedTrace timedTrace = settingsStore.firstOpenTrace;
                    // A stored 0 is treated as never persisted, so the first-open time is written
                    // only in that case.
                    if (timedTrace.loadStored() == 0L) {
                        AppMeasurement.checkInitialized(appLogger);
                        verboseLog.f(j4, "Persisting first open");
                        timedTrace.saveStored(j4);
                    }
                    AppMeasurement.checkActive(measurementService);
                    DelegatingHandler delegatingHandler = measurementService.handler;
                    // The deferred client id is reset only when a timestamp is stored and a
                    // refresh is due.
                    if (delegatingHandler.hasStoredTimestamp() && delegatingHandler.isRefreshDue()) {
                        SettingsStore settings2 = ((AppMeasurement) delegatingHandler.target).settings;
                        AppMeasurement.checkStarted(settings2);
                        settings2.deferredClientId.reset(null);
                    }
                    // When isCollectionDisabled() and canUpload() are both true, missing
                    // permissions and unregistered components are logged, ending with the
                    // uploading-not-possible error; when canUpload() is false, nothing is logged
                    // here.
                    if (appMeasurement.isCollectionDisabled()) {
                        if (appMeasurement.canUpload()) {
                            if (!eventManager.hasPermission("android.permission.INTERNET")) {
                                AppMeasurement.checkInitialized(appLogger);
                                errorLog.e("App is missing INTERNET permission");
                            }
                            if (!eventManager.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                AppMeasurement.checkInitialized(appLogger);
                                errorLog.e("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context2 = appMeasurement.context;
                            // Receiver and service registration are checked only when
                            // DeviceStatus.isSafe() and isTrusted() both return false.
                            if (!DeviceStatus.forContext(context2).isSafe() && !metadataProvider.isTrusted()) {
                                if (!EventManager.isReceiverRegistered(context2)) {
                                    AppMeasurement.checkInitialized(appLogger);
                                    errorLog.e("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!EventManager.isServiceRegistered(context2)) {
                                    AppMeasurement.checkInitialized(appLogger);
                                    errorLog.e("AppMeasurementService not registered/enabled");
                                }
                            }
                            AppMeasurement.checkInitialized(appLogger);
                            errorLog.e("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // On a GMP app id change, meaning both the current id and the stored
                        // gmp_app_id are non-empty and differ, preferences are wiped except
                        // measurement_enabled, event state is reset, the connection is cycled and
                        // first open is persisted again. The current id is then stored so the next
                        // start compares against it.
                        if (!TextUtils.isEmpty(appMeasurement.getAppIdentity().getGmpAppId())) {
                            String gmpAppId = appMeasurement.getAppIdentity().getGmpAppId();
                            settingsStore.assertInitialized();
                            String string = settingsStore.getPreferences().getString("gmp_app_id", null);
                            boolean isEmpty = TextUtils.isEmpty(gmpAppId);
                            boolean isEmpty2 = TextUtils.isEmpty(string);
                            if (!isEmpty && !isEmpty2) {
                                Preconditions.checkNotNull(gmpAppId);
                                if (!gmpAppId.equals(string)) {
                                    AppMeasurement.checkInitialized(appLogger);
                                    startupLog.e("Rechecking which service to use due to a GMP App Id change");
                                    settingsStore.assertInitialized();
                                    settingsStore.assertInitialized();
                                    Boolean measurementEnabled;
                                    // measurement_enabled is read before the wipe and written back
                                    // after it, so an explicit value survives the clear; if it was
                                    // absent, it stays absent.
                                    if (settingsStore.getPreferences().contains("measurement_enabled")) {
                                        measurementEnabled = settingsStore.getPreferences().getBoolean("measurement_enabled", true);
                                    } else {
                                        measurementEnabled = null;
                                    }
                                    SharedPreferences.Editor edit = settingsStore.getPreferences().edit();
                                    edit.clear();
                                    edit.apply();
                                    if (measurementEnabled != null) {
                                        settingsStore.assertInitialized();
                                        SharedPreferences.Editor edit1 = settingsStore.getPreferences().edit();
                                        edit1.putBoolean("measurement_enabled", measurementEnabled);
                                        edit1.apply();
                                    }
                                    appMeasurement.getEventManager().resetState();
                                    appMeasurement.connectionManager.disconnect();
                                    appMeasurement.connectionManager.connect();
                                    timedTrace.saveStored(j4);
                                    appInstanceIdStore.reset(null);
                                }
                            }
                            String gmpAppId2 = appMeasurement.getAppIdentity().getGmpAppId();
                            settingsStore.assertInitialized();
                            SharedPreferences.Editor edit2 = settingsStore.getPreferences().edit();
                            edit2.putString("gmp_app_id", gmpAppId2);
                            edit2.apply();
                        }
                        // Without analytics storage consent, the app instance id is reset before
                        // being read into instanceIdRef.
                        if (!settingsStore.getConsentSettings().isGranted(consentType)) {
                            appInstanceIdStore.reset(null);
                        }
                        AppMeasurement.checkActive(measurementService);
                        String instanceId = appInstanceIdStore.get();
                        measurementService.instanceIdRef.set(instanceId);
                        // Probes for the remote config class; when it cannot be loaded but a
                        // remote config id is stored, the id is cleared and the event is logged.
                        try {
                            eventOwner.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e6) {
                            AppInstanceIdStore appInstanceIdStore2 = settingsStore.remoteConfigId;
                            if (!TextUtils.isEmpty(appInstanceIdStore2.get())) {
                                AppMeasurement.checkInitialized(appLogger);
                                appLogger.initLog.e("Remote config removed with active feature rollouts");
                                appInstanceIdStore2.reset(null);
                            }
                        }
                        if (!TextUtils.isEmpty(appMeasurement.getAppIdentity().getGmpAppId())) {
                            boolean canUpload = appMeasurement.canUpload();
                            SharedPreferences sharedPreferences = settingsStore.prefs;
                            // deferred_analytics_collection is written here only when it is
                            // absent, or prefs is null, and debug mode is off; it is set to the
                            // opposite of canUpload.
                            if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection"))
                                    && !metadataProvider.isDebugMode()) {
                                settingsStore.setDeferred(!canUpload);
                            }
                            if (canUpload) {
                                AppMeasurement.checkActive(measurementService);
                                measurementService.startUpload();
                            }
                            ServiceManager serviceManager = appMeasurement.serviceManager;
                            AppMeasurement.checkActive(serviceManager);
                            // Drains the service manager's handler before the connection manager
                            // gets a fresh empty AtomicReference and the client id loaded from
                            // storage.
                            serviceManager.handler.drain();
                            appMeasurement.getConnectionManager().setPending(new AtomicReference<>());
                            appMeasurement.getConnectionManager().setClientId(settingsStore.clientIdSource.load());
                        }
                    }
                    u8_2.a();
                    if (metadataProvider.isFeatureEnabled(null, Constants.FEATURE_FLAG)) {
                        eventManager.assertInitialized();
                        if (eventManager.getTriggerStatus() == 1L) {
                            // Delay is the configured seconds times 1000, plus jitter of 0 to 4999
                            // ms, minus the time since boot, floored at 500 ms. Example: 60
                            // configured seconds, 1000 jitter and 30000 ms since boot give 31000
                            // ms, while 90000 ms since boot gives the 500 floor. Only delays above
                            // 500 are logged.
                            long intValue = ((Integer) Constants.TRIGGER_FETCH_DELAY.get(null)).intValue();
                            int jitter = new Random().nextInt(5000);
                            long max = Math.max(500L, intValue * 1000L + jitter - SystemClock.elapsedRealtime());
                            if (max > 500L) {
                                AppMeasurement.checkInitialized(appLogger);
                                verboseLog.f(max, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                            }
                            AppMeasurement.checkActive(measurementService);
                            measurementService.assertInitialized();
                            // The trigger listener is created once, with argument 0, and is
                            // rescheduled with the computed delay on each pass.
                            if (measurementService.triggerListener == null) {
                                measurementService.triggerListener = new ConfigChangeListener(measurementService, appMeasurement7, 0);
                            }
                            measurementService.triggerListener.schedule(max);
                        }
                    }
                    // Reached at the end of every start-up that gets past the checks above.
                    settingsStore.startupReporter.report(true);
                    return;
                }
            case 9:
                {
                    // Answers a session-id request. With analytics storage consent granted and a
                    // stored, unexpired session timestamp, that timestamp is delivered through the
                    // event manager; otherwise the callback receives null directly.
                    m0_2 sessionIdCallback = (m0_2) value;
                    MeasurementService measurementService4 = (MeasurementService) target;
                    AppMeasurement appMeasurement9 = (AppMeasurement) measurementService4.b;
                    ServiceManager serviceManager = appMeasurement9.serviceManager;
                    AppMeasurement.checkActive(serviceManager);
                    AppMeasurement managerOwner = (AppMeasurement) serviceManager.owner;
                    SettingsStore settingsStore2 = managerOwner.settings;
                    AppMeasurement.checkStarted(settingsStore2);
                    Long sessionId;
                    if (!settingsStore2.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AppLogger managerLogger = managerOwner.logger;
                        AppMeasurement.checkInitialized(managerLogger);
                        managerLogger.deprecationLog.e("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        AppMeasurement.checkStarted(settingsStore2);
                        TimedTrace lastSessionTimestamp = settingsStore2.lastSessionTimestamp;
                        // A stored 0 counts as no session even when the session is not expired.
                        if (!settingsStore2.isSessionExpired(System.currentTimeMillis()) && lastSessionTimestamp.loadStored() != 0L) {
                            sessionId = lastSessionTimestamp.loadStored();
                        } else {
                            sessionId = null;
                        }
                    }
                    if (sessionId != null) {
                        EventManager eventManager4 = appMeasurement9.eventManager;
                        AppMeasurement.checkStarted(eventManager4);
                        eventManager4.deliverSessionId(sessionIdCallback, sessionId);
                    } else {
                        try {
                            // The null answer can throw RemoteException, which is logged and not
                            // rethrown.
                            sessionIdCallback.S4(null);
                        } catch (RemoteException e7) {
                            AppLogger appLogger5 = appMeasurement9.logger;
                            AppMeasurement.checkInitialized(appLogger5);
                            appLogger5.errorLog.f(e7, "getSessionId failed with exception");
                        }
                    }
                    return;
                }
            case 10:
                {
                    // Applies a DMA consent update only when its precedence outranks the stored
                    // one; otherwise it logs the proposed precedence and stores nothing.
                    MeasurementService measurementService5 = (MeasurementService) target;
                    AppMeasurement appMeasurement11 = (AppMeasurement) measurementService5.b;
                    SettingsStore settingsStore3 = appMeasurement11.settings;
                    AppLogger appLogger6 = appMeasurement11.logger;
                    AppMeasurement.checkStarted(settingsStore3);
                    settingsStore3.assertInitialized();
                    settingsStore3.assertInitialized();
                    DmaConsentSettings parse = DmaConsentSettings.parse(settingsStore3.getPreferences().getString("dma_consent_settings", null));
                    DmaConsentSettings dmaConsentSettings = (DmaConsentSettings) value;
                    int i4 = dmaConsentSettings.precedence;
                    if (ConsentSettings.hasHigherPrecedence(i4, parse.precedence)) {
                        SharedPreferences.Editor edit3 = settingsStore3.getPreferences().edit();
                        // The new settings string is saved before any service work, so later reads
                        // see it even when no sync runs.
                        edit3.putString("dma_consent_settings", dmaConsentSettings.settingsString);
                        edit3.apply();
                        AppMeasurement.checkInitialized(appLogger6);
                        appLogger6.verboseLog.f(dmaConsentSettings, "Setting DMA consent(FE)");
                        AppMeasurement appMeasurement12 = (AppMeasurement) measurementService5.b;
                        // With the service ready, a ConsentUploadTask runs on the connection;
                        // otherwise a ConsentSyncTask carrying a freshly built event record runs,
                        // and only when shouldSync() is true.
                        if (appMeasurement12.getConnectionManager().isServiceReady()) {
                            ConnectionManager connectionManager1 = appMeasurement12.getConnectionManager();
                            connectionManager1.assertInitialized();
                            connectionManager1.prepare();
                            connectionManager1.runOnConnection(new ConsentUploadTask(connectionManager1, 1));
                        } else {
                            ConnectionManager connectionManager2 = appMeasurement12.getConnectionManager();
                            connectionManager2.assertInitialized();
                            connectionManager2.prepare();
                            if (connectionManager2.shouldSync()) {
                                EventRecord eventRecord = connectionManager2.buildEventRecord(false);
                                connectionManager2.runOnConnection(new ConsentSyncTask(connectionManager2, eventRecord, 1));
                            }
                        }
                    } else {
                        AppMeasurement.checkInitialized(appLogger6);
                        appLogger6.startupLog.f(i4, "Lower precedence consent source ignored, proposed source");
                    }
                    return;
                }
            // Kinds 11 to 18, except 12, delegate to the helpers above, which cast target and
            // value the same way their constructors stored them.
            case 11:
                sendCurrentScreen();
                return;
            // Passes the disconnected component name in value to the holder's connection manager.
            case 12:
                ((ServiceConnectionHolder) target).connectionManager.onServiceDisconnected((ComponentName) value);
                return;
            case 13:
                onServiceConnected();
                return;
            case 14:
                queuePendingTask();
                return;
            case 15:
                runDeferredWork();
                return;
            case 16:
                loadAd();
                return;
            case 17:
                dispatchToSessionStore();
                return;
            case 18:
                scheduleWork();
                return;
            default:
                {
                    // Binds the messenger client in value to the binder in target under the
                    // client's lock. A null binder, or a RemoteException from the BinderClient
                    // constructor, fails the client; on success the state becomes 2 and a
                    // MessengerRunnable with 0 is executed on the holder's executor.
                    MessengerClient messengerClient = (MessengerClient) value;
                    IBinder iBinder = (IBinder) target;
                    synchronized (messengerClient) {
                        if (iBinder == null) {
                            messengerClient.fail("Null service connection");
                        } else {
                            try {
                                messengerClient.binderClient = new BinderClient(iBinder);
                            } catch (RemoteException e11) {
                                messengerClient.fail(e11.getMessage());
                                // Returning here skips the state change, so a failed client does
                                // not reach state 2 on this path.
                                return;
                            }
                            messengerClient.state = 2;
                            ((ScheduledExecutorService) messengerClient.holder.executor)
                                    .execute(new MessengerRunnable(messengerClient, 0));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public String toString() {
        // Only kind 6 has its own description: while a task runs, that task is shown; otherwise
        // the state is mapped 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING and any other value to
        // "null".
        switch (this.kind) {
            case 6:
                {
                    // Read once so the null check and the printed object are the same reference,
                    // even if the worker clears value in between.
                    Runnable runnable = (Runnable) value;
                    if (runnable != null) {
                        return "SequentialExecutorWorker{running=" + runnable + "}";
                    }
                    StringBuilder append = new StringBuilder("SequentialExecutorWorker{state=");
                    int i = ((SerialExecutor) target).state;
                    append.append(i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                    append.append("}");
                    return append.toString();
                }
            default:
                // Every other kind uses Object.toString, the class name and hash code.
                return super.toString();
        }
    }

    /**
     * Takes value before target; the boolean is not stored and has no effect on the task.
     */
    public TaskRunnable2(int kind, Object value, boolean unused, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * Builds a kind 7 task; the third argument is not stored, so run() reads only the first
     * request's fields.
     */
    public TaskRunnable2(pa_2 referrerRequest, c0_2 referrerClient, pa_2 unusedRequest) {
        this.kind = 7;
        this.value = referrerClient;
        this.target = referrerRequest;
    }

    /**
     * Builds a kind 14 task; the TaskPoster is not stored, and run() adds the runnable to the
     * event store's pending list.
     */
    public TaskRunnable2(TaskPoster taskPoster, EventStore eventStore, Runnable runnable) {
        this.kind = 14;
        this.value = eventStore;
        this.target = runnable;
    }

    /**
     * Builds a kind 9 task that answers the callback with the current session id or null.
     */
    public TaskRunnable2(MeasurementService measurementService, m0_2 sessionIdCallback) {
        this.kind = 9;
        this.value = sessionIdCallback;
        this.target = measurementService;
    }

    /**
     * Builds a kind 11 task; a null screenInfo is allowed and sends a null screen.
     */
    public TaskRunnable2(ConnectionManager connectionManager, ScreenInfo screenInfo) {
        this.kind = 11;
        this.value = screenInfo;
        this.target = connectionManager;
    }

    /**
     * Builds a kind 15 task that holds the context only weakly, so a queued task does not keep the
     * context from being collected.
     */
    public TaskRunnable2(DeferredWork deferredWork, Context context) {
        this.kind = 15;
        this.target = deferredWork;
        this.value = new WeakReference<>(context);
    }

    /**
     * Builds a kind 6 worker; value starts null, and drainQueue sets it to each task while that
     * task runs.
     */
    public TaskRunnable2(SerialExecutor serialExecutor) {
        this.kind = 6;
        this.target = serialExecutor;
    }
}
