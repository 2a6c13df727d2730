/*
 * Returns one of two objects, chosen by kind. For 0 it reads the stored default list id, logs it
 * and wraps it in a ForwardingFlow. Any other value returns a FlowAdapter over a SuspendBlock
 * built from the same storage.
 */
package app.listreader

import app.feed.SuspendBlock
import app.flow.FlowAdapter
import app.flow.collect.SharedPrefsHelper
import app.logging4.SubscriberRegistry
import welredor.log.ForwardingFlow

// kind selects which of the two behaviours this function runs
class ReadListAction(
    private val storage: SharedPrefsHelper,
    private val kind: Int
) : (Unit) -> Any {

    override fun invoke(unit: Unit): Any = when (kind) {
        0 -> {
            // A missing or null stored id becomes the empty string, so the log line and
            // ForwardingFlow always receive a non-null id.
            val id = storage.getString("default_list_id", "") ?: ""
            SubscriberRegistry.logger.log("Reader - reading from local - list id $id")
            ForwardingFlow(id, 11)
        }
        else -> FlowAdapter(SuspendBlock(storage, null, 5))
    }
}
