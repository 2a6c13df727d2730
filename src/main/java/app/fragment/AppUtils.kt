package app.fragment

import android.content.res.Configuration
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.ui.theme.ThemeVariant
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The set-up that the screens' fragments run on their view once it is made. */
object AppUtils {
    /**
     * Asks for the window insets to be dispatched again to the fragment's content ([binding]'s root,
     * or the fragment's own view), so that a screen added above the others pads itself clear of the
     * system bars from its first frame.
     */
    fun setupFragment(fragment: Fragment, binding: ViewBinding?) {
        ViewCompat.requestApplyInsets(binding?.root ?: fragment.requireView())
    }

    /**
     * Draws the system bars of the fragment's window in [variant]'s look: light icons on the dark
     * Insider bars, or for null the app theme's again (dark icons unless the night theme is on).
     */
    fun setInsiderTheme(fragment: Fragment, variant: ThemeVariant?) {
        val window = fragment.requireActivity().window
        val night = fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val lightBars = variant == null && !night
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = lightBars
            isAppearanceLightNavigationBars = lightBars
        }
    }
}
