/*
 * Fills a lazy list from the weekly UI state: one cover item, then one item per section in order,
 * then a footer. The values the cover needs are read from the state once per invocation and passed
 * to the cover along with the callbacks. Each item therefore shows the state captured when this
 * content lambda last ran, and a new state needs a new invocation to appear.
 */
package app.content

import androidx.compose.foundation.lazy.LazyListScope
import app.weekly.WeeklyUiState
import app.windowsize.WindowSizeInfo

class LazyColumnContent(val uiState: WeeklyUiState, val sourceConfig: WindowSizeInfo, val tag: String, val count: Int, val flags: Int, val onItemClick: (Any?) -> Unit, val onSelect: (Any?) -> Unit, val onShown: () -> Unit, val onRetry: () -> Unit, val onBack: () -> Unit, val onRefresh: () -> Unit, val onLoaded: () -> Unit, val onDismiss: () -> Unit, val onEmpty: () -> Unit, val onClose: (Any?) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        val it2: WeeklyUiState = this.uiState
        val savedArticleIds = it2.savedArticleIds
        val weekly = it2.weekly.edition
        val shouldAttemptEditionDownload = it2.isEditionDownloadAvailable
        val editionDownloadState = it2.editionDownloadState
        val editionDownloadProgress = it2.editionDownloadProgress
        val pdfDownloadState = it2.pdfDownloadState
        val sheetDownloadAvailable = it2.isPdfDownloadAvailable
        val sheetDownloadFormat = it2.sheetFormat()
        val featureFlags = it2.featureFlags

        // The fixed key keeps the cover's item identity, and any state it remembers, stable when
        // sections before or after it change.
        it.item(key = "weekly-cover") {
            WeeklyCoverItem(
                weekly,
                featureFlags,
                sourceConfig,
                shouldAttemptEditionDownload,
                editionDownloadState,
                editionDownloadProgress,
                flags,
                onShown,
                onLoaded,
                onDismiss,
                onEmpty,
                sheetDownloadAvailable,
                pdfDownloadState,
                onRetry,
                onBack,
                onRefresh,
                sheetDownloadFormat,
                this,
            )
        }

        // Each section adds one item keyed by "section-" plus its id. Section ids must be unique,
        // because a lazy list throws on duplicate keys.
        weekly.sections.mapIndexed { _, section ->
            it.item(key = "section-" + section.id) {
                SectionItem(section, sourceConfig, savedArticleIds, onSelect, onClose, onItemClick, count, tag)
            }
        }

        // The footer has no key, so the list identifies it by its position after the sections.
        it.item { WeeklyFooter() }
    }
}
