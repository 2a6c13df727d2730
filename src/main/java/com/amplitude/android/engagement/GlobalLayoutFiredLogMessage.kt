/*
 * Supplies the debug text logged each time the global-layout listener fires.
 */
package com.amplitude.android.engagement

object GlobalLayoutFiredLogMessage : () -> String {
    override fun invoke(): String = "OnGlobalLayout Listener fired, publishing view hierarchy mutation"
}
