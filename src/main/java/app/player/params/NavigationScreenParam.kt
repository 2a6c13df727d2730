/*
 * Pairs navigation and screen info into one value whose string form is labelled Param.
 */
package app.player.params

import analytics.info.NavigationInfo
import analytics.info.ScreenInfo

internal data class NavigationScreenParam(
    val navigationInfo: NavigationInfo,
    val screenInfo: ScreenInfo,
) {
    override fun toString(): String = "Param(navigationInfo=$navigationInfo, screenInfo=$screenInfo)"
}
