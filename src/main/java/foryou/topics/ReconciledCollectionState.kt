package forYou.topics

import app.collections.SelectedTopicItem

import app.shared.SharedUtils

/**
 * Equality and hashCode follow the contents of the selectedTopics list.
 */
data class ReconciledCollectionState(val selectedTopics: List<SelectedTopicItem>) : SharedUtils()
