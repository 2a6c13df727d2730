package forYou.topics

import app.collections.SelectedTopicItem

import app.shared.SharedUtils

/**
 * Equality and hashCode follow the contents of the tagIds list.
 */
data class FlipFollowStatus(val tagIds: List<SelectedTopicItem>) : SharedUtils()
