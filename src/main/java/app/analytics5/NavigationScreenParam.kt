/*
 * Pairs navigation and screen info for an analytics call; toString labels it Param.
 */
package app.analytics5

import app.analytics.info.NavigationInfo
import app.analytics.info.ScreenInfo

data class NavigationScreenParam(
	val navigationInfo: NavigationInfo,
	val screenInfo: ScreenInfo
) {

	override fun toString(): String = "Param(navigationInfo=$navigationInfo, screenInfo=$screenInfo)"
}
