/*
 * Decides whether to upload log files and, if so, schedules the upload through a debouncer. It
 * lazily creates the shared RequestDispatcher and refreshes its session and device ids. It then
 * checks the context, the package name, the allowlist and the upload interval against the last
 * upload time kept in preferences. When all pass, it ensures the shared FeatureGate exists, builds
 * syncing keys, lists the logs directory and hands the files on. A missing native library disables
 * the SDK.
 */
package app.core;

import ai.belmetor.library.networkv2.NetworkManager;
import ai.belmetor.library.networkv2.service.synclogs.SyncLogKeyProvider;
import ai.belmetor.library.util.TaskDebouncer;

import android.content.Context;
import android.util.Pair;

import apicalls.ApiExecutor;
import app.bugs2.BugReportStore;
import dispatch.SyncTask;
import jobs.Action2;
import log.LuciqUtils;
import app.transport.FeatureGate;
import app.transport.RequestDispatcher;
import model.LogSettings;
import prefs.Prefs;
import sr.monitoring.ResourceStrings;
import app.di3.ServiceLocator;
import session.SessionIdProvider;
import settings.SettingsStore;
import app.util2.CursorUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class LogSyncTask implements Action2 {
    public final DaoHolderN owner;

    public LogSyncTask(DaoHolderN manager) {
        this.owner = manager;
    }

    @Override
    public final void run() {
        DaoHolderN controller = this.owner;
        RequestDispatcher requestDispatcher;
        // Creating the dispatcher inside the class lock gives every caller the same instance; its
        // debouncer is built with a one-second window.
        synchronized (RequestDispatcher.class) {
            if (RequestDispatcher.instance == null) {
                RequestDispatcher newDispatcher = new RequestDispatcher();
                newDispatcher.configStore = new TaskDebouncer(TimeUnit.SECONDS.toMillis(1L));
                newDispatcher.primaryStore = SettingsStore.getInstance();
                newDispatcher.keyProvider = new SyncLogKeyProvider();
                RequestDispatcher.instance = newDispatcher;
            }
            requestDispatcher = RequestDispatcher.instance;
        }
        String sessionId = SessionIdProvider.getSessionId();
        String deviceId = SessionIdProvider.getDeviceId();
        // The ids are refreshed on every run, even when the early returns below stop the sync.
        requestDispatcher.secondaryStore = sessionId;
        requestDispatcher.tertiaryStore = deviceId;
        if (controller.getContext() == null || ResourceStrings.getInstance().packageName == null) {
            return;
        }
        Context context = controller.getContext();
        String strPackageName = ResourceStrings.getInstance().packageName;
        try {
            // Nothing is uploaded unless an allowlist check passes and settings are loaded.
            if (requestDispatcher.isEmailInAllowlist() || requestDispatcher.isUuidInAllowlist()) {
                LogSettings logSettings = ((SettingsStore) requestDispatcher.primaryStore).settings;
                if (logSettings != null) {
                    long uploadIntervalSeconds = logSettings.uploadIntervalSeconds;
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    Prefs sharedPref = ServiceLocator.getSharedPref(context, "instabug");
                    // A missing preference store or key counts as a last upload at 0. Example: an
                    // interval of 3600 s and a last upload 10,000,000 ms ago gives 10,000,000 >
                    // 3,600,000, so the upload proceeds.
                    long j = sharedPref != null ? sharedPref.getLong("logs_last_uploaded_at", 0L) : 0L;
                    if (jCurrentTimeMillis - j > TimeUnit.SECONDS.toMillis(uploadIntervalSeconds)) {
                        NetworkManager networkManager = new NetworkManager();
                        BugReportStore bugReportStore = new BugReportStore(9);
                        FeatureGate featureGate;
                        synchronized (FeatureGate.class) {
                            // FeatureGate is created once, bound to the objects passed on the
                            // first run; later runs reuse it.
                            if (FeatureGate.instance == null) {
                                FeatureGate.instance = new FeatureGate(networkManager, bugReportStore, requestDispatcher);
                            }
                            featureGate = FeatureGate.instance;
                        }
                        requestDispatcher.retryPolicyStore = featureGate;
                        String str = (String) requestDispatcher.tertiaryStore;
                        String str2 = (String) requestDispatcher.secondaryStore;
                        Pair pair = new Pair("", "");
                        // The device id (tertiaryStore) is paired with the email allowlist and
                        // takes precedence over the session id (secondaryStore); if neither branch
                        // applies, the default pair is kept.
                        if (str != null && requestDispatcher.isEmailInAllowlist()) {
                            String strBuildSyncingEmailKey = requestDispatcher.buildSyncingEmailKey(str);
                            String strBuildSyncingUuidKey = requestDispatcher.buildSyncingUuidKey(str);
                            pair = new Pair(strBuildSyncingEmailKey, strBuildSyncingUuidKey);
                        } else if (str2 != null && requestDispatcher.isUuidInAllowlist()) {
                            String strBuildSyncingEmailKey2 = requestDispatcher.buildSyncingEmailKey(str2);
                            String strBuildSyncingUuidKey2 = requestDispatcher.buildSyncingUuidKey(str2);
                            pair = new Pair(strBuildSyncingEmailKey2, strBuildSyncingUuidKey2);
                        }
                        String str3 = (String) pair.first;
                        String str4 = (String) pair.second;
                        File file = CursorUtil.getLogsDir(context, false);
                        // Without a logs directory there is nothing to send, so the run ends
                        // silently.
                        if (file == null || !file.exists()) {
                            return;
                        }
                        File[] fileArrListFiles = file.listFiles();
                        // The file list and both keys, UUID key first, go to the dispatcher's
                        // debouncer rather than being run directly.
                        if (fileArrListFiles != null && requestDispatcher.retryPolicyStore != null) {
                            ((TaskDebouncer) requestDispatcher.configStore).debounce(new SyncTask(requestDispatcher, fileArrListFiles, str4, str3, strPackageName, 7));
                        }
                    }
                }
            }
        } catch (UnsatisfiedLinkError e) {
            // Only UnsatisfiedLinkError is caught; it is logged, and the SDK is then disabled
            // through the API executor under the AppContextHolder lock.
            LuciqUtils.logErrorWithThrowable("BELMETOR-Core", "Error while syncing logs", e);
            synchronized (AppContextHolder.class) {
                ApiExecutor.execute("Belmetor.disable", new SdkActionHandler(1));
            }
        }
    }
}
