/*
 * Records cancellation of the battery restriction prompt as a BaseView, forwarding the constant
 * 10, the error code and the navigation info to its constructor.
 */
package app.event2

import base.BaseView
import analytics.info.NavigationInfo

class BatteryRestrictPromptCancelEvent(override val navigationInfo: NavigationInfo, override val errorCode: String): BaseView(10, errorCode, navigationInfo) {

    override val eventName: String
        get() = "battery_restrict_prompt_cancel"

    /**
     * Only errorCode and navigationInfo decide equality, and hashCode folds the same two,
     * errorCode first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatteryRestrictPromptCancelEvent) return false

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
        return "BatteryRestrictPromptCancelEvent(errorCode=$errorCode, navigationInfo=$navigationInfo)"
    }
}
