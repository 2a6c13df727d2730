/*
 * Section holding an optional headline and its episode list; key() returns its id.
 */
package app.continuelistening

import kotlinx.collections.immutable.ImmutableList

data class ContinueListening(
    val id: String,
    val headline: String?,
    val episodes: ImmutableList<*>,
) : ContinueListeningSectionUiModel() {
    override fun key() = id
}
