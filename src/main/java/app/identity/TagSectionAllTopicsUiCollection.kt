/*
 * A titled list of topics with an empty-string default description, implementing no interface.
 */
package app.identity

data class TagSectionAllTopicsUiCollection(
    val id: String,
    val title: String,
    val description: String = "",
    val forYouTopicUiModel: ArrayList<ForYouTopicUiModel>
)
