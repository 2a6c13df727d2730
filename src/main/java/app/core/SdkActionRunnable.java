/*
 * Runs one of four SDK control actions on a DaoHolderN, chosen by the integer passed at
 * construction. Action 0 tears the SDK down: it unregisters network, broadcast and lifecycle
 * listeners, marks the state DISABLED, wipes several database tables and caches, and disposes
 * every held subscription. Action 1 turns off a feature controller, and action 2 refreshes session
 * syncing. Any other id reads the config and the current state, then either syncs attributes or
 * resets the sync timer, and always hands a follow-up task to a background executor.
 */
package app.core;

import android.app.Application;
import android.net.ConnectivityManager;

import app.belmetor.common.ArticleEventBase;
import broadcast.Registry;
import app.bundler.SdkCore;
import common.SdkFlags;
import app.apm.network.AppHelper;
import config.ConfigHolder;
import config.SdkSettings;
import coreevents.LogEvent;
import db.DatabaseTables;
import db.DatabaseWrapper;
import dbmanager.DatabaseManager;
import app.session.MultiDelegate;
import app.di5.AppDependencies;
import androidx.media3.exoplayer.util.EventLogger;
import executors.BackgroundExecutor;
import features.FeatureController;
import app.handlers.MultiRouteHub;
import app.lifecycle5.ActivityTracker;
import lifecycle.LifecycleCallback;
import listeners.ListenerRegistry;
import log.LuciqUtils;
import model.FeatureSettings;
import network.NetworkMonitor;
import kotlinx.coroutines.DisposableHandle;
import app.media2.DispatchReceiver;
import refs.Ref;
import reports.ReportsDatabase;
import sdkconfig.Config;
import app.di3.ServiceLocator;
import sessions.Tenant;
import app.util2.CursorUtil;
import sync.Mode;
import sync.Tracker;
import util.AppUtils;
import wrappers.Wrapper;

import java.util.Iterator;
import java.util.List;

public final class SdkActionRunnable implements Runnable {
    /**
     * Selects the switch branch in run; 0, 1 and 2 have fixed meanings and every other value falls
     * through to default.
     */
    public final int actionId;
    /**
     * Supplies the context, the application, the state setters and the disposables that each
     * branch acts on.
     */
    public final DaoHolderN owner;

    public SdkActionRunnable(DaoHolderN manager, int j) {
        this.actionId = j;
        this.owner = manager;
    }

