/*
 * Process-wide singletons that each FontRepository picks up in its constructor, so all
 * repositories share one cache and one loader.
 */
package font;

import lru.RequestCache;
import app.notify.MultiNotificationHandler;

public abstract class FontCacheHolder {
    public static final RequestCache cache = new RequestCache(10);

    public static final MultiNotificationHandler loader = new MultiNotificationHandler(7);
}
