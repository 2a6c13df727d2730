/*
 * Section holding an optional headline and its episode list; key() returns its id.
 */
package app.continuelistening

import ji1.ContinuePlayingItemList

data class ContinueListening(
    val id: String,
    val headline: String?,
    val episodes: ContinuePlayingItemList,
) : ContinueListeningSectionUiModel() {
    override fun key() = id
}
