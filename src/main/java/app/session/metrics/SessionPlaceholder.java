/*
 * One shared CollectionUtils subclass, reached through INSTANCE, that adds no members.
 */
package app.session.metrics;

import app.util.collections.CollectionUtils;

public final class SessionPlaceholder extends CollectionUtils {
    public static final SessionPlaceholder INSTANCE = new SessionPlaceholder();
}
