/*
 * Reports that the battery restriction prompt was cancelled, as an ErrorEvent given a fixed first
 * argument, the error code and the navigation info. This class adds only the name and value
 * semantics.
 */
package analytics.events3

import errors.ErrorEvent
import app.analytics.info.NavigationInfo

class BatteryRestrictPromptCancelEvent(
    val errorCode: String,
    val navigationInfo: NavigationInfo,
) : ErrorEvent(11, errorCode, navigationInfo) {

  override fun getEventName(): String {
    return "battery_restrict_prompt_cancel"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BatteryRestrictPromptCancelEvent) return false

    if (errorCode != other.errorCode) return false
    if (navigationInfo != other.navigationInfo) return false

    return true
  }

  /**
   * Hashes the error code first, then folds in navigation with the usual factor of 31.
   */
  override fun hashCode(): Int {
    var result = errorCode.hashCode()
    result = 31 * result + navigationInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return "BatteryRestrictPromptCancelEvent(" +
        "errorCode=$errorCode, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
