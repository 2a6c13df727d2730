/*
 * Invoking only builds a string describing interval and scheduleID, and nothing is scheduled.
 */
package rating.detection

import kotlin.time.Duration

internal class IntervalTask(
	private val interval: Duration,
	private val scheduleID: String,
) : () -> String {

	override fun invoke(): String =
		"handleInterval(interval: $interval, scheduleID: $scheduleID)"
}
