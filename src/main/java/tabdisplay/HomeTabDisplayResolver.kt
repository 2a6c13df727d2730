/*
 * The device kind that the home's tabs are shown on (it stood nowhere; the home tabs' view model
 * collects it): a tablet when the screen's smallest width is that of a tablet (600 dp), else a
 * phone.
 */
package tabdisplay

import android.content.Context
import device.DeviceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeTabDisplayResolver(private val context: Context) {
    val deviceType: Flow<DeviceType> = flow {
        emit(if (context.resources.configuration.smallestScreenWidthDp >= 600) DeviceType.TABLET else DeviceType.MOBILE)
    }
}
