/*
 * Produces a log line for one prepared schedule when invoked: selector 0 says it is executing, any
 * other value says execution failed.
 */
package app.coroutines

class ScheduleLogger(
    private val schedule: PreparedSchedule,
    private val selector: Int
) : Function0<String> {
    override fun invoke(): String {
        return if (selector != 0) {
            "Failed to execute automation: ${schedule.data.schedule}"
        } else {
            "Executing schedule ${schedule.data.schedule}"
        }
    }
}
