/*
 * Carries the items, content info and navigation info for a bulk follow, and its toString labels
 * them as Param.
 */
package follow.params

import analytics.info.ContentInfo
import app.analytics.info.NavigationInfo
import model.FollowItem

data class FollowBulkParams(val bulkFollowItems: List<FollowItem>, val contentInfo: ContentInfo, val navigationInfo: NavigationInfo) {
  override fun toString(): String =
    "Param(bulkFollowItems=$bulkFollowItems, contentInfo=$contentInfo, navigationInfo=$navigationInfo)"
}
