/*
 * When invoked, queues a b_2 task for owner and timeMicros on owner's executor.
 */
package rating.detection

import com.newrelic.agent.android.logging.b_2

internal class DetectionTimeAction(
	private val owner: RatingDialogDetection,
	private val timeMicros: Long,
) : () -> Unit {
	override fun invoke() {
		owner.executor.execute(b_2(owner, timeMicros, 3))
	}
}
