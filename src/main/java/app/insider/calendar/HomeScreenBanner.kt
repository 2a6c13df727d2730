package app.insider.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.embedded.view.AirshipEmbeddedView
import app.embedded.view.AirshipEmbeddedViewState
import app.embedded.view.ThemeConstants

/**
 * Embedded view component displaying dynamic content such as banners delivered via Airship.
 *
 * @param embeddedViewState The current state of the embedded view.
 * @param modifier Modifier to be applied to the embedded view.
 */
@Composable
fun HomeScreenBanner(
    embeddedViewState: AirshipEmbeddedViewState,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is chained onto the caller's modifier, so the banner always spans the available
    // width. Padding always comes from the shared ThemeConstants spec.
    AirshipEmbeddedView(
        embeddedViewState = embeddedViewState,
        modifier = modifier.fillMaxWidth(),
        paddingSpec = ThemeConstants.paddingSpec,
    )
}
