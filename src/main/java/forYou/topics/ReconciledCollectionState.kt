/*
 * Defines a topics state action carrying a list of selected topic items.
 */
package forYou.topics

import app.collections.SelectedTopicItem


data class ReconciledCollectionState(val selectedTopics: List<SelectedTopicItem>) : TopicsStateAction()
