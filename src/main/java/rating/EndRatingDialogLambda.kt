/*
 * When invoked, schedules a RatingDialogEndTask carrying the captured end times on the detector's
 * executor.
 */
package rating

internal class EndRatingDialogLambda(private val detector: RatingDialogDetector, private val dialogEndMicros: Long, private val endTimeStampMicros: Long) : Function0<Unit?> {
    override operator fun invoke() {
        detector.executor.execute(RatingDialogEndTask(detector, dialogEndMicros, endTimeStampMicros))
    }
}
