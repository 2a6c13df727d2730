/*
 * When invoked, queues an EndDetectionTask carrying both timestamps on the owner's executor.
 */
package rating.detection

internal class EndDetectionAction(
	private val owner: RatingDialogDetection,
	private val startMicros: Long,
	private val endMicros: Long,
) : () -> Unit {
	override fun invoke() {
		owner.executor.execute(EndDetectionTask(owner, startMicros, endMicros))
	}
}
