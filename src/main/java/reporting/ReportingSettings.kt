/*
 * Exposes bug reporting settings as one shared object whose properties read and write stored
 * values through bugReportingProp, each under its own BugReportingPrefKeys key. Timestamps and
 * gaps are held as Long values, and the flags as Boolean values.
 */
package reporting

import instabug.prefs.BugReportingPrefKeys
import instabug.prefs.bugReportingProp

object ReportingSettings : ReportingConfig {
    override var proactiveReportingBEAvailability: Boolean by bugReportingProp(BugReportingPrefKeys.PROACTIVE_REPORTING_BE_AVAILABILITY)
    override var shouldDropLogs: Boolean by bugReportingProp(BugReportingPrefKeys.SHOULD_DROP_LOGS)
    override var modalsGapBEValue: Long by bugReportingProp(BugReportingPrefKeys.MODALS_GAP_BE_VALUE)
    override var detectionGapBEValue: Long by bugReportingProp(BugReportingPrefKeys.DETECTION_GAP_BE_VALUE)
    override var lastModalTime: Long by bugReportingProp(BugReportingPrefKeys.LAST_MODAL_TIME)

    // Reads the stored gap values once when the object is created.
    init {
        detectionGapBEValue
        modalsGapBEValue
    }
}
