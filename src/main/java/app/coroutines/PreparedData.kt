/*
 * Pairs a schedule run with its prepared form, defaulting missing duration to 0.
 */
package app.coroutines

data class PreparedData(
    val schedule: ScheduleRun,
    val preparedSchedule: PreparedSchedule
) {
    val scheduleName: String = schedule.record.name
    val duration: Int = schedule.record.duration ?: 0
}
