/*
 * Runnable with two modes chosen by $r8$classId. Mode 0 binds a notification for the tracker's
 * payload and holder to the current foreground activity. Any other mode checks the unread count
 * and an enabled flag, then posts a mode-0 task to the main thread.
 */
package app.notification;

import app.bridge3.VisibilityTracker;
import app.executor2.AppComponent;
import app.flow7.Dispatcher2;
import app.fragment.ForegroundTracker;
import app.holder3.TaggedHolder;
import app.bootstrap.AppUtils;
import app.header.HeaderSplitter;

import java.lang.ref.WeakReference;

public final class ChatNotificationTask implements Runnable {
    public final int $r8$classId;
    public final VisibilityTracker owner;

    public ChatNotificationTask(VisibilityTracker visibilityTracker, int i) {
        this.$r8$classId = i;
        this.owner = visibilityTracker;
    }

    @Override
    public final void run() {
        int i = this.$r8$classId;
        VisibilityTracker visibilityTracker = this.owner;
        switch (i) {
            case 0:
                // Needs payload, holder and a current activity; if any is null nothing is bound.
                // The activity is passed only through a WeakReference.
                if (((Dispatcher2) visibilityTracker.payload) != null && ((TaggedHolder) visibilityTracker.holder) != null
                        && ForegroundTracker.instance.getCurrentActivity() != null) {
                    visibilityTracker.bindNotification(new WeakReference<>(ForegroundTracker.instance.getCurrentActivity()),
                            (Dispatcher2) visibilityTracker.payload, (TaggedHolder) visibilityTracker.holder);
                }
                return;
            default:
                if (HeaderSplitter.getUnreadCount() > 0 && AppUtils.isEnabled()) {
                    // Hands off to the main thread as a new mode-0 task on the same tracker; with
                    // zero unread or the flag off, nothing is posted.
                    AppComponent.runOnMainThread(new ChatNotificationTask(visibilityTracker, 0));
                    return;
                }
                return;
        }
    }
}
