package rating.detection

/**
 * Rating Dialog Data object
 *
 * @param endTimeStampMicros: End TimeStamp in Micro seconds
 * @param dialogDurationMicros: Dialog duration in Micro seconds
 * @param keyboardDurationMicros: Keyboard duration in Micro seconds
 */
data class RatingDialogData(
  val endTimeStampMicros: Long,
  val dialogDurationMicros: Long,
  val keyboardDurationMicros: Long?
)
