package app.foryou2

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.navigation.PaywallNavigation
import com.priraro.lamarr.R

/**
 * Carries out one effect of the For You topics tab's view model (app.foryou2.ForYouViewModel): an
 * article opens in the article screen, a topic in the topic screen (with where it was opened
 * from), See all and Manage the all-topics screen, a card's audio in the player (or the audio
 * paywall). The view model sends no other effect.
 */
internal fun handleForYouTopicsEvent(
    event: ForYouEffect,
    callbacks: ForYouTopicsEventCallbacks,
    navController: NavController,
) {
    when (event) {
        is NavigateToArticleDetails ->
            navController.navigate(
                R.id.navigationArticleDetail,
                bundleOf("param_article_load_data" to event.symeZaData),
            )
        is NavigateToTopic ->
            navController.navigate(
                R.id.navigationTopic,
                bundleOf(
                    "content_id" to event.topicId,
                    "content_slug" to event.slug,
                    "topics_analytics_data" to event.topicsRouteAnalyticsData,
                ),
            )
        is NavigateToManageTopics ->
            navController.navigate(
                R.id.navigationManageTopics,
                bundleOf("default_tab_index" to event.defaultTabIndex),
            )
        // The teaser's audio plays in the player, queued as For You's; one without audio plays nothing.
        is PlayAudio -> callbacks.playAudio(event.teaser, emptyList(), "for_you", navController) { _, _ -> }
        is NavigateToPaywall -> PaywallNavigation.navigateToPaywall(navController, event.paywallType, false)
        else -> {}
    }
}
