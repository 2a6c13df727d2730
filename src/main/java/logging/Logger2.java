package logging;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import anr.CoreHelper;
import anr.CoreSettings;

import app.prefs2.ApmConfig;
import app.prefs2.FeatureConfigBase;

import text.StringBuilderHelper;

/**
 * Logs under the tag "BELMETOR-APM". Instance methods log only at the configured level. The static
 * logInfo and logError always dispatch.
 */
public final class Logger2 {
    public final FeatureConfigBase delegate;

    public Logger2(ApmConfig delegate) {
        this.delegate = delegate;
    }

    /**
     * Passes only when the SDK level is 3 or 4, which map to 4 and 5.
     */
    public final void logDebug(final String message) {
        if (isEnabled(4)) {
            LogInstrumentation.d("BELMETOR-APM", message);
        }
    }

    /**
     * Static and ungated, so this runs whatever the configured level is.
     */
    public static void logInfo(final String message) {
        android.support.v4.media.session.b_2.H("BELMETOR-APM", message);
    }

    public final void logErrorMessage(final String message) {
        if (isEnabled(1)) {
            LogInstrumentation.e("BELMETOR-APM", message);
        }
    }

    public static void logError(final String message, final Throwable throwable) {
        android.support.v4.media.session.b_2.t("BELMETOR-APM", message, throwable);
    }

    public final void logException(final String message, final Throwable throwable) {
        // throwable must be non-null, because toString is called on it twice. The text goes to
        // both the gated error log and the ungated info log.
        logErrorMessage(StringBuilderHelper.concatWithSeparator(message, ". ").append(throwable.toString()).toString());
        logInfo(message + ". " + throwable.toString());
    }

    /**
     * Logs the message at debug level and also dispatches it as an informational log.
     *
     * @param message The message to log.
     */
    public final void logTrace(final String message) {
        logDebug(message);
        logInfo(message);
    }

    /**
     * Logs an error message and also dispatches it as an informational log.
     *
     * @param message The message to log.
     */
    public final void logErrorAndInfo(final String message) {
        logErrorMessage(message);
        logInfo(message);
    }

    /**
     * @param logLevel The level to check: 1 for errors, 2 for warnings, 4 for debug messages.
     * @return {@code true} if logging is enabled and the configured level is at least
     * {@code logLevel}, otherwise {@code false}.
     */
    public final boolean isEnabled(final int logLevel) {
        CoreHelper.getInstance();
        final int sdkLogLevel = CoreSettings.getInstance().sdkDebugLogsLevel;
        // Maps the configured SDK log level to the internal level scale
        final int currentLogLevel;
        // For example, SDK level 3 maps to 4, which admits debug. Level 2 or any unlisted value
        // maps to 2, which admits warnings and errors only. 0 turns everything off.
        switch (sdkLogLevel) {
            case 0:
                currentLogLevel = 0;
                break;
            case 1:
                currentLogLevel = 1;
                break;
            case 3:
                currentLogLevel = 4;
                break;
            case 4:
                currentLogLevel = 5;
                break;
            default:
                currentLogLevel = 2;
                break;
        }
        // For example, current 2 with request 4 gives false, and current 5 with request 4 gives
        // true.
        return currentLogLevel != 0 && logLevel <= currentLogLevel;
    }

    /**
     * Logs a warning message if warnings are enabled.
     *
     * @param message The message to log.
     */
    public final void logWarning(final String message) {
        if (isEnabled(2)) {
            LogInstrumentation.w("BELMETOR-APM", message);
        }
    }
}
