/*
 * Builds the feed's lazy list. When invoked with a LazyListScope, it adds rows in a fixed order:
 * an optional header, then an optional account-creation prompt, then one keyed row per collection
 * item. Each collection row receives the same shared callbacks, selection state and column count.
 */
package app.feed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal class FeedLazyContent(
    val headerTitle: String,
    val showCreateAccount: Boolean,
    val items: List<CrossheadBodyItem>,
    val headerSubtitle: String,
    val headerSpacing: Float,
    val onCreateAccount: () -> Unit,
    val onSignIn: () -> Unit,
    val metadataByKey: Map<CorrespondenceEntry, Any?>,
    val selectedKeys: Set<CorrespondenceEntry>,
    val selectedKey: String,
    val columnCount: Int,
    val itemContent: (Any?, Any?, Any?, Any?) -> Unit,
    val footerContent: (Any?, Any?) -> Unit,
    val sectionContent: (Any?, Any?, Any?) -> Unit,
    val bottomContent: (Any?, Any?) -> Unit,
    val onRetry: () -> Unit,
    val uiState: JobTitleUiState
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // The header is skipped entirely when the title is empty or only whitespace, even if a
        // subtitle is set.
        if (headerTitle.isNotBlank()) {
            scope.item(
                key = "feed_header"
            ) {
                FeedHeader(
                    headerTitle,
                    headerSubtitle,
                    headerSpacing
                )
            }
        }

        // This prompt row is added after the header, so it sits above every collection row.
        if (showCreateAccount) {
            scope.item(
                key = "feed_create_account"
            ) {
                CreateAccountPrompt(
                    onCreateAccount,
                    onSignIn,
                    headerSpacing
                )
            }
        }

        // Compose requires lazy-list keys to be unique, so each collectionId may appear only once
        // in items. Because the keys are collection ids, rows keep their state when the list is
        // reordered.
        scope.items(
            items,
            key = { it.collectionId }
        ) { item ->
            FeedCollectionItem(
                item,
                items,
                headerSpacing,
                metadataByKey,
                selectedKeys,
                selectedKey,
                columnCount,
                itemContent,
                footerContent,
                sectionContent,
                bottomContent,
                onRetry,
                uiState
            )
        }
    }
}
