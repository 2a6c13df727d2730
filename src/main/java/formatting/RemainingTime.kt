/*
 * Formats the sleep timer's remaining time for the large player's sleep-timer button: whole
 * seconds as "m:ss", or "h:mm:ss" from an hour up (125 -> "2:05", 3725 -> "1:02:05").
 */
package formatting

fun formatRemainingTime(remainingSeconds: Int): String {
    val total = remainingSeconds.coerceAtLeast(0)
    val hours = total / 3600
    val minutes = (total % 3600) / 60
    val seconds = total % 60
    return if (hours > 0) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%d:%02d".format(minutes, seconds)
    }
}
