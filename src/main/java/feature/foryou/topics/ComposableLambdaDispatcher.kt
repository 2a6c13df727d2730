/*
 * Routes a generic two-argument call to one of many bodies, chosen by the fixed n given at
 * construction, so one class can back many stored lambdas. Most cases treat the arguments as a
 * Composer and change flags and pass them on to a composable content function. The rest build keys
 * or pairs, or return Unit. Each argument is cast to the type its branch expects, so a call with
 * the wrong types throws ClassCastException.
 */
package feature.foryou.topics

import androidx.compose.runtime.Composer
import app.settings.elrifen.ElriFenDebugScreenKt2
import app.foryou.SponsorshipSource
import app.podcasts.feed.PodcastFeedSingletons
import app.ui.collection.CollectionHeaderSingletons
import insider.createaccount.compose.InsiderCreateAccountLoginPromptSingletons
import paywall.compose.ComposableSingletonsPaywallTextViewKt
import paywall.compose.PaywallBenefitSingletons
import paywall.compose.PaywallFooterSingletons
import paywall.compose.PaywallHeadlineSingletons
import paywall.compose.PaywallLeadInTextSingletons
import paywall.compose.PaywallMarketingCardSingletons
import paywall.compose.PaywallTopBarSingletons
import paywall.compose.RestoreSubscriptionSingletons
import model.TopicItem
import model.TopicGroupHeader

/**
 * Shared two-argument lambda; [n] selects which body runs.
 */
class ComposableLambdaDispatcher(val n: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any n not matched below, including negative values or anything above 28, falls to the
        // else branch and draws centredHeaderIcon.
        return when (n) {

            0    -> AllTopicsScreenSingletons.dividerContent(p1 as Composer, p2 as Int)

            1    -> AllTopicsScreenSingletons.emptyContent(p1 as Composer, p2 as Int)

            2    -> TopicsComposableSingletons.emptyPreviewContent(p1 as Composer, p2 as Int)

            3    -> TopicsComposableSingletons.topicsPreviewContent(p1 as Composer, p2 as Int)

            4    -> TopicsComposableSingletons.plainPreviewContent(p1 as Composer, p2 as Int)

            5    -> ManageTabRowSingletons.spacerPreviewContent(p1 as Composer, p2 as Int)

            6 -> {
                // The cast checks the index in p1, but the index is not used; the key comes only
                // from the TopicItem in p2.
                p1 as Int
                val item = p2 as TopicItem
                item.key
            }

            7 -> {
                // This variant only checks the argument types and returns Unit, so it does nothing
                // beyond throwing on a type mismatch.
                p1 as TopicGroupHeader
                p2 as Int
                Unit
            }

            8    -> InsiderCreateAccountLoginPromptSingletons.invokeLoginPromptLambda(p1 as Composer, p2 as Int)

            9    -> PaywallBenefitSingletons.content(p1 as Composer, p2 as Int)

            10   -> PaywallHeadlineSingletons.content(p1 as Composer, p2 as Int)

            11   -> PaywallLeadInTextSingletons.content(p1 as Composer, p2 as Int)

            12   -> PaywallMarketingCardSingletons.content(p1 as Composer, p2 as Int)

            13   -> RestoreSubscriptionSingletons.paywallRestoreContent(p1 as Composer, p2 as Int)

            14   -> PaywallFooterSingletons.content(p1 as Composer, p2 as Int)

            15   -> ComposableSingletonsPaywallTextViewKt
                .invokePaywallTextViewSample(p1 as Composer, p2 as Int)

            16   -> PaywallTopBarSingletons.emptyContent(p1 as Composer, p2 as Int)

            17   -> PaywallTopBarSingletons.backIconContent(p1 as Composer, p2 as Int)

            18   -> PaywallTopBarSingletons.topBarContent(p1 as Composer, p2 as Int)

            19   -> PodcastFeedSingletons.content(p1 as Composer, p2 as Int)

            20 -> {
                // Works like case 7: the casts check the types and the result is Unit.
                p1 as String
                p2 as SponsorshipSource
                Unit
            }

            21   -> ElriFenDebugScreenKt2.topTitleAppBar(p1 as Composer, p2 as Int)

            22   -> ElriFenDebugScreenKt2.navigationBackIcon(p1 as Composer, p2 as Int)

            23 -> {
                // Drops the first element of p1: p1 = Pair("a", 1) with p2 = "b" returns Pair(1,
                // "b").
                val pair = p1 as Pair<*, *>
                Pair(pair.second, p2)
            }

            // Keeps p1 as it is and requires p2 to be an Int, so p2 = 3 gives back Pair(p1, 3).
            24 -> Pair(p1, p2 as Int)

            25   -> CollectionHeaderSingletons.iconButton(p1 as Composer, p2 as Int)

            26   -> CollectionHeaderSingletons.standardHeader(p1 as Composer, p2 as Int)

            27   -> CollectionHeaderSingletons.playPauseIcon(p1 as Composer, p2 as Int)

            28   -> CollectionHeaderSingletons.centredHeader(p1 as Composer, p2 as Int)
            else -> CollectionHeaderSingletons.centredHeaderIcon(p1 as Composer, p2 as Int)
        }
    }
}
