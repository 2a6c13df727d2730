/*
 * The Insider onboarding's newsletters step: the newsletters page, where the reader picks the
 * newsletters to get (the page sends the choice), as the For You newsletters tab shows it, with
 * that tab's error screen (offline or not, and its retry) over it when the page fails.
 */
package app.newsletters.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import feature.newsletter.compose.NewsletterWebViewScreen
import foryou.newsletters.compose.ForYouNewslettersSingletons

@Composable
fun ChooseNewslettersScreen(modifier: Modifier = Modifier) {
    // The onboarding keeps back for itself: the page has none of its own.
    NewsletterWebViewScreen(
        onNavigateBack = {},
        newsletterErrorContent = ForYouNewslettersSingletons.errorScreenLambda,
        modifier = modifier,
    )
}
