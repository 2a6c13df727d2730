/*
 * Its type code selects what invoke returns: the list itself or a count message.
 */
package app.deserialization

class MessageBatchTask(private val type: Int, private val messages: java.util.ArrayList<*>?) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> messages
            // Types 1 and 2 throw NullPointerException when messages is null.
            1 -> "Found ${messages!!.size} messages to delete."
            2 -> "Found ${messages!!.size} messages to mark read."
            3 -> messages
            4 -> messages
            else -> "Stopping schedules $messages"
        }
    }
}
