/*
 * Renders the full show list through ShowListSection, passing the list's primary, secondary and
 * tertiary items as shows, filters and bookmarks. One spacing value is applied to the list, the
 * tag row and the section gaps. Show clicks reach onShowClick through LinkMapper kind 1, so only
 * shows with a non-blank url produce a callback.
 */
package app.podcasts.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.priraro.lamarr.R
import modifiers.horizontalSpacing
import paywall.LinkMapper
import section.ShowListSection
import showlist.TestTags
import shows.ShowList

@Composable
fun AllShowsSection(
    title: String?,
    showList: ShowList,
    selectedIndex: Int,
    spacing: Dp,
    testTags: TestTags,
    onFilterSelected: (String) -> Unit,
    onShowClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false
) {
    // Keying on the selected filter creates a new list state whenever the filter changes, so
    // scrolling restarts at the first item for the new filter.
    val gridState = key(showList.selectedFilter) { rememberLazyListState() }
    // A null or blank title falls back to the all-shows string resource.
    ShowListSection(
        title = title.takeUnless { it.isNullOrBlank() } ?: stringResource(R.string.podcasts_all_shows),
        shows = showList.primaryItems,
        selectedFilter = showList.selectedFilter,
        filters = showList.secondaryItems,
        bookmarks = showList.tertiaryItems,
        selectedIndex = selectedIndex,
        gridState = gridState,
        onFilterSelected = onFilterSelected,
        listModifier = Modifier.horizontalSpacing(spacing),
        contentPadding = PaddingValues(horizontal = spacing),
        tagsListState = rememberLazyListState(),
        tagsModifier = Modifier.horizontalSpacing(spacing),
        tagsContentPadding = PaddingValues(horizontal = spacing),
        emptyFilterText = stringResource(R.string.podcasts_show_list_empty_filter),
        onShowClick = remember(onShowClick) { LinkMapper(onShowClick, 1) },
        modifier = modifier,
        showHeader = true,
        isTablet = !isCompact,
        sectionSpacing = spacing,
        testTags = testTags
    )
}
