/*
 * Supplies the debug text logged when an activity's view tree observer is found.
 */
package com.amplitude.android.engagement

object ViewTreeReRegisterLogMessage : () -> String {
    override fun invoke(): String = "-- activity has view tree observer, re-registering"
}
