/*
 * Payload of one reported rating dialog, with all times in microseconds and an optional keyboard
 * time.
 */
package rating

internal data class RatingDialogData(
    val endTimeStampMicros: Long,
    val dialogDurationMicros: Long,
    val keyboardDurationMicros: Long?,
)
