/*
 * Compose effect result that runs the wrapped function when the effect is disposed.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.DisposableEffectResult

class SubscriberDisposable(private val subscriber: () -> Unit) : DisposableEffectResult {
    override fun dispose() {
        subscriber.invoke()
    }
}
