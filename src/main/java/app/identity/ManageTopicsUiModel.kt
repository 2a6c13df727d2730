/*
 * A topic carrying follow state. withFollowed returns a changed copy and leaves the original as it
 * was.
 */
package app.identity

data class ManageTopicsUiModel(
    val id: String,
    val label: String,
    val isFollowed: Boolean
) {
    fun withFollowed(isFollowed: Boolean): ManageTopicsUiModel {
        return copy(isFollowed = isFollowed)
    }
}
