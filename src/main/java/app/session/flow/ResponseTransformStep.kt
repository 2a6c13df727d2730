/*
 * Two suspend helpers. runMapped builds sections from the view model, merges user data into their
 * items, filters those items and keeps the other section fields through copy. runWithClient
 * forwards its arguments to convertRequest unchanged.
 */
package app.session.flow

import app.client2.PluginConfigBuilder
import app.http3.RequestBuilder
import app.playback.state.ItemMapper
import app.podcasts.feed.MappedSections
import app.podcasts.feed.PodcastsFeedViewModel
import app.userdata.ContentUserDataCollection
import app.util4.CommonHelpers

internal suspend fun runMapped(viewModel: PodcastsFeedViewModel, section: List<SectionItem>?, dataCollection: ContentUserDataCollection, appliedFilters: List<FiltersTree>, newTitle: String): MappedSections {
    val sections = viewModel.buildSections(section, newTitle)
    // User data is merged before filtering, so the filters see the merged items.
    return sections.copy(items = CommonHelpers.applyFilters(
        ItemMapper.applyUserData(sections.items, dataCollection),
        appliedFilters
    ))
}

internal suspend fun runWithClient(client: PluginConfigBuilder, registrations: List<*>, ignoredTypes: Set<*>, request: RequestBuilder, body: Any): Any? =
    convertRequest(registrations, ignoredTypes, client, request, body)
