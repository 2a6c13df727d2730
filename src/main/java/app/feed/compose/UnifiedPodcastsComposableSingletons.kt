/*
 * Holds a shared composable lambda that renders the empty feed inside BoxWithConstraints. The
 * minimum height of maxHeight, applied after verticalScroll, makes the content fill the viewport
 * while still letting it scroll when taller.
 */
package app.feed.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object UnifiedPodcastsComposableSingletons {

    /** Scrollable content that is at least as tall as the available space. */
    val emptyFeedContentLambda: @Composable BoxWithConstraintsScope.() -> Unit = {
        emptyFeedContent(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight),
        )
    }
}
