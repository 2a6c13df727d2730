/*
 * Builds the rows of a notification-preferences lazy list as a function object that is called with
 * a LazyListScope. It emits a leading header with the authentication and loading state. Then, for
 * each collection, it adds a titled header followed by that collection's items. It ends with a
 * carousel item whose logged-in flag comes from showFooter. Every item row shares the enabled
 * flag, authentication flag and callback captured at construction.
 */
package app.preference.compose

import androidx.compose.foundation.lazy.LazyListScope
import bravovel.CollectionsSuccess

internal class NotificationAuthLazyListContent(
    private val preferences: CollectionsSuccess,
    private val onAuthenticate: (Boolean) -> Unit,
    private val isAuthenticated: Boolean,
    private val isLoading: Boolean,
    private val isEnabled: Boolean,
    private val showFooter: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Leading header item with the authentication and loading state
        scope.item {
            invokePreferenceHeaderItem(onAuthenticate, isAuthenticated, isLoading, this)
        }
        for (group in preferences.collections) {
            val title = group.title
            val groupItems = group.items
            scope.item(key = "header_$title") {
                preferenceHeaderItem(group.title)
            }
            // Marks the final row of a group, e.g. three items give 2; an empty group gives -1,
            // which no index matches, and the group adds no rows.
            val lastIndex = groupItems.size - 1
            scope.items(
                count = groupItems.size,
                key = { index ->
                    groupItems[index].id
                },
                contentType = { index ->
                    groupItems[index]
                }
            ) { i ->
                ManageNotificationItem(
                    isFirst = i == 0,
                    isLast = i == lastIndex,
                    item = groupItems[i],
                    isEnabled = isEnabled,
                    onAuthenticate = onAuthenticate,
                    isAuthenticated = isAuthenticated
                )
            }
        }
        scope.item {
            CarouselCollectionItems(
                onAuthenticate = onAuthenticate,
                isLoggedIn = showFooter,
            )
        }
    }
}
