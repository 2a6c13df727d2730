/*
 * Wraps adding an observer to the process-wide ProcessLifecycleOwner as a no-argument action,
 * which must run on the main thread.
 */
package com.amplitude.android.engagement

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

class AddProcessLifecycleObserverOnMainThread(
    private val observer: LifecycleObserver
) : Function0<Unit> {
    override fun invoke() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
