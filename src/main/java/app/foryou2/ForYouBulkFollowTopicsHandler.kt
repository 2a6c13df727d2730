/*
 * Holds the selected topic ids, bulk-follow button flags and the topic, bulk-follow and see-all
 * click callbacks.
 */
package app.foryou2

data class ForYouBulkFollowTopicsHandler(
    val selectedTopicIds: List<String>,
    val showBulkFollowButton: Boolean,
    val isSubmittingBulkFollow: Boolean,
    val onTopicClick: (String) -> Unit,
    val onBulkFollowClick: () -> Unit,
    val onSeeAllTopicsClick: () -> Unit,
)
