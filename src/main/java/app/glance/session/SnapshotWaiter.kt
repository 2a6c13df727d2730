package app.glance.session

import androidx.compose.runtime.snapshots.Snapshot
import app.helpers2.AppUtils
import app.support.SharedHelpers
import app.videohome.LambdaDispatcher
import java.util.concurrent.atomic.AtomicBoolean

abstract class SnapshotWaiter {
  companion object {
    /**
     * Sends the pending apply notifications each time the global write observer signals the
     * channel, until the channel is closed.
     */
    @JvmStatic
    suspend fun awaitGlobalWrites() {
      // Capacity 1 holds at most one pending signal while notifications are being sent.
      val channel = AppUtils.createChannel<Unit>(1)
      val notified = AtomicBoolean(false)
      val observerHandle =
        Snapshot.registerGlobalWriteObserver(LambdaDispatcher(11, notified, channel))
      try {
        for (signal in channel) {
          notified.set(false)
          Snapshot.sendApplyNotifications()
        }
        channel.cancel()
      } catch (e: Throwable) {
        // The channel is cancelled with the cause before rethrowing.
        SharedHelpers.cancelChannelWithCause(channel, e)
        throw e
      } finally {
        // Runs on every exit, including cancellation, so the observer never outlives the loop.
        observerHandle.dispose()
      }
    }
  }
}
