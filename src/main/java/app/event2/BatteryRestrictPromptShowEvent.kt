/*
 * Records display of the battery restriction prompt; it differs from the cancel and go-to-setting
 * events only in its event name and class, which equals also checks.
 */
package app.event2

import base.BaseView
import analytics.info.NavigationInfo

class BatteryRestrictPromptShowEvent(override val navigationInfo: NavigationInfo, override val errorCode: String): BaseView(10, errorCode, navigationInfo) {

    override val eventName: String
        get() = "battery_restrict_prompt_show"

    /**
     * Two show events with the same error code and navigation info are equal, regardless of
     * instance identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatteryRestrictPromptShowEvent) return false

        if (errorCode != other.errorCode) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "BatteryRestrictPromptShowEvent(errorCode=$errorCode, navigationInfo=$navigationInfo)"
    }
}
