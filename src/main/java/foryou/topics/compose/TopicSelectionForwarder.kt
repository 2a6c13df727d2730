package foryou.topics.compose

import forYou.topics.SelectedTopicItem

/**
 * Positions are one-based: offset 0 and index 0 give 1, and offset 2 and index 0 give 3.
 */
class TopicSelectionForwarder(
    private val onSelected: (SelectedTopicItem) -> Unit,
    private val offset: Int
) : (String, String, String, Int) -> Unit {

    override fun invoke(
        id: String,
        label: String,
        collectionTitle: String,
        index: Int
    ) {
        // Position counts on from the collection's index in the list
        val selected = SelectedTopicItem(
            offset + index + 1,
            id,
            label,
            collectionTitle
        )
        onSelected(selected)
    }

}
