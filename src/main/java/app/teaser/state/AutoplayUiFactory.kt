/*
 * Holds a TelemetryCore given at construction and defines no behaviour.
 */
package app.teaser.state

import app.telemetry2.TelemetryCore

class AutoplayUiFactory(
    private val videoUiControllerFactory: TelemetryCore
)
