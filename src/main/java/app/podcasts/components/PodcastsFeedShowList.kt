/*
 * Adapts a feed show-list item to the shared AllShowsSection. It passes the item's headline and
 * shows, the caller's column count, the theme's grid gutter and the filter and show click
 * callbacks.
 */
package app.podcasts.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.podcast.detail.AllShowsSection
import app.podcasts.feed.ShowList
import app.theme.ThemeAccessor
import app.ui.section.ShowListSectionTestTags

@Composable
fun PodcastsFeedShowList(
    item: ShowList,
    columns: Int,
    onFilterSelected: (String) -> Unit,
    onShowClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The gutter is read from the theme on each composition, so the section spacing follows the
    // current theme dimensions.
    val gridGutter = ThemeAccessor.dimen.grid.gutter()

    // Every tag and prefix is namespaced under unified_podcasts_show_list so UI tests can find
    // this section's parts; staggerStartIndex is passed as 2.
    AllShowsSection(
        headline = item.headline,
        showList = item.showList,
        columns = columns,
        gridGutter = gridGutter,
        testTags = ShowListSectionTestTags(
            sectionTag = "unified_podcasts_show_list",
            filterRowTag = "unified_podcasts_show_list_filter_row",
            chipTagPrefix = "unified_podcasts_show_list_chip_",
            cardTagPrefix = "unified_podcasts_show_list_card_",
            pagerTag = "unified_podcasts_show_list_rail",
            emptyFilterTag = "unified_podcasts_show_list_empty_filter",
            staggerStartIndex = 2,
        ),
        onFilterSelected = onFilterSelected,
        onShowClick = onShowClick,
        modifier = modifier,
    )
}
