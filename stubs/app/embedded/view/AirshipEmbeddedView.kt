/*
 * Stand-in for the Airship SDK's embedded content view (Compose), which no registry serves: an
 * embedded view's state is keyed by its placement id, and with no SDK no content is ever delivered
 * for it, so the view draws nothing. (The tree's app/embedded/view holds the SDK's decompiled core,
 * out of the build.)
 */
package app.embedded.view

import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The state of one embedded placement; with no SDK it never holds content. */
class AirshipEmbeddedViewState(val embeddedId: String)

@Composable
fun rememberAirshipEmbeddedViewState(embeddedId: String): AirshipEmbeddedViewState =
    remember(embeddedId) { AirshipEmbeddedViewState(embeddedId) }

/** Draws the placement's content when there is some: with no SDK there is none, so nothing. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AirshipEmbeddedView(
    embeddedViewState: AirshipEmbeddedViewState,
    modifier: Modifier = Modifier,
    paddingSpec: ContentTransform? = null,
) {
}
