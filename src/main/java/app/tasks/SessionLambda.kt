/*
 * Stateless function object whose each call returns a fresh BatteryMetric.create() result, typed
 * Any?.
 */
package app.tasks

import app.metrics.BatteryMetric

internal object SessionLambda : () -> Any? {
    override operator fun invoke(): Any? = BatteryMetric.create()
}
