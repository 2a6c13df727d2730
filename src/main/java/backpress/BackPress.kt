/*
 * Hands the system back to a screen's own handler while [owner] (a fragment's view) lives.
 */
package backpress

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun Fragment.handleBackPress(owner: LifecycleOwner, onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(owner) { onBack() }
}
