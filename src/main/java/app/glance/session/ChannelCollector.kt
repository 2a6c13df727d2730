/*
 * Buffers values passed to send in an unbounded channel. In collectAndInvoke it hands each one, in
 * arrival order, to the predicate and then to handleItem until the channel is closed.
 */
package app.glance.session

import android.content.Context
import app.helpers2.AppUtils
import app.sessions.SessionCollector
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException

abstract class ChannelCollector(val dcMap: String) {
  val isActive = AtomicBoolean(true)
  val isCancelled = AtomicBoolean(false)
  val queue = AppUtils.createChannel<Any?>(Channel.UNLIMITED)

  suspend fun collectAndInvoke(context: Context, predicate: (Any?) -> Unit) {
    try {
      for (value in queue) {
        // The collector casts itself, so a subclass that is not a SessionCollector throws here on
        // the first value.
        predicate.invoke(value)
        (this as SessionCollector).handleItem(context, value)
      }
    } catch (exception: ClosedReceiveChannelException) {
      // The queue was closed; collection ends normally.
    }
  }

  suspend fun send(value: Any?) {
    queue.send(value)
  }
}
