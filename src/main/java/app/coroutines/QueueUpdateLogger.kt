/*
 * Builds a log message only when invoked: selector 0 lists the scheduleName of each pending item
 * in set order, any other selector prints the whole set.
 */
package app.coroutines

class QueueUpdateLogger(
    private val selector: Int,
    private val pendingQueue: Set<PreparedData>
) : Function0<String> {

    override fun invoke(): String {
        return if (selector != 0) {
            "Updating schedules $pendingQueue"
        } else {
            val builder = StringBuilder()
            builder.append("Processing pending execution queue update ")
            val indices = ArrayList<String>(pendingQueue.size)
            for (rc in pendingQueue) {
                indices.add(rc.scheduleName)
            }
            builder.append(indices)
            builder.toString()
        }
    }
}
