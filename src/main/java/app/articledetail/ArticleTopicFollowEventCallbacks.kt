/*
 * Holds the callback to run when a topic-follow event asks to open the bottom sheet.
 */
package app.articledetail

data class ArticleTopicFollowEventCallbacks(val onOpenBottomSheet: () -> Unit)
