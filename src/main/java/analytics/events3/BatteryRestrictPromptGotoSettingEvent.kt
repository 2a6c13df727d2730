/*
 * Reports that opening settings was chosen from the battery restriction prompt. The ErrorEvent
 * parent takes the same fixed first argument as the other prompt events, plus the code and
 * navigation.
 */
package analytics.events3

import errors.ErrorEvent
import app.analytics.info.NavigationInfo

class BatteryRestrictPromptGotoSettingEvent(
    val errorCode: String,
    val navigationInfo: NavigationInfo,
) : ErrorEvent(11, errorCode, navigationInfo) {

  override fun getEventName(): String {
    return "battery_restrict_prompt_goto_setting"
  }

  /**
   * Only errorCode and navigationInfo decide equality; the fixed parent argument is the same for
   * every instance.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BatteryRestrictPromptGotoSettingEvent) return false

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
    return "BatteryRestrictPromptGotoSettingEvent(" +
        "errorCode=$errorCode, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
