/*
 * Groups the data and callbacks used to render and handle the "my topics" part of the For You
 * screen: saved ids, audio playback state, click handlers and an optional snackbar.
 */
package app.foryou2

import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.snackbar.SnackBarState

/**
 * Being a data class, two handlers with the same values compare equal. Lambdas compare by
 * reference, so a new lambda instance makes the handler unequal.
 */
data class ForYouMyTopicsHandler(
    val savedArticleIds: Set<String>,
    val activeAudioTrackState: Int,
    val activeAudioTrackId: String,
    val onTeaserClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    val onAudioClick: (ArticleTeaser) -> Unit,
    val onBookmarkClick: (ArticleTeaser, ItemType, Int) -> Unit,
    val onTopicHeaderClick: (String, String) -> Unit,
    val onManageTopicsClick: () -> Unit,
    val snackBarState: SnackBarState?,
)
