/*
 * Pairs an event name with content and navigation info. hashCode folds eventName, contentInfo and
 * navigationInfo in that order with factor 31, and toString labels it Param.
 */
package app.entitlements.model

import analytics.info.ContentInfo2
import analytics.info.NavigationInfo

internal data class NamedEventParams(
  val contentInfo: ContentInfo2,
  val navigationInfo: NavigationInfo,
  val eventName: String
) {
  override fun hashCode(): Int {
    return (eventName.hashCode() * 31 + contentInfo.hashCode()) * 31 + navigationInfo.hashCode()
  }

  override fun toString(): String {
    return "Param(eventName=$eventName, contentInfo=$contentInfo, navigationInfo=$navigationInfo)"
  }
}
