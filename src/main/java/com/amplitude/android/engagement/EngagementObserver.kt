/*
 * Watches lifecycle events and, on each ON_START, logs a foreground debug line and asks the
 * engagement instance to refresh.
 */
package com.amplitude.android.engagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * The weak reference keeps this observer from holding the instance alive, so an already collected
 * instance is simply skipped.
 */
class EngagementObserver(private val engagementRef: WeakReference<AmplitudeEngagementImpl>) :
    LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_START) {
            AmplitudeEngagementImpl.logger.debug(ForegroundLogMessage)
            engagementRef.get()?.refresh()
        }
    }
}
