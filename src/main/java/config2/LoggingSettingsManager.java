/*
 * Process-wide holder of logging settings. It loads them once from the JSON stored under
 * ib_logging_settings in shared preferences and tracks whether logging is enabled. applySettings
 * flags a change in the enabled state on the incoming settings, then starts or stops the logger's
 * worker thread according to the log level. getInstance creates the single instance lazily under
 * the class lock.
 */
package config2;

import android.content.SharedPreferences;

import app.apm.network.NetworkTraceRepository;
import app.apm.network.SdkTheme;
import app.core.AppContextHolder;
import app.belmetor.core.ServiceHub;
import app.log.CoreLog;
import app.settings.LoggingSettings;
import app.tasks.DispatchTask;
import app.worker.WorkerExecutors;
import app.worker.WorkerThread;

public final class LoggingSettingsManager {
    public static LoggingSettingsManager instance;
    public boolean enabled;
    public volatile LoggingSettings settings;

    public LoggingSettingsManager() {
        try {
            // Always true for a new instance, because the field starts out null.
            if (this.settings == null) {
                SdkTheme.getInstance().getClass();
                String jsonSettings = null;
                if (NetworkTraceRepository.getInstance() != null) {
                    SharedPreferences sharedPreferences = (SharedPreferences) NetworkTraceRepository.getInstance().primary;
                    if (sharedPreferences != null) {
                        jsonSettings = sharedPreferences.getString("ib_logging_settings", null);
                    }
                }
                // Without stored JSON or preferences, settings stays null and enabled ends up
                // false.
                if (jsonSettings != null) {
                    LoggingSettings settings = new LoggingSettings();
                    settings.fromJson(jsonSettings);
                    this.settings = settings;
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed. settings is assigned only after fromJson
            // succeeds, so a failed parse leaves it null.
            CoreLog.logErrorWithThrowable("BELMETOR-Core", e.toString(), e);
        }
        LoggingSettings settings2 = this.settings;
        this.enabled = settings2 != null && settings2.enabled;
    }

    public final void applySettings(LoggingSettings settings) {
        if (settings != null) {
            boolean flag;
            // For example, if enabled is false and the incoming settings.enabled is true,
            // enabledChanged becomes true.
            if (this.enabled != settings.enabled) {
                flag = true;
            } else {
                flag = false;
            }
            settings.enabledChanged = flag;
            // With no logger, only the change flag is recorded; no thread or task work runs.
            if (CoreLog.logger != null) {
                ServiceHub hub = CoreLog.logger;
                WorkerExecutors executors = (WorkerExecutors) hub.cache;
                // Level 0 stops the worker thread and dispatches task 7. Any other level starts a
                // thread only if none exists and an app context is available.
                if (settings.logLevel == 0) {
                    WorkerThread owner = (WorkerThread) hub.owner;
                    if (owner != null) {
                        owner.interrupt();
                        hub.owner = null;
                    }
                    executors.executor.execute(new DispatchTask(7));
                } else if ((WorkerThread) hub.owner == null && AppContextHolder.getContext() != null) {
                    hub.owner = new WorkerThread();
                }
                // A change in enabled also dispatches task 7, so level 0 together with a change
                // queues it twice.
                if (settings.enabledChanged) {
                    executors.executor.execute(new DispatchTask(7));
                }
            }
            // applySettings stores the incoming settings, so enabled is recomputed from the
            // argument. The next comparison is therefore made against the applied state.
            this.settings = settings;
            LoggingSettings currentSettings = this.settings;
            this.enabled = currentSettings != null && currentSettings.enabled;
        }
    }

    public static synchronized LoggingSettingsManager getInstance() {
        LoggingSettingsManager loggingSettingsManager;
        // The method is static synchronized, so this block re-enters the same class lock.
        synchronized (LoggingSettingsManager.class) {
            if (instance == null) {
                instance = new LoggingSettingsManager();
            }
            loggingSettingsManager = instance;
        }
        return loggingSettingsManager;
    }
}
