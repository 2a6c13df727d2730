/*
 * A SectionsState holding the loaded list of continue-listening sections.
 */
package app.continuelistening

import kotlinx.collections.immutable.ImmutableList

data class Loaded(
    val items: ImmutableList<ContinueListeningSectionUiModel>
) : SectionsState()
