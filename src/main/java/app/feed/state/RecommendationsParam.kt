/*
 * Pairs navigation info with whether unexpected recommendations exist; toString uses the label
 * Param, the same label ArticleParams prints.
 */
package app.feed.state

import app.analytics.info.NavigationInfo

data class RecommendationsParam(
    val navigationInfo: NavigationInfo,
    val hasUnexpectedRecommendations: Boolean
) {
    override fun toString(): String =
        "Param(navigationInfo=$navigationInfo, hasUnexpectedRecommendations=$hasUnexpectedRecommendations)"
}
