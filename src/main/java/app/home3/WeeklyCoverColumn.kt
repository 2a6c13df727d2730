/*
 * Fills a lazy list with a weekly issue: a cover item, one item per section and a shared footer
 * item, in that order. Every state value is read once when the block runs and captured by the item
 * lambdas. A later state change therefore appears only after the list content is rebuilt. All
 * callbacks are passed straight through to the cover and section composables.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyListScope
import app.sections.SectionsData
import app.weekly.WeeklyState

class WeeklyCoverColumn(val state: WeeklyState, val sectionsData: SectionsData, val title: String, val columns: Int, val spacing: Int, val onSectionClick: (String) -> Unit, val onItemClick: (String) -> Unit, val onHeaderClick: () -> Unit, val onRetry: () -> Unit, val onBack: () -> Unit, val onRefresh: () -> Unit, val onScroll: () -> Unit, val onLoaded: () -> Unit, val onDismiss: () -> Unit, val onSelect: (String) -> Unit) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val savedIds = state.savedIds
        val issue = state.content.issue
        val isDownloadEnabled = state.isDownloadEnabled
        val downloadState = state.downloadState
        val downloadProgress = state.downloadProgress
        val audioDownloadState = state.audioDownloadState
        val isAudioEnabled = state.isAudioEnabled
        val coverStyle = state.coverStyle()
        val cover = state.cover
        // The fixed key lets the lazy list keep the cover's item state across rebuilds.
        scope.item(key = "weekly-cover") {
            SectionsContent(issue, cover, sectionsData, isDownloadEnabled, downloadState, downloadProgress, spacing, onHeaderClick, onScroll, onLoaded, onDismiss, isAudioEnabled, audioDownloadState, onRetry, onBack, onRefresh, coverStyle, this)
        }
        // The mapped result and the index are unused. Only the item registration matters, and
        // section ids must be unique because the lazy list rejects duplicate keys.
        issue.sections.mapIndexed { _, section ->
            scope.item(key = "section-" + section.id) {
                SectionItem(section, sectionsData, savedIds, onItemClick, onSelect, onSectionClick, columns, title, this)
            }
        }
        // The footer content is a shared instance, so it is not recreated on each rebuild.
        scope.item(content = WeeklyCoverSingletons.footer)
    }
}
