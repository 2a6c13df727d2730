/*
 * Disposal result for a DisposableEffect that removes the given observer from the owner's
 * lifecycle when the effect is disposed, so registrations don't pile up.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DebugBugReportObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
