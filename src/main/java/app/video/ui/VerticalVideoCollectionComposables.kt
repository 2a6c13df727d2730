/*
 * Holds the loading-card lambda in a singleton, so every caller gets the same lambda instance, run
 * with an n_2 receiver.
 */
package app.video.ui

import androidx.compose.runtime.Composable
import hl.n_2
import ui.compose.card.VideoCards

object VerticalVideoCollectionComposables {
    // Content of the list item shown while videos are loading
    val loadingCardItem: @Composable n_2.() -> Unit = {
        VideoCards.VideoLoadingCard()
    }
}
