package app.media.callback

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

class PlatformProvider(context: Context) {
    val deviceType: Platform

    init {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val deviceModel = Build.MODEL
        val deviceBrand = Build.MANUFACTURER
        // Order matters: the Amazon checks run before the television ui mode test, so a Fire TV is
        // never reported as ANDROID_TV. This is evaluated once, at construction.
        deviceType = when {
            deviceBrand.contains("Amazon") && deviceModel.contains("AFT") -> Platform.FIRE_TV
            context.packageManager.hasSystemFeature("amazon.hardware.fire_tv") -> Platform.FIRE_TV
            deviceBrand.contains("Amazon") && deviceModel.contains("KF") -> Platform.FIRE
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> Platform.ANDROID_TV
            else -> Platform.ANDROID
        }
    }
}
