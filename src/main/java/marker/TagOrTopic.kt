package marker

/**
 * A For You topic section: every collection of topics or articles has an id and a title.
 */
interface TagOrTopic {
    val id: String
    val title: String
}
