/*
 * Wraps a lambda as a Runnable and routes it by an integer context code when run. Codes 1, 2 and 6
 * hand the lambda to separate static helpers, and every other value, including unlisted ones,
 * invokes it directly.
 */
package app.lifecycle.hang

import androidx.compose.ui.platform.AndroidComposeView

import com.amplitude.experiment.util.Poller
import com.sourcepoint.cmplibrary.SpConsentLibMobileCoreKt

class DispatchRunnable(
    val lambda: () -> Any?,
    val executionContext: Int
) : Runnable {
    override fun run() {
        when (executionContext) {
            0 -> (lambda)()
            1 -> Poller.a(lambda)
            2 -> SpConsentLibMobileCoreKt.a(lambda)
            3 -> (lambda)()
            4 -> (lambda)()
            5 -> (lambda)()
            6 -> AndroidComposeView.a(lambda)
            7 -> (lambda)()
            8 -> (lambda)()
            else -> (lambda)()
        }
    }
}
