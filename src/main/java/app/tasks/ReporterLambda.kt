/*
 * Stateless function object that returns BatteryMetric's event sink value, cast to EventSink on
 * each call.
 */
package app.tasks

import app.events4.EventSink
import app.metrics.BatteryMetric

internal object ReporterLambda : () -> EventSink {
    override operator fun invoke(): EventSink = BatteryMetric.eventSink.value as EventSink
}
