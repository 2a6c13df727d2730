/*
 * Reports the notification permission when an activity next resumes. It checks whether
 * notifications are enabled, passes a granted or denied result to the callback, and then
 * unregisters itself from the lifecycle registry so later resumes do not report again.
 */
package airship.channel;

import android.app.Activity;

import lifecycle.LifecycleAdapter;

import notify.NotificationHolder;

import app.background.PermissionRequestResult;
import app.background.PermissionStatus;
import permission.ResultConsumer;

public final class NotificationPermissionListener extends LifecycleAdapter {

    public final PushContext context;

    public final ResultConsumer callback;

    public NotificationPermissionListener(PushContext context, ResultConsumer callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        PushContext context = this.context;
        if (((NotificationHolder) context.notificationManager.holder).manager.areNotificationsEnabled()) {
            this.callback.accept(PermissionRequestResult.grantedResult());
        } else {
            this.callback.accept(new PermissionRequestResult(PermissionStatus.DENIED, false));
        }
        context.scheduler.unregister(this);
    }
}
