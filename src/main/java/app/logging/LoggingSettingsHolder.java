/*
 * Keeps one process-wide copy of the logging settings as a SessionInfo plus an enabled flag. The
 * constructor loads the settings from the ib_logging_settings preference. applySettings replaces
 * them and, when b_2.f is set, starts or stops the LogWriterThread and queues TaskRunnable(7) on
 * the disk operator's executor.
 */
package app.logging;

import android.content.SharedPreferences;
import android.support.v4.media.session.b_2;

import anr.ConfigHolder;
import anr.CoreHelper;

import common.TypedDelegate;
import app.holder.ArgsHolder;
import app.logs.LogWriterThread;
import app.logs.LogsFileDiskOperator;
import app.storage.SessionInfo;
import app.tasks.TaskRunnable;

public final class LoggingSettingsHolder {
    public static LoggingSettingsHolder instance;
    public boolean enabled;
    /**
     * Volatile, so that a settings object swapped in by applySettings is seen by other threads
     * that read it.
     */
    public volatile SessionInfo settings;

    public LoggingSettingsHolder() {
        try {
            // On a new instance settings is always null here, so the preference is read every time
            // the constructor runs.
            if (this.settings == null) {
                CoreHelper.getInstance();
                ConfigHolder configHolder = ConfigHolder.getInstance();
                String str = null;
                if (configHolder != null) {
                    SharedPreferences sharedPreferences = (SharedPreferences) ConfigHolder.getInstance().preferences;
                    if (sharedPreferences != null) {
                        str = sharedPreferences.getString("ib_logging_settings", null);
                    }
                }
                // A missing preference, ConfigHolder or SharedPreferences leaves settings null,
                // which makes enabled false.
                if (str != null) {
                    SessionInfo sessionInfo = new SessionInfo();
                    sessionInfo.fromJson(str);
                    this.settings = sessionInfo;
                }
            }
        } catch (Exception e) {
            // Any exception while reading or parsing is logged and not rethrown, and construction
            // continues with whatever settings holds.
            b_2.t("BELMETOR-Core", e.toString(), e);
        }
        SessionInfo sessionInfo2 = this.settings;
        boolean z = false;
        if (sessionInfo2 != null && sessionInfo2.enabled) {
            z = true;
        }
        this.enabled = z;
    }

    /**
     * Synchronized, so that concurrent first calls create only one instance.
     */
    public static synchronized LoggingSettingsHolder getInstance() {
        if (instance == null) {
            instance = new LoggingSettingsHolder();
        }
        return instance;
    }

    public final void applySettings(SessionInfo sessionInfo) {
        // A null argument is ignored, and the current settings stay in place.
        if (sessionInfo != null) {
            boolean z = false;
            // Computed before settings is replaced, it is true when the incoming enabled flag
            // differs from the current one.
            sessionInfo.changed = this.enabled != sessionInfo.enabled;
            if (b_2.f != null) {
                ArgsHolder argsHolder = b_2.f;
                LogsFileDiskOperator logsFileDiskOperator = (LogsFileDiskOperator) argsHolder.thirdArg;
                if (sessionInfo.level == 0) {
                    // Logging switched off: stop the writer thread
                    LogWriterThread logWriterThread = (LogWriterThread) argsHolder.firstArg;
                    if (logWriterThread != null) {
                        logWriterThread.interrupt();
                        argsHolder.firstArg = null;
                    }
                    logsFileDiskOperator.executor.execute(new TaskRunnable(7));
                } else {
                    if (((LogWriterThread) argsHolder.firstArg) == null && TypedDelegate.getAppContext() != null) {
                        argsHolder.firstArg = new LogWriterThread();
                    }
                }
                // A change queues TaskRunnable(7) again, so level 0 with a change queues it twice.
                if (sessionInfo.changed) {
                    logsFileDiskOperator.executor.execute(new TaskRunnable(7));
                }
            }
            this.settings = sessionInfo;
            SessionInfo sessionInfo2 = this.settings;
            if (sessionInfo2 != null && sessionInfo2.enabled) {
                z = true;
            }
            this.enabled = z;
        }
    }
}
