/*
 * Classifies the device once, at construction, from the build manufacturer and model, a system
 * feature flag and the current UI mode.
 */
package app.media.callback

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.clientinfo.DeviceType

class PlatformProvider(context: Context) {
    val deviceType: DeviceType

    init {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val deviceModel = Build.MODEL
        val deviceBrand = Build.MANUFACTURER
        // Rules are tried from top to bottom, and an earlier match wins. An Amazon device whose
        // model contains AFT is FIRE_TV even if it also reports television mode. contains is
        // case-sensitive.
        deviceType = when {
            deviceBrand.contains("Amazon") && deviceModel.contains("AFT") -> DeviceType.FIRE_TV
            context.packageManager.hasSystemFeature("amazon.hardware.fire_tv") -> DeviceType.FIRE_TV
            deviceBrand.contains("Amazon") && deviceModel.contains("KF") -> DeviceType.FIRE
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.ANDROID_TV
            else -> DeviceType.ANDROID
        }
    }
}
