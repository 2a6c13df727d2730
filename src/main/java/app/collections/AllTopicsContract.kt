/*
 * The all-topics screen's contract with its view model (app.collections.AllTopicsViewModel): the
 * state it shows, the actions it sends, the one-off events it receives, and the topic collections
 * that the screen lists, as the view model reads and writes them.
 */
package app.collections

import androidx.annotation.StringRes
import com.priraro.lamarr.R

/**
 * What the screen shows: the topics' load ([tabContent]), the tabs (none while manage-topics is
 * off) and the one selected (0 following, 1 all topics), and the topics whose pick was dropped.
 */
data class AllTopicsState(
    val tabContent: TabContent,
    val snackbarTopics: TabContent.UpdateSnackbarTopics?,
    val forYouTopicsEnabled: Boolean,
    val topicsTabItem: List<TopicsTabItem>,
    val selectedTab: Int,
    val shouldRefreshFollowingTab: Boolean = false,
    val shouldRefreshAllTopicsTab: Boolean = false,
)

sealed interface TabContent {
    object IsLoading : TabContent
    object HasError : TabContent
    data class CollectionsSuccess(val collections: List<TopicCollectionContent>) : TabContent

    /** The slugs of the topics picked when the pick was dropped. */
    data class UpdateSnackbarTopics(val tags: List<String>) : TabContent
}

/** A tab of the manage-topics screen, with its title. */
sealed class TopicsTabItem(@StringRes val titleRes: Int)
class FollowingTabItem : TopicsTabItem(R.string.for_you_manage_topics_following_tab)
class AllTopicsTabItem : TopicsTabItem(R.string.for_you_manage_topics_all_topics_tab)

/** A topic as listed, with whether the reader follows it. */
data class TopicTag(val id: String, val slug: String, val title: String, val isFollowed: Boolean)

/** One listed collection of topics: a plain one (the editors' picks) or a section of groups. */
sealed interface TopicCollectionContent
data class TopicCollection(val id: String, val title: String, val tags: List<TopicTag>) : TopicCollectionContent
data class TopicGroup(val id: String, val title: String, val tags: List<TopicTag>)
data class TopicSection(val groups: List<TopicGroup>) : TopicCollectionContent

/** The screen's requests to its view model; TabAction's SelectTab is one too. */
interface AllTopicsAction {
    object DismissScreen : AllTopicsAction
    object Retry : AllTopicsAction
    object Unfollow : AllTopicsAction
    object Confirm : AllTopicsAction
    object RestoreState : AllTopicsAction
    data class SelectTopic(val topicItem: SelectedTopicItem) : AllTopicsAction
}

sealed interface AllTopicsEvent {
    data class Modal(val state: ModalState) : AllTopicsEvent
    object CloseScreen : AllTopicsEvent
}

/** The save sheet: shown, hidden, or saving. */
enum class ModalState { Open, Close, Loading }

/** The slugs of the picked topics. */
fun extractValues(topics: List<TagAllTopicsInfo>): List<String> = topics.map { it.slug }
