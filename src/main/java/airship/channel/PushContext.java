/*
 * Bundles the channel id, preferences, notification wrapper, session coordinator and lifecycle
 * registry as final references for push components. NotificationPermissionListener reads the
 * notification wrapper from it and unregisters through the registry.
 */
package airship.channel;

import airship.AirshipPreferences;
import lifecycle.LifecycleRegistry;
import notification.NotificationWrapper;
import app.shared2.SessionCoordinator;

public final class PushContext {

    public final String channelId;

    public final AirshipPreferences preferences;

    public final NotificationWrapper notificationManager;

    public final SessionCoordinator analytics;

    public final LifecycleRegistry scheduler;

    public PushContext(String channelId, AirshipPreferences preferences, NotificationWrapper notificationManager, SessionCoordinator analytics, LifecycleRegistry scheduler) {
        this.channelId = channelId;
        this.preferences = preferences;
        this.notificationManager = notificationManager;
        this.analytics = analytics;
        this.scheduler = scheduler;
    }
}
