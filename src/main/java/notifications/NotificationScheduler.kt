/*
 * Exposes the injected thread pool only as a ScheduledExecutorService and keeps pending scheduled
 * futures in insertion order, without duplicates.
 */
package notifications

import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor

class NotificationScheduler(notificationExecutor: ScheduledThreadPoolExecutor) {

    val notificationExecutor: ScheduledExecutorService = notificationExecutor

    val pendingNotifications = LinkedHashSet<ScheduledFuture<*>>()
}
