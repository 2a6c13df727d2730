/*
 * Builds the insider list's lazy rows in a fixed order. An intro header comes first, then the
 * featured event if one is set, then a section header with one row per item when items exist. A
 * final block for sections follows when that list is non-null and non-empty. Every callback and
 * flag is captured when the object is built and only passed on to the row composables, so invoke
 * keeps no state between calls.
 */
package app.insider2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.cache.holder.TaggedLambdaCallback
import app.event.EventCardState
import app.insider.ui.EventUiModel
import app.insider.ui.InsiderSectionUiModel
import app.ui.compose4.PreviewLambda
import app.ui.compose4.ShowActionType

internal class InsiderLazyContent(
    private val featuredEvent: app.insider.ui.EventUiModel?,
    private val items: ArrayList<app.insider.ui.EventUiModel>,
    private val sections: List<app.insider.ui.InsiderSectionUiModel>?,
    private val featuredEnabled: Boolean,
    private val onFeaturedAction: (ShowActionType, app.insider.ui.EventUiModel) -> Unit,
    private val featuredContent: (app.insider.ui.EventUiModel, Modifier, Int?) -> Unit,
    private val onSectionAction: (app.insider.ui.InsiderSectionUiModel) -> Unit,
    private val onItemAction: (ShowActionType, app.insider.ui.EventUiModel) -> Unit,
    private val onItemSelected: (app.insider.ui.EventUiModel) -> Unit,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val hostView: EventCardState,
    private val sectionContent: (app.insider.ui.InsiderSectionUiModel, Modifier, Int?) -> Unit,
    private val itemContent: (String, ShowActionType, Int, String) -> Unit,
    private val footerAction: (String, app.insider.ui.InsiderSectionUiModel) -> Unit,
    private val title: String,
    private val onFooterClick: (app.insider.ui.InsiderSectionUiModel) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // The intro header has no key and is always the first row, even when everything else is
        // empty.
        scope.item { InsiderIntroHeader() }
        val featuredSnapshot = featuredEvent
        featuredSnapshot?.let { item ->
            scope.item(key = "featured-event") {
                cymeDexFeaturedItem(
                    item,
                    featuredEnabled,
                    onFeaturedAction,
                    featuredContent,
                    onSectionAction,
                    onItemAction,
                    onItemSelected,
                    showHeader,
                    showFooter,
                    hostView
                )
            }
        }

        if (items.isNotEmpty()) {
            scope.item { SectionHeader() }
            // This is the same ArrayList reference and not a copy, so a later change to the list
            // changes what the rows read.
            val itemsSnapshot = items
            val featuredSnapshotLocal = featuredEvent
            // Keys come from TaggedLambdaCallback and content types from IndexedListGetter, both
            // built over the same list, and each row receives its index so SectionRenderer can
            // pick its item.
            scope.items(
                itemsSnapshot.size,
                TaggedLambdaCallback(4, PreviewLambda(19), itemsSnapshot),
                IndexedListGetter(0, itemsSnapshot)
            ) { index ->
                SectionRenderer(
                    itemsSnapshot,
                    showHeader,
                    featuredContent,
                    sectionContent,
                    itemContent,
                    featuredSnapshotLocal,
                    index
                )
            }
        }

        // isNullOrEmpty also smart-casts sections to non-null inside the item, and the block
        // appears only when at least one section exists.
        if (!sections.isNullOrEmpty()) {
            scope.item {
                MultiSlotLambda(
                    sections,
                    footerAction,
                    title,
                    onFooterClick
                )
            }
        }
    }
}
