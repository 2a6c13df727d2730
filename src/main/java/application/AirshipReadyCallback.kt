package application

import android.app.Application
import android.util.Log
import com.urbanairship.UAirship

/** Told by the push SDK when it has taken off for this application. */
class AirshipReadyCallback(private val application: Application) : UAirship.OnReadyCallback {
    override fun onAirshipReady(airship: UAirship) {
        Log.i("AirshipReadyCallback", "Airship ready for ${application.packageName}")
    }
}
