/*
 * Wraps another lifecycle observer and forwards every callback to it except onResume, which is
 * dropped while suppressResume is true. Because the flag starts true, resumes are ignored until a
 * caller clears it, while create, start, pause, stop and destroy always pass through.
 */
package app.podcasts.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DelegatingLifecycleObserver(@JvmField val delegate: DefaultLifecycleObserver) :
    DefaultLifecycleObserver {
    // While set, onResume is not forwarded to the delegate.
    @JvmField
    var suppressResume = true

    override fun onCreate(owner: LifecycleOwner) = delegate.onCreate(owner)

    override fun onStart(owner: LifecycleOwner) = delegate.onStart(owner)

    override fun onResume(owner: LifecycleOwner) {
        if (suppressResume) {
            return
        }
        delegate.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) = delegate.onPause(owner)

    override fun onStop(owner: LifecycleOwner) = delegate.onStop(owner)

    override fun onDestroy(owner: LifecycleOwner) = delegate.onDestroy(owner)
}
