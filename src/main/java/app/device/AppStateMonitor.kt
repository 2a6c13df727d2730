/*
 * Reports the app's device-level state. Background restriction and standby bucket are read from
 * system services on each call, and picture-in-picture counts as available only when the device
 * has the feature and the app op is allowed. Foreground state lives in both a plain field and a
 * StateFlow; the bundled ForegroundObserver writes both on lifecycle start and stop, so true in
 * either means the app is in the background. emitUpdates pushes a refresh signal and then a config
 * event to two buffered shared flows that collectors read through their read-only views.
 */
package app.device

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import app.entitlement.ui.ConfigEvent
import app.remoteconfig2.RemoteConfigSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

public class AppStateMonitor internal constructor(
    private val appContext: Context,
    configRepository: RemoteConfigSource?,
    private val appOpsManager: AppOpsManager,
) : AppStateRepository {
    // Becomes false when the app starts and true again when it stops
    override var isAppOnBackground = true

    /**
     * Starts true like isAppOnBackground. StateFlow skips equal values, so collectors see only changes.
     */
    val foregroundState = MutableStateFlow(true)

    val foregroundFlow = foregroundState.asStateFlow()

    /**
     * Starts false and is exposed read-only through restrictedFlow; this class does not write it.
     */
    val restrictedState = MutableStateFlow(false)

    val restrictedFlow = restrictedState.asStateFlow()

    override fun isBackgroundRestricted(): Boolean {
        // The service is looked up on every call, so the result follows the user's current setting
        // instead of a cached value.
        val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.isBackgroundRestricted
    }

    override fun getStandbyBucket(): Int {
        val usageStatsManager = appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // Needs API 28, like isBackgroundRestricted.
        return usageStatsManager.appStandbyBucket
    }

    public fun isPictureInPictureAvailable(): Boolean {
        val packageManager = appContext.packageManager
        val isPipFeatureAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        val uid = Process.myUid()
        val packageName = appContext.packageName
        // The NoThrow variant returns a mode instead of throwing, and any mode other than
        // MODE_ALLOWED, such as ignored or errored, makes the method return false.
        val mode =
            appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, packageName)
        val isOpAllowed = mode == AppOpsManager.MODE_ALLOWED
        return isPipFeatureAvailable && isOpAllowed
    }

    /**
     * The 16 extra slots with DROP_OLDEST mean emit never suspends; when collectors fall behind,
     * the oldest pending signals are discarded and the newest are kept.
     */
    val refreshEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val refreshFlow = refreshEvents.asSharedFlow()

    val configEvents = MutableSharedFlow<ConfigEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    public val configFlow: SharedFlow<ConfigEvent> = configEvents.asSharedFlow()

    /**
     * Refresh is emitted before the config event, so a collector of both sees them in that order;
     * neither emit suspends because both flows drop their oldest entries when full.
     */
    suspend fun emitUpdates() {
        refreshEvents.emit(Unit)
        configEvents.emit(ConfigEvent)
    }

    /**
     * Built with this monitor, so start and stop callbacks update this instance's background field
     * and foregroundState.
     */
    val lifecycleObserver = ForegroundObserver(this)
}
