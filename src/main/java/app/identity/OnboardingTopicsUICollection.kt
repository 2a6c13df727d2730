/*
 * An Identifiable, titled list of topics whose id implements the interface property.
 */
package app.identity

data class OnboardingTopicsUICollection(
    override val id: String,
    val title: String,
    val forYouTopicUiModel: ArrayList<ForYouTopicUiModel>
) : Identifiable
