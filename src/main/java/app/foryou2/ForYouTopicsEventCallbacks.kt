/*
 * Bundles the functions that handle one-off For You effects: starting audio with its queue and
 * navigation, and scrolling to the top.
 */
package app.foryou2

import app.content.feed.ArticleTeaser
import androidx.navigation.NavController

data class ForYouTopicsEventCallbacks(
    val playAudio: (
        ArticleTeaser,
        List<ArticleTeaser>,
        String,
        NavController,
        (ArticleTeaser, NavController) -> Unit,
    ) -> Unit,
    val scrollToTop: () -> Unit,
)
