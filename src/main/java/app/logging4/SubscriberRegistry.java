/*
 * Static facade over a single Logger2 created at class load. debug, warn, error and info forward
 * to it, and three alias fields expose the same instance.
 */
package app.logging4;

import java.util.ArrayList;
import timber.log.Timber;

public abstract class SubscriberRegistry {
    public static final Logger2 lock;
    public static final ArrayList pendingItems;
    public static volatile Timber.Tree[] entries;

    static {
        // lock must be set here before the alias fields below read it. Java runs static
        // initializers in textual order, so those fields see the created logger; moving them above
        // this block would leave them null.
        lock = new Logger2();
        pendingItems = new ArrayList();
        entries = new Timber.Tree[0];
    }

    // The same logger, under the names that callers use for it.
    public static final Logger2 logger = lock;
    public static final Logger2 instance = lock;
    public static final Logger2 log = lock;

    // The logger's calls, under the static form that callers use (SubscriberRegistry.debug(...)).
    public static void debug(String message, Object... args) {
        lock.debug(message, args);
    }

    public static void warn(String message, Object... args) {
        lock.warn(message, args);
    }

    public static void error(String message, Object... args) {
        lock.error(message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        lock.error(t, message, args);
    }

    public static void info(String message, Object... args) {
        lock.info(message, args);
    }
}
