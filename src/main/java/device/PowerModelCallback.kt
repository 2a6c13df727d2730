/*
 * Records into a session event the lowest power level seen and whether power saving was reported.
 */
package device

import fragment.cache.SessionEvent

import kotlin.math.min

import power.PowerManagementCallback

/**
 * PowerModel callback
 */
internal class PowerModelCallback(private val model: SessionEvent) : PowerManagementCallback {
    override fun onPowerLevel(current: Int) {
        // -1 means no reading yet; readings -1, 40 and then 55 leave 40.
        model.minPowerLevel = if (model.minPowerLevel != -1) min(current, model.minPowerLevel) else current
    }

    override fun onPowerSaving(isIncluded: Boolean) {
        if (isIncluded) {
            model.powerSaving = true
        }
    }
}
