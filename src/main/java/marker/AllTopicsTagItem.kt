/*
 * Tag entry pairing an id and a title with a followed flag.
 */
package marker

data class AllTopicsTagItem(
    val id: String,
    val title: String,
    val isFollowed: Boolean,
)
