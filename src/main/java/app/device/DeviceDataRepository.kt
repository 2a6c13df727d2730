package app.device

import android.content.Context
import android.provider.Settings

/** The device's data that the About page shows: its id (Android's id of the device, one for each signing key and user). */
class DeviceDataRepository(private val context: Context) {
    fun getID(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
