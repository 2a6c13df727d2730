/*
 * Renders the home screen's show list by repackaging a ShowListUiModel as a CollectionLink and
 * handing it to the shared all-shows section along with tags specific to the home screen. Taps on
 * filter chips become ShowListFilterSelected events and taps on cards become ShowCardClicked
 * events, both sent through onUiAction.
 */
package app.home.showlist

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ui.model.ShowListUiModel
import app.feed.list.HomeStateItem
import app.feed.list.ShowCardClicked
import app.feed.list.ShowListFilterSelected
import app.podcastlist.CollectionLink
import app.podcasts.ui.PodcastsAllShowsSection as AllShowsSection
import app.ui.section.ShowListSectionTestTags

/**
 * Test tag names scoped to the home screen, handed to the shared section so its filter row, chips,
 * cards and empty-filter state can be located under home-specific identifiers.
 */
private val sectionTags =
    ShowListSectionTestTags(
        section = "home_show_list",
        filterRow = "home_show_list_filter_row",
        filterChipPrefix = "home_show_list_chip_",
        cardPrefix = "home_show_list_card_",
        emptyFilter = "home_show_list_empty_filter",
    )

@Composable
fun HomeShowList(
    label: String?,
    showList: ShowListUiModel,
    totalCount: Int,
    spacing: Dp,
    onUiAction: ((HomeStateItem) -> Unit),
    modifier: Modifier = Modifier
) {
    // Both callbacks forward to onUiAction and are only rebuilt when it changes.
    val onFilterSelected = remember(onUiAction) {
        { filter: String -> onUiAction(ShowListFilterSelected(filter)) }
    }
    val onShowClick = remember(onUiAction) {
        { showId: String -> onUiAction(ShowCardClicked(showId)) }
    }
    // The padding comes after the caller's modifier, so the horizontal and top gaps of spacing sit
    // inside whatever size the caller set; no bottom padding is added.
    val sectionModifier =
        modifier.padding(horizontal = spacing)
            .padding(top = spacing)
    // CollectionLink is built positionally from the selected filter, a null second argument, then
    // the visible shows, all shows and filters, so this order must track its constructor.
    AllShowsSection(label, CollectionLink(showList.selectedFilterId, null, showList.visibleShows, showList.allShows, showList.filters), totalCount, spacing, sectionTags, onFilterSelected, onShowClick, sectionModifier)
}
