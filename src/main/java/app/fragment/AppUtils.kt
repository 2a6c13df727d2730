package app.fragment

import androidx.core.view.ViewCompat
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
}
