package orientation

import android.content.Context
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.OrientationEventListener

/**
 * Follows how the user holds the device and the system's auto-rotate setting, for a screen that
 * frees its rotation while a video plays. [onOrientationListener] hears each change between
 * portrait and landscape as the sensor reports it (once [orientationListener] is enabled);
 * [orientationSnapLockListener] hears the user turn auto-rotate off. The owner disables the
 * listener and unregisters [rotationObserver] from [context]'s content resolver when done.
 */
class OrientationHelper(
    val context: Context,
    private val onOrientationListener: () -> Unit,
    private val orientationSnapLockListener: () -> Unit,
) {
    private var lastOrientation: String = currentOrientation()

    var orientationListener: OrientationEventListener? =
        object : OrientationEventListener(context) {
            override fun onOrientationChanged(degrees: Int) {
                if (degrees == ORIENTATION_UNKNOWN) return
                val orientation = orientationOf(degrees)
                if (orientation != lastOrientation) {
                    lastOrientation = orientation
                    onOrientationListener()
                }
            }
        }

    var rotationObserver: ContentObserver? =
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                if (isOrientationLocked()) orientationSnapLockListener()
            }
        }.also {
            context.contentResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, it
            )
        }

    /** "portrait" or "landscape", from the screen's current configuration. */
    fun currentOrientation(): String =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) LANDSCAPE else PORTRAIT

    /** Whether the user has turned the system's auto-rotate off. */
    fun isOrientationLocked(): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0

    private fun orientationOf(degrees: Int): String =
        // Within 45 degrees of upright or upside down counts as portrait.
        if (degrees <= 45 || degrees >= 315 || degrees in 135..225) PORTRAIT else LANDSCAPE

    private companion object {
        const val PORTRAIT = "portrait"
        const val LANDSCAPE = "landscape"
    }
}
