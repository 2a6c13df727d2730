package app.http

import app.network2.ConnectivityMonitor
import app.network2.NetworkStateConsumer
import logging2.Logger3
import support.HeaderSplitter
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Parks callers until a [ConnectivityMonitor] reports the device is online.
 *
 * [stateProvider] is used to query [ConnectivityMonitor.isInternetAvailable]`()` before each
 * wait in [awaitOnline] so that a thread that arrives after connectivity has already
 * been restored returns immediately rather than parking indefinitely.
 */
class OnlineWaiter(
    private val logger: Logger3,
    private val stateProvider: ConnectivityMonitor,
) : NetworkStateConsumer {

    private val lock = ReentrantLock()
    private val onlineCondition = lock.newCondition()

    /**
     * Blocks the calling thread until the device is online.
     *
     * Must be called from a background thread — never from a main/UI thread.
     * Returns immediately if the device is already online per [ConnectivityMonitor].
     */
    @Throws(InterruptedException::class)
    fun awaitOnline() {
        lock.withLock {
            // A loop rather than an if, because signalAll or a spurious wakeup can return while
            // still offline.
            while (!stateProvider.isInternetAvailable()) {
                HeaderSplitter.log(logger, "LCQ-Core", "networking", "awaitOnline: offline — parking")
                // await releases the lock while parked and reacquires it before the loop rechecks.
                onlineCondition.await()
            }
        }
        // Logged after the lock is released.
        HeaderSplitter.log(logger, "LCQ-Core", "networking", "awaitOnline: online — returning")
    }

    /**
     * Wakes all threads currently parked in [awaitOnline].
     */
    override fun notifyOnline() {
        lock.withLock {
            // signalAll must be called with the lock held, or it throws
            // IllegalMonitorStateException.
            onlineCondition.signalAll()
        }
    }
}
