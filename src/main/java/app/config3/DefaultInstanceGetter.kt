/*
 * Produces a default value by treating the BatteryMetric singleton as AnrSettings and calling its
 * createDefault.
 */
package app.config3

import app.config2.AnrSettings
import app.metrics.BatteryMetric

object DefaultInstanceGetter : () -> Any? {
    override fun invoke(): Any? =
        (BatteryMetric.getInstance() as AnrSettings).createDefault()
}
