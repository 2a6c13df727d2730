/*
 * Writes one log entry through the host's LogWriterThread, but only if logging is enabled when the
 * task runs. The dispatch state, the settings in host.secondArg and the writer in host.firstArg
 * are all read in run, not at construction. Changes made between scheduling and running therefore
 * decide whether the entry is written.
 */
package app.logs;

import app.core6.MultiTaskHandler;
import app.dispatch2.DispatchHolder;
import app.dispatch2.SessionState;
import app.logging.LoggingSettingsHolder;
import app.storage.SessionInfo;

public final class LogTask implements Runnable {
    public final MultiTaskHandler host;
    public final String name;
    public final String message;
    public final String detail;
    public final long timestamp;
    /**
     * Picks the level rule in run. Any value other than 0 takes the stricter default branch.
     */
    public final int kind;

    public LogTask(MultiTaskHandler host, String name, String message, String detail, long timestamp, int kind) {
        this.kind = kind;
        this.host = host;
        this.name = name;
        this.message = message;
        this.detail = detail;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Kind 0 writes at any enabled level, every other kind only at level 2.
        switch (this.kind) {
            case 0: {
                // A DISABLED dispatch session drops the entry before the settings are looked at.
                if (DispatchHolder.getInstance().state == SessionState.DISABLED) return;
                // secondArg must hold a LoggingSettingsHolder, or the cast throws
                // ClassCastException. A null secondArg fails with NullPointerException on reading
                // settings.
                SessionInfo settings = ((LoggingSettingsHolder) this.host.secondArg).settings;
                if (settings == null || settings.level == 0) return;
                LogWriterThread writer = (LogWriterThread) this.host.firstArg;
                if (writer == null) return;
                // The writer takes name, message, timestamp, detail, which is not the
                // constructor's order.
                writer.appendLog(this.name, this.message, this.timestamp, this.detail);
                return;
            }
            default: {
                if (DispatchHolder.getInstance().state == SessionState.DISABLED) return;
                SessionInfo settings = ((LoggingSettingsHolder) this.host.secondArg).settings;
                // Example: with settings.level 1, a kind 0 task writes its entry and a kind 1 task
                // returns here.
                if (settings == null || settings.level != 2) return;
                LogWriterThread writer = (LogWriterThread) this.host.firstArg;
                if (writer == null) return;
                writer.appendLog(this.name, this.message, this.timestamp, this.detail);
                return;
            }
        }
    }
}
