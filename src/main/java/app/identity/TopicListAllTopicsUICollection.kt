/*
 * A CollectionItem list of topics. The id has a fixed default, and title and description default
 * to null.
 */
package app.identity

data class TopicListAllTopicsUICollection(
    val id: String = "all_topics_tag_list_collection",
    val title: String? = null,
    val description: String? = null,
    val forYouTopicUiModel: ArrayList<ForYouTopicUiModel>
) : CollectionItem
