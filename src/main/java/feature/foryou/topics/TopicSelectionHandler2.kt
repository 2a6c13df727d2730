/*
 * Turns a topic tap on one page into a SelectedTopicItem carrying its 1-based position across all
 * pages, then passes that item to onSelect. Instances are called directly as a four-argument
 * function.
 */
package feature.foryou.topics

import app.collections.SelectedTopicItem

/**
 * Handles a topic being selected and reports it together with its absolute position.
 */
class TopicSelectionHandler2(
    // 1. ACTION: Called with the selected topic.
    private val onSelect: (selected: SelectedTopicItem) -> Unit,

    // 2. DATA: The offset for current page to calculate absolute position.
    private val offset: Int,
) : (
        id: String,
        label: String,
        collectionTitle: String,
        positionInList: Int,
    ) -> Unit {

    /**
     * The position is the offset plus the 0-based index plus one. For example, offset 20 and
     * positionInList 0 report position 21.
     */
    override fun invoke(
        id: String,
        label: String,
        collectionTitle: String,
        positionInList: Int,
    ) {
        // 1. Calculate the absolute position (offset + position in current list + 1 for 1-indexing)
        val absolutePosition = offset + positionInList + 1

        // 2. Create the object.
        val selected = SelectedTopicItem(
            position = absolutePosition,
            id = id,
            label = label,
            collectionTitle = collectionTitle,
        )

        // 3. Call the selection function.
        onSelect(selected)
    }
}
