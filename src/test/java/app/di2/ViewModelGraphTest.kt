package app.di2

import androidx.lifecycle.ViewModelProvider
import app.main.MainActivityViewModel
import app.splash.SplashViewModel
import mainscreen.BaseMainActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** `by viewModels()` on the app's activities: the view models come from the application's component. */
@RunWith(RobolectricTestRunner::class)
class ViewModelGraphTest {
    class HostActivity : BaseMainActivity()

    @Test
    fun theActivityGetsItsViewModelsMadeFromTheComponentOncePerOwner() {
        val first = Robolectric.buildActivity(HostActivity::class.java).create().get()
        val second = Robolectric.buildActivity(HostActivity::class.java).create().get()

        val main = ViewModelProvider(first)[MainActivityViewModel::class.java]
        val splash = ViewModelProvider(first)[SplashViewModel::class.java]

        assertSame(main, ViewModelProvider(first)[MainActivityViewModel::class.java])
        assertNotSame(main, ViewModelProvider(second)[MainActivityViewModel::class.java])
        assertTrue(splash.state.value.splashScreenAnimationAsset in setOf("weekday", "weekend"))
        assertTrue(splash.state.value.loading)
        splash.onAnimationFinished()
        assertTrue(!splash.state.value.loading)
    }
}
