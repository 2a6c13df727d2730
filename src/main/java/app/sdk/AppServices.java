/*
 * Exposes one shared TracesManager, fetched from TracesManagerCache once when the class is
 * initialised.
 */
package app.sdk;

import app.metrics.timing.TracesManager;
import app.tracing4.TracesManagerCache;

public abstract class AppServices {
    public static final TracesManager services = TracesManagerCache.getTracesManager();
}
