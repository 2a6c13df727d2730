/*
 * Routes a two-argument call to one of many bodies, chosen by the kind fixed at construction, so a
 * single class can stand in for many function values. Kinds 0 through 27 treat the arguments as a
 * Composer and an Int and run a composable content or preview body. Kind 28 and every other kind
 * instead transform a map passed as the second argument.
 */
package ui.compose.card

import androidx.compose.foundation.j3
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyListState
import quicklinks.QuickLinksCardLambdas
import quicklinks.QuickLinksGridLambdas
import quicklinks.QuickLinksListLambdas

// Routes each composable lambda body and map-saver body to its implementation by kind.
public class LambdaDispatcher(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The casts are unchecked. For kinds 0–27 the caller must pass a Composer and an Int,
     * otherwise the cast throws. Any kind above 28 or below 0 falls to the else branch, which maps
     * each j3 value to its a.intValue and keeps the keys.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        // Every composable branch forwards the same Composer and Int pair unchanged and returns
        // whatever the body returns.
        0 -> EspressoCardLambdas.espressoCardContent(a as Composer, b as Int)
        1 -> FeaturedVideoCardSingletonsKt.featuredVideoCardPreview(a as Composer, b as Int)
        2 -> PodcastCardLambdas.podcastCardContent(a as Composer, b as Int)
        3 -> PodcastEpisodeCardCompactLambdas.podcastEpisodeCardCompactAltContent(a as Composer, b as Int)
        4 -> PodcastEpisodeCardCompactLambdas.podcastEpisodeCardCompactContent(a as Composer, b as Int)
        5 -> ContextMenuItems.contextMenuItemsContent(a as Composer, b as Int)
        6 -> DaoGroupHolder.daoGroupContent(a as Composer, b as Int)
        7 -> ButtonComposables.buttonContent(a as Composer, b as Int)
        8 -> PlaybackCaption.playbackCaptionContent(a as Composer, b as Int)
        9 -> StandardEpisodeTeaserSingletons.renderVariantsColumn(a as Composer, b as Int)
        10 -> StandardEpisodeTeaserSingletons.renderAudioVariantsColumn(a as Composer, b as Int)
        11 -> StandardEpisodeTeaserSingletons.renderTimestampColumn(a as Composer, b as Int)
        12 -> StandardEpisodeTeaserSingletons.renderCompactColumn(a as Composer, b as Int)
        13 -> StandardEpisodeTeaserSingletons.renderSizedVariantsColumn(a as Composer, b as Int)
        14 -> StandardEpisodeTeaserSingletons.renderOffsetVariantsColumn(a as Composer, b as Int)
        15 -> StandardEpisodeTeaserSingletons.renderPlainVariantsColumn(a as Composer, b as Int)
        16 -> HintHolder.hintContent(a as Composer, b as Int)
        17 -> PaywallDebugState.paywallDebugStateContent(a as Composer, b as Int)
        18 -> LiskovThemeTokens.liskovThemeTokensContent(a as Composer, b as Int)
        19 -> FeatureFlags.featureFlagsContent(a as Composer, b as Int)
        20 -> PaywallDebugViewModel.paywallDebugViewModelContent(a as Composer, b as Int)
        21 -> VideoTeaserCardSingletons.invokeVideoTeaserCardPreview(a as Composer, b as Int)
        22 -> VideoTeaserCardSingletons.invokeVideoLoadingCardPreview(a as Composer, b as Int)
        23 -> VideoTeaserCardSingletons.invokeVideoErrorCardPreview(a as Composer, b as Int)
        24 -> QuickLinksCardLambdas.quickLinksCardContent(a as Composer, b as Int)
        25 -> QuickLinksGridLambdas.quickLinksGridContent(a as Composer, b as Int)
        26 -> QuickLinksGridLambdas.quickLinksGridCompletedContent(a as Composer, b as Int)
        27 -> QuickLinksListLambdas.quickLinksListContent(a as Composer, b as Int)
        // Each LazyListState value becomes a two-element list holding h() then i(), with the same
        // keys. For example, one entry gives one key mapped to a list of two values.
        28 -> (b as Map<Any?, LazyListState>).mapValues { listOf(it.value.h(), it.value.i()) }
        else -> (b as Map<Any?, j3>).mapValues { it.value.a.intValue }
    }
}
