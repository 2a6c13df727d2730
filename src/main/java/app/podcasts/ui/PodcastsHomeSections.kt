/*
 * The legacy podcasts home's list of all shows with its filter chips (its continue-listening row
 * is the first commit's app/podcast/detail/ContinueListeningCarousel.kt). The tree's other version
 * of the list, app/podcasts/ui2/AllShowsSection.kt, is written against another version of its rail.
 */
package app.podcasts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.podcastlist.CollectionLink
import app.ui.collection.CollectionHeader
import app.ui.section.ShowListSectionTestTags
import com.priraro.lamarr.R
import kotlinx.collections.immutable.ImmutableList
import ui.compose.card.PodcastCard

/**
 * All shows, under filter chips: the chip in use picks the shows, laid out [columns] to a row; a
 * chip that leaves none says so. Nothing shows before the list is built.
 */
@Composable
fun PodcastsAllShowsSection(
    title: String?,
    showList: CollectionLink?,
    columns: Int,
    spacing: Dp,
    testTags: ShowListSectionTestTags,
    onFilterSelected: (String) -> Unit,
    onShowClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    isLegacyLayout: Boolean = false,
) {
    if (showList == null) return
    Column(modifier.testTag(testTags.section)) {
        CollectionHeader(
            title = title.takeUnless { it.isNullOrBlank() } ?: stringResource(R.string.podcasts_all_shows),
            showTopDivider = isLegacyLayout,
        )
        LazyRow(
            modifier = Modifier.testTag(testTags.filterRow),
            horizontalArrangement = Arrangement.spacedBy(spacing / 2),
        ) {
            items(showList.secondaryItems) { filter ->
                val id = filter.id.orEmpty()
                FilterChip(
                    selected = id == showList.selectedFilter,
                    onClick = { onFilterSelected(id) },
                    label = { Text(filter.label.orEmpty()) },
                    modifier = Modifier.testTag(testTags.filterChipPrefix + id),
                )
            }
        }
        if (showList.primaryItems.isEmpty()) {
            Text(
                stringResource(R.string.podcasts_show_list_empty_filter),
                Modifier.padding(vertical = spacing).testTag(testTags.emptyFilter),
            )
        }
        showList.primaryItems.chunked(columns.coerceAtLeast(1)).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = spacing / 2).testTag(testTags.rail),
                horizontalArrangement = Arrangement.spacedBy(spacing / 2),
            ) {
                row.forEach { show ->
                    val id = show.id.orEmpty()
                    PodcastCard(
                        show.title.orEmpty(),
                        show.description.orEmpty(),
                        show.imageUrl.orEmpty(),
                        Modifier.weight(1f).testTag(testTags.cardPrefix + id),
                        onClick = { onShowClick(show.slug ?: id) },
                    )
                }
                repeat(columns - row.size) { androidx.compose.foundation.layout.Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
