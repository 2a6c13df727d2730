package app.video

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope as ItemScope
import ui.compose.card.VideoLoadingCard

// List item that shows a video loading card.
val loadingCardItem: @Composable ItemScope.() -> Unit = {
    VideoLoadingCard()
}
