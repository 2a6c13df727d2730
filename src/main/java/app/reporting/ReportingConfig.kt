/*
 * Singleton whose reporting settings are each delegated to a SettingsKeys entry through toEntry.
 * shouldDropLogs and lastModalTime take their types from their entries.
 */
package app.reporting

import app.settings.SettingsKeys
import app.settings.toEntry

internal object ReportingConfig : ReportingSettings {
    override val proactiveReportingBEAvailability: Boolean by SettingsKeys.ProactiveReportingKey.toEntry()
    override val shouldDropLogs by SettingsKeys.DropStateLogsKey.toEntry()
    override val modalsGapBEValue: Long by SettingsKeys.GapBetweenModalsKey.toEntry()
    override val detectionGapBEValue: Long by SettingsKeys.ModalDelayKey.toEntry()
    override val lastModalTime by SettingsKeys.LastModalTimeKey.toEntry()

    init {
        // Reads the stored gap values once when the object is loaded.
        detectionGapBEValue
        modalsGapBEValue
    }
}
