/*
 * Composable that draws only the LoadMoreLoading indicator for topic content.
 */
package feature.topic.compose

import androidx.compose.runtime.Composable

object TopicContentComposableSingletons {
    @Composable
    fun loadMoreLoadingItem() {
        LoadMoreLoading()
    }
}
