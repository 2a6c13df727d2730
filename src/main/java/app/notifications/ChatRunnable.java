/*
 * Performs one of two steps in showing a chat notification, chosen by mode. Any non-zero mode
 * checks that there is at least one message and that messaging features are on, then queues a
 * mode-0 runnable on the background executor. Mode 0 binds the controller to the current activity,
 * held through a WeakReference, together with its use case host and response.
 */
package app.notifications;

import app.ads4.ResponseHolder;
import app.bugs.AppUtilsKt;
import app.delegates.UseCaseHost;
import app.lifecycle5.ActivityTracker;
import app.podcast2.AppCommonUtils;

import ai.belmetor.core.ChatController;

import executors.BackgroundExecutor;

import java.lang.ref.WeakReference;

public final class ChatRunnable implements Runnable {

    public final int mode;

    public final ChatController controller;

    public ChatRunnable(ChatController chatController, int i) {
        this.mode = i;
        this.controller = chatController;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ChatController chatController = this.controller;
        switch (i) {
            case 0:
                // Binds only when the use case, the response and a current activity all exist;
                // otherwise it does nothing.
                if ((UseCaseHost) chatController.useCaseHost != null && (ResponseHolder) chatController.response != null
                        && ActivityTracker.instance.getCurrentActivity() != null) {
                    chatController.bindView(new WeakReference<>(ActivityTracker.instance.getCurrentActivity()), (UseCaseHost) chatController.useCaseHost, (ResponseHolder) chatController.response);
                }
                break;
            default:
                // A message count of zero or below, or disabled messaging features, means no
                // binding is queued.
                if (AppUtilsKt.getTotalMessageCount() > 0 && AppCommonUtils.areMessagingFeaturesEnabled()) {
                    BackgroundExecutor.execute(new ChatRunnable(chatController, 0));
                    break;
                }
                break;
        }
    }
}
