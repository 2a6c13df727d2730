/*
 * Wraps onboarding content so it can read the given video session holder and a content fetcher
 * through composition locals.
 */
package app.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.content.ContentFetcherState
import app.lambdas2.ContentFetcher
import app.player.CachedControllerFactory
import video.player.compose.VideoSessionHolderProvider

@Composable
fun InsiderOnboardingProviders(
    videoSessionHolder: CachedControllerFactory,
    content: @Composable () -> Unit
) {
	// Remembered, so recompositions keep one fetcher state instead of building a new one each
	// time.
	val contentFetcher = remember { ContentFetcherState() }
	VideoSessionHolderProvider(videoSessionHolder) {
		CompositionLocalProvider(ContentFetcher.LocalContentFetcher provides contentFetcher) {
			content()
		}
	}
}
