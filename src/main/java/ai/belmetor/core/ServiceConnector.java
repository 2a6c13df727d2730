/*
 * When PlatformChecks accepts the activity, builds a ServiceConnectionManager from its application
 * context, the given intent and a fixed service name. Otherwise connection stays null, so users of
 * this object must check it first.
 */
package ai.belmetor.core;

import android.app.Activity;
import android.content.Intent;

import content.EpisodeActionTaskRunner;
import misc.ServiceConnectionManager;
import platform.PlatformChecks;

public final class ServiceConnector implements ComponentMarker {
    public final Activity context;
    public final ServiceConnectionManager connection;

    public ServiceConnector(Activity activity, Intent serviceIntent) {
        this.context = activity;
        if (PlatformChecks.isSupported(activity)) {
            this.connection = new ServiceConnectionManager(activity.getApplicationContext(), "HpoaService", serviceIntent, new EpisodeActionTaskRunner(29));
            return;
        }
        this.connection = null;
    }
}
