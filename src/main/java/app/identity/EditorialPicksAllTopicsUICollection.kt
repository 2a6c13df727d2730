/*
 * A titled CollectionItem holding a list of topics, whose description defaults to an empty string.
 */
package app.identity

data class EditorialPicksAllTopicsUICollection(
    val id: String,
    val title: String,
    val description: String = "",
    val forYouTopicUiModel: ArrayList<ForYouTopicUiModel>
) : CollectionItem
