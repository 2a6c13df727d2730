/*
 * Registers a Kotlin action as a named callback in the QuickJS engagement runtime. When invoked
 * with a context, it looks up the runtime's addCallback function and registers a JS-callable
 * wrapper under the key. It returns that wrapper, or null if the lookup or the call fails.
 */
package com.amplitude.android.engagement

import com.amplitude.quickjs.wrapper.JSCallFunction
import com.amplitude.quickjs.wrapper.JSFunction
import com.amplitude.quickjs.wrapper.QuickJSContext

class AddCallbackExecutor(
    private val key: String,
    private val func: () -> Unit
) : Function1<QuickJSContext, JSCallFunction?> {
    override fun invoke(jsContext: QuickJSContext): JSCallFunction? {
        // Binding keeps `this` pointing at window.engagement when the extracted function is called
        // later on its own.
        val addCallback = jsContext
            .evaluate("window.engagement.addCallback.bind(window.engagement)")
        val addCallbackFn = addCallback as? JSFunction
        // The finally block also runs on both early null returns, so the function handle is
        // released on every path.
        try {
            if (addCallbackFn == null) {
                AmplitudeEngagementImpl.logger.error("AmplitudeEngagement.sdk#addCallback -- Failed to get addCallback function")
                return null
            }

            // The wrapper ignores its JS arguments, runs the Kotlin action and hands null back to
            // JS.
            val callback = JSCallFunction {
                func()
                null
            }
            try {
                addCallbackFn.call(key, callback)
            } catch (e: Exception) {
                AmplitudeEngagementImpl.logger.error("AmplitudeEngagement.sdk#addCallback -- Failed to add callback; key=$key, error=$e")
                return null
            }
            return callback
        } finally {
            // Safe-call is needed because addCallbackFn is null when the evaluated value was not a
            // JSFunction.
            addCallbackFn?.release()
        }
    }
}
