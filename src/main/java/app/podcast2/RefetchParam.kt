/*
 * Pairs a cache key with a force-refetch flag, and toString prints it as Param.
 */
package app.podcast2

import podcast.cache.ArticleCardFlyTitleKt

data class RefetchParam(val key: ArticleCardFlyTitleKt, val forceRefetch: Boolean) {
    override fun toString(): String = "Param(key=$key, forceRefetch=$forceRefetch)"
}