    @Override
    public final void run() {
        int id = this.actionId;
        DaoHolderN controller = this.owner;
        switch (id) {
            case 0: {
                // The network callback is unregistered only when a context exists and
                // NetworkMonitor reports it registered; clearing the flag afterwards stops a
                // second stop from unregistering it again.
                if (controller.getContext() != null) {
                    if (NetworkMonitor.registered) {
                        ConnectivityManager connectivityManager = NetworkMonitor.connectivityManager;
                        if (connectivityManager != null) {
                            connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) NetworkMonitor.networkCallbackLazy.getValue());
                            NetworkMonitor.registered = false;
                        }
                    }
                } else {
                    ConnectivityManager connectivityManager2 = NetworkMonitor.connectivityManager;
                }
                LuciqUtils.logDebug("BELMETOR-Core", "Stopping Belmetor SDK functionality");
                ConfigHolder.get();
                // Settings and both state enums are switched off before any teardown, so code that
                // reads them sees the SDK as off while cleanup is still running.
                SdkSettings.getInstance().enabled = false;
                controller.setState(SdkState2.DISABLED);
                controller.setEnabledState(EnabledState.DISABLED);
                MultiRouteHub.getInstance().stopProfiler();
                // Unregistering the broadcast receiver needs a context; without one the receiver
                // is left registered.
                if (controller.getContext() != null) {
                    Registry.get(controller.getContext()).unregister((DispatchReceiver) controller.receiver);
                }
                ListenerRegistry.INSTANCE.removeListener(Ref.INSTANCE);
                ai.belmetor.library.core.plugin.f_2.i();
                ServiceHolder.getInstance().stop();
                EventLogger eventLogger = EventLogger.INSTANCE;
                EventLogger.log(new LogEvent());
                ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                Application application = controller.application;
                LuciqUtils.logDebug("BELMETOR-Core", "Unregistering activity lifecycle listener");
                // The one callback object is removed both as an activity lifecycle callback and as
                // a component callback, and only then is the tracker marked unregistered.
                LifecycleCallback lifecycleCallback = activityTracker.callback;
                application.unregisterActivityLifecycleCallbacks(lifecycleCallback);
                application.unregisterComponentCallbacks(lifecycleCallback);
                activityTracker.registered = false;
                DaoHolderN.resetState();
                AppHelper appHelper = ServiceLocator.appHelper;
                // Storage is wiped only when an app context exists: three tables by raw DELETE,
                // then every name in DatabaseTables.tableNames, then four report tables.
                if (AppContextHolder.getContext() != null) {
                    // Locking on DatabaseManager.class keeps these raw deletes from interleaving
                    // with other code synchronized on the same class.
                    synchronized (DatabaseManager.class) {
                        DatabaseWrapper database = DatabaseManager.getInstance().openDatabase();
                        database.execSQL("DELETE FROM attachments");
                        database.execSQL("DELETE FROM crashes_table");
                        database.execSQL("DELETE FROM experiments_table");
                    }
                    List tableNames = DatabaseTables.tableNames;
                    DatabaseWrapper defaultDatabase = DatabaseWrapper.getInstance();
                    Iterator iterator = DatabaseTables.tableNames.iterator();
                    while (iterator.hasNext()) {
                        defaultDatabase.delete((String) iterator.next(), null, null);
                    }
                    ReportsDatabase reportsDatabase = ReportsDatabase.getInstance();
                    reportsDatabase.delete("bugs_table", null, null);
                    reportsDatabase.delete("fatal_hangs_table", null, null);
                    reportsDatabase.delete("terminations_table", null, null);
                    reportsDatabase.delete("session_replay_metadata", null, null);
                }
                CursorUtil.clearCaches();
                CursorUtil.clearState("non_fatal_state");
                CursorUtil.clearStates();
                // Each disposable is disposed only if present and then set to null, so running
                // this branch again finds nothing left to dispose.
                DisposableHandle playerDisposable = AppUtils.playerConfig;
                if (playerDisposable != null) {
                    playerDisposable.dispose();
                }
                AppUtils.playerConfig = null;
                io.talbelia.disposables.b_2 replayDisposable = (io.talbelia.disposables.b_2) controller.replayDisposable;
                if (replayDisposable != null) {
                    replayDisposable.dispose();
                    controller.replayDisposable = null;
                }
                DisposableHandle subscriptionDisposable = (DisposableHandle) controller.subscriptionDisposable;
                if (subscriptionDisposable != null) {
                    subscriptionDisposable.dispose();
                    controller.subscriptionDisposable = null;
                }
                io.talbelia.disposables.b_2 syncDisposable = (io.talbelia.disposables.b_2) controller.syncDisposable;
                if (syncDisposable != null) {
                    syncDisposable.dispose();
                    controller.syncDisposable = null;
                }
                io.talbelia.disposables.b_2 articleDisposable = ArticleEventBase.disposable;
                if (articleDisposable != null) {
                    articleDisposable.dispose();
                }
                ArticleEventBase.disposable = null;
                // Final reset of the shared flags: skipSdkCheck goes false, the pending intent is
                // dropped and the counter goes back to -1.
                controller.active = false;
                SdkFlags.skipSdkCheck = false;
                SdkFlags.pendingIntent = null;
                SdkFlags.counter = -1;
                new ai.belmetor.bug.u(new Wrapper(new SdkCore(16)), new Wrapper[0]).run();
                break;
            }
            // Only disables the feature controller; no listeners or storage are touched.
            case 1:
                ((FeatureController) controller.featureController).setEnabled(false);
                break;
            case 2: {
                // Resets the sync timer before re-evaluating cached sessions and syncing local
                // ones, then schedules a single tracker run.
                Tenant tenant = (Tenant) controller.serviceHub;
                tenant.resetSyncTimer();
                tenant.evaluateCachedSessions();
                tenant.syncLocalSessions();
                AppDependencies dependencies = AppDependencies.INSTANCE;
                Tracker.INSTANCE.schedule(Mode.ONCE);
                break;
            }
            // A missing settings object counts as enabled, and the SDK counts as disabled only
            // when the current state is exactly DISABLED.
            default: {
                Config.getInstance();
                FeatureSettings settings = Config.getSettings();
                SdkState2 state = (SdkState2) ComponentHolder.getInstance().value;
                SdkState2 disabledState = SdkState2.DISABLED;
                boolean isEnabled = true;
                boolean isDisabled;
                if (state == disabledState) {
                    isDisabled = true;
                } else {
                    isDisabled = false;
                }
                if (settings != null) {
                    isEnabled = settings.enabled;
                }
                // The two conditions are exact complements, so exactly one of attribute sync or
                // timer reset happens. Example: state INVOKED with settings.enabled false gives
                // isDisabled false and isEnabled false, so only the timer is reset.
                if (!isDisabled && isEnabled) {
                    ((MultiDelegate) controller.multiDelegate).syncAttributes();
                }
                if (isDisabled || !isEnabled) {
                    ((Tenant) controller.serviceHub).resetSyncTimer();
                }
                // The follow-up always runs and receives the isDisabled value computed here.
                BackgroundExecutor.submit(new DispatchTask(controller, isDisabled, 0));
                break;
            }
        }
    }
}
