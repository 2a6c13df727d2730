/*
 * Records a live update's type, active flag, timestamp and optional dismissal date.
 */
package app.liveupdate

data class LiveUpdateState (
    val name: String,
    val type: String,
    val isActive: Boolean,
    val timestamp: Long,
    val dismissalDate: Long?
)
