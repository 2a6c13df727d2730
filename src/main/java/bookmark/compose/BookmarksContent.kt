/*
 * Draws one bookmark row of a lazy list. It takes the bookmark at index, wraps bookmarkCardContent
 * in a full-state CollectionItem with themed padding and spacing, and adds a loading footer under
 * the last row when the save tab is on. The isSaveTabEnabled setting only controls the footer,
 * while isFromSubscription is what reaches the card's save-tab parameter.
 */
package bookmark.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.content.feed.ArticleTeaser
import app.content.feed.CollectionItemState
import app.theme.ThemeAccessor
import app.ui.collection.CollectionItem

@Composable
fun LazyItemScope.bookmarkItems(
    bookmarks: List<ArticleTeaser>,
    isSaveTabEnabled: Boolean,
    expandedAudioId: String,
    expandedAudioIndex: Int,
    isSubscriptionArchiveEnabled: Boolean,
    displayCount: Int,
    onCardClick: (ArticleTeaser) -> Unit,
    onSummaryClick: (ArticleTeaser) -> Unit,
    onSaveClick: (ArticleTeaser) -> Unit,
    isFromSubscription: Boolean,
    index: Int
) {
    // Keyed on the last index, the save-tab setting and the item index
    val isLastItem = remember(bookmarks.lastIndex, isSaveTabEnabled, index) {
        // The flag is recomputed whenever the list's last index, the save-tab setting or the
        // item index changes.
        if (isSaveTabEnabled && index == bookmarks.lastIndex) mutableStateOf(true) else mutableStateOf(false)
    }
    // The index must lie within bookmarks, or this throws IndexOutOfBoundsException, so an empty
    // list can't reach the footer check.
    val bookmark = bookmarks[index]
    val horizontalPadding = ThemeAccessor.dimen.spacing.extraSmall
    val itemModifier = Modifier
        .padding(horizontal = horizontalPadding)
        .semantics(mergeDescendants = false) { }
    val itemSpacing = ThemeAccessor.dimen.spacing.itemSpacing
    CollectionItem(
        itemSpacing,
        {
            // The card's isSaveTabEnabled argument is taken from isFromSubscription, not from this
            // function's isSaveTabEnabled.
            bookmarkCardContent(
                bookmark = bookmark,
                expandedAudioId = expandedAudioId,
                expandedAudioIndex = expandedAudioIndex,
                isSubscriptionArchiveEnabled = isSubscriptionArchiveEnabled,
                displayCount = displayCount,
                onCardClick = onCardClick,
                onSummaryClick = onSummaryClick,
                onSaveClick = onSaveClick,
                isSaveTabEnabled = isFromSubscription
            )
        },
        itemModifier,
        state = CollectionItemState.FULL
    )
    // For example, with 5 bookmarks the lastIndex is 4, so with the save tab on only the row at
    // index 4 shows the footer. If the list later grows, the changed lastIndex key rebuilds the
    // state and the footer moves to the new last row.
    if (isLastItem.value) {
        LoadingFooter()
    }
}
