/*
 * Builds a new NotificationScheduler on the scheduled executor of the AppComponent instance. It
 * looks up that instance again on every call.
 */
package app.factory2

import app.executor2.AppComponent
import notifications.NotificationScheduler

object ExecutorBackedFactory : () -> NotificationScheduler {
    override fun invoke(): NotificationScheduler {
        val executor = AppComponent.getInstance().scheduledExecutor
        return NotificationScheduler(executor)
    }
}
