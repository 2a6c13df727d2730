/*
 * The device orientation monitor of the video player's debug screen (VideoPlayerDebugFragment):
 * while its sensor listener (app.navigation.DeviceOrientationListener, [primaryRouteHub]) is
 * enabled, each turn of the device is handed to [secondary] as an orientation name ("Portrait",
 * "Landscape Left", "Portrait Upside Down", "Landscape Right"); with a lock callback, the system's
 * auto-rotate setting is watched too (app.navigation.SettingsChangeObserver, [uiRouteHub]) and each
 * change is handed on as whether the orientation is locked. The fragment enables and disables the
 * listener with its resume and pause and unregisters the observer from [secondaryRouteHub] (the
 * context) when its view goes.
 */
package app.handlers

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Surface
import android.view.WindowManager
import app.navigation.DeviceOrientationListener
import app.navigation.SettingsChangeObserver

class MultiRouteHub(
    @JvmField val secondaryRouteHub: Context,
    @JvmField val secondary: (String) -> Unit,
    onOrientationLockChanged: ((Boolean) -> Unit)?,
) {
    @JvmField
    var primaryRouteHub: DeviceOrientationListener? = DeviceOrientationListener(this, secondaryRouteHub)

    @JvmField
    var uiRouteHub: ContentObserver? = onOrientationLockChanged?.let { callback ->
        SettingsChangeObserver(this, callback, Handler(Looper.getMainLooper())).also {
            secondaryRouteHub.contentResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, it,
            )
        }
    }

    /** Whether the system's auto-rotate setting is off. */
    fun isOrientationLocked(): Boolean =
        Settings.System.getInt(secondaryRouteHub.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0

    /** The screen's orientation now, by the names the listener hands on; null when unknown. */
    @Suppress("DEPRECATION")
    fun currentOrientation(): String? {
        val windowManager = secondaryRouteHub.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        return when (windowManager?.defaultDisplay?.rotation) {
            Surface.ROTATION_0 -> "Portrait"
            Surface.ROTATION_90 -> "Landscape Right"
            Surface.ROTATION_180 -> "Portrait Upside Down"
            Surface.ROTATION_270 -> "Landscape Left"
            else -> null
        }
    }
}
