/*
 * Formats the sleep timer's remaining time for the large player's sleep-timer button: whole
 * seconds as "m:ss", or "h:mm:ss" from an hour up (125 -> "2:05", 3725 -> "1:02:05").
 */
package formatting

import app.media3.formatSecondsClock

fun formatRemainingTime(remainingSeconds: Int): String = formatSecondsClock(remainingSeconds.coerceAtLeast(0))
