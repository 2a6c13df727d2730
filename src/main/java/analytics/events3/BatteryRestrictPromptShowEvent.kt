/*
 * Reports that the battery restriction prompt was shown. It passes the error code and navigation
 * info to ErrorEvent and overrides only the name, alongside equality, hashing and the string form.
 */
package analytics.events3

import errors.ErrorEvent
import app.analytics.info.NavigationInfo

class BatteryRestrictPromptShowEvent(
    val errorCode: String,
    val navigationInfo: NavigationInfo,
) : ErrorEvent(11, errorCode, navigationInfo) {

  override fun getEventName(): String {
    return "battery_restrict_prompt_show"
  }

  /**
   * A cancel or goto-setting event with identical fields is not equal, because the type check
   * requires BatteryRestrictPromptShowEvent.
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
    return "BatteryRestrictPromptShowEvent(" +
        "errorCode=$errorCode, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
