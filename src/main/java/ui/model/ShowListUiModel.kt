package ui.model

import app.collections2.EpisodeList

/**
 * One immutable snapshot; equality compares all three lists and the selection.
 */
internal data class ShowListUiModel(
    val filters: EpisodeList,
    val visibleShows: EpisodeList,
    val allShows: EpisodeList,
    val selectedFilterId: String
)
