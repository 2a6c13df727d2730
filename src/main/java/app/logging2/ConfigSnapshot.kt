/*
 * Holds a fixed set of configuration values, each read once from Configurations when the snapshot
 * is built, plus an enabled flag passed in by the caller.
 */
package app.logging2

import app.config.Configurations

class ConfigSnapshot(
    configurations: Configurations,
    val enabled: Boolean
) {
    val sdkSampled = configurations.ibgLogsAvailable
    val screenshotsEnabled = configurations.ibgLogsAllowed
    val captureEnabled = configurations.networkLogsAvailable
    val debugLogging = configurations.networkLogsAllowed
    val networkCapture = configurations.userStepsAvailable
    val crashReporting = configurations.userStepsAllowed
    val norlaVoEnabled = configurations.isLowMemoryWarningAvailable
    val isDisabled = configurations.isReproScreenshotsAvailable
    val wifiOnly = configurations.highModeEnabled
}
