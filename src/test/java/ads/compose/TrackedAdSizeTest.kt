package ads.compose

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tracked ad slot times only a 300x250 or a 320x180 ad, by the size its view reports. */
@RunWith(RobolectricTestRunner::class)
class TrackedAdSizeTest {
    private fun trackable(vararg sizes: AdSize) =
        isTrackable(AdManagerAdView(RuntimeEnvironment.getApplication()).apply { setAdSizes(*sizes) })

    @Test
    fun onlyTheTwoTrackedSizesExactlyAreTimed() {
        assertEquals(
            listOf(true, true, false, false, false),
            listOf(
                trackable(AdSize(300, 250)),
                trackable(AdSize(320, 180)),
                trackable(AdSize(250, 300)),
                trackable(AdSize(300, 251)),
                trackable(),
            ),
        )
    }
}
