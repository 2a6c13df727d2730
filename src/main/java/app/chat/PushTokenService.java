/*
 * Service whose synchronized start enqueues, under a fixed job name, a ChatTaskRunnable that
 * receives this service.
 */
package app.chat;

import ai.belmetor.chat.ChatTaskRunnable;

import app.core.BaseService;

public final class PushTokenService extends BaseService {

    public static PushTokenService instance;

    @Override
    public final synchronized void start() {
        enqueueJob("InstabugPushNotificationTokenService", new ChatTaskRunnable(this, 18));
    }
}
