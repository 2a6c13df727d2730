package app.device

/**
 * What the app knows of its own run state: whether it is in the background, and how the system
 * limits it there. AppStateMonitor is the implementation the app component provides.
 */
interface AppStateRepository {
    /** True from the app's last stop until its next start. */
    val isAppOnBackground: Boolean

    fun isBackgroundRestricted(): Boolean

    /** The app's standby bucket (UsageStatsManager.STANDBY_BUCKET_*). */
    fun getStandbyBucket(): Int
}
