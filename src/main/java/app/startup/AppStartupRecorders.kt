/*
 * Holds the cold, hot and warm startup recorders together as one value.
 */
package app.startup

data class AppStartupRecorders(val cold: SplashGateRecorder, val hot: HotStartRecorder, val warm: ReportingState)
