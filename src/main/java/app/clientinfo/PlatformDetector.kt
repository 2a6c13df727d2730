/*
 * Classifies the device once, at construction, into a fixed DeviceType using manufacturer and
 * model strings, a system feature flag and the current UI mode.
 */
package app.clientinfo

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

internal class PlatformDetector(context: Context) {
    val deviceType: DeviceType

    init {
        val uiModeManager : UiModeManager =
                context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // Detect what kind of device we are.
        val model = Build.MODEL
        val brand = Build.MANUFACTURER

        // Branches are checked top to bottom and the first match wins, so a device caught by the
        // AFT model test or the fire_tv feature is never reported as FIRE or ANDROID_TV; the
        // contains checks are case-sensitive.
        deviceType = when {
            brand.contains("Amazon") && model.contains("AFT") ||
                    context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")  -> DeviceType.FIRE_TV
            brand.contains("Amazon") && model.contains("KF") -> DeviceType.FIRE
            // TV Devices
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> {
                DeviceType.ANDROID_TV
            }
            else -> DeviceType.ANDROID
        }
    }
}
