package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [block] once when this owner's lifecycle reaches ON_DESTROY (for a fragment's
 * viewLifecycleOwner: when its view is torn down), then stops observing.
 */
fun LifecycleOwner.doOnDestroy(block: () -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            block()
        }
    })
}
