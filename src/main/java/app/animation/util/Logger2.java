/*
 * Writes warnings under the LOTTIE tag through LogInstrumentation. Each method checks the shared
 * LoggedMessages set first and records the text after logging it, so a repeated message is
 * suppressed after its first appearance.
 */
package app.animation.util;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.HashSet;

public abstract class Logger2 {
    public static final LoggedMessages instance = new LoggedMessages();

    public static void warn(String message) {
        HashSet<String> logged = LoggedMessages.messages;
        if (logged.contains(message)) {
            return;
        }
        LogInstrumentation.w("LOTTIE", message, null);
        logged.add(message);
    }

    public static void warnWithCause(String message, Throwable cause) {
        HashSet<String> logged = LoggedMessages.messages;
        // Deduplication keys on the text alone, so a later call with the same message but a
        // different cause is dropped.
        if (logged.contains(message)) {
            return;
        }
        LogInstrumentation.w("LOTTIE", message, cause);
        logged.add(message);
    }
}
