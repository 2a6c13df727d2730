/*
 * Records the go-to-setting action of the battery restriction prompt, built on BaseView with the
 * same constant 10 as the cancel and show prompt events.
 */
package app.event2

import base.BaseView
import analytics.info.NavigationInfo

class BatteryRestrictPromptGotoSettingEvent(override val navigationInfo: NavigationInfo, override val errorCode: String): BaseView(10, errorCode, navigationInfo) {

    override val eventName: String
        get() = "battery_restrict_prompt_goto_setting"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatteryRestrictPromptGotoSettingEvent) return false

        if (errorCode != other.errorCode) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Starts from errorCode and multiplies by 31 before adding the navigation hash, matching the
     * two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "BatteryRestrictPromptGotoSettingEvent(errorCode=$errorCode, navigationInfo=$navigationInfo)"
    }
}
