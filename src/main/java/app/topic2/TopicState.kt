/*
 * Holds a topic's Mavericks state as one read-only value; every field has a default, so
 * TopicState() starts enabled, not refreshing, following nothing, with no ids.
 */
package app.topic2

import app.snackbar.SnackBarState
import com.airbnb.mvrx.MavericksState as UiState
/**
 * homeTabPosition marks unset as -1, while the other positions use null; savedArticleIds and
 * readArticleIds, being sets, keep each id once.
 */
data class TopicState(
    val id: String? = null,
    val slug: String? = null,
    val url: String? = null,
    val isRichTopic: Boolean = false,
    val contentCollection: String? = null,
    val contentTag: String? = null,
    val contentSource: String? = null,
    val contentCollectionTitle: String? = null,
    val collectionPosition: Int? = null,
    val contentPosition: Int? = null,
    val savedArticleIds: Set<String> = setOf(),
    val readArticleIds: Set<String> = setOf(),
    val nativeTopicState: TopicMessageBase = TopicEnabled,
    val isRefreshing: Boolean = false,
    val snackbarState: SnackBarState? = null,
    val isHomeTabTopic: Boolean = false,
    val homeTabPosition: Int = -1,
    val showFollow: Boolean = false,
    val isFollowing: Boolean = false,
    val isRootLevelTopic: Boolean = false,
    /** The ids of the loaded topic's articles, in its order: an article opened from it swipes through them. */
    val itemIds: List<String> = emptyList(),
) : UiState
