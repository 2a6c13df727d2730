/*
 * Collects BookInfoComponents events and carries each one out against the ExploreFragment.
 * Depending on the event it opens article detail, navigates to a destination with Bundle arguments
 * through the object returned by AppUtils.findNavController(fragment), adds audio to the player, launches a VIEW
 * intent, resolves a deeplink, or goes back. The fragment is the only state the handler keeps, so
 * events must arrive while that fragment can navigate.
 */
package app.explore.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.deeplink2.ContentDestination
import app.deeplink2.MainDestination
import app.navigation.DeepLinkRouteMapper as DeepLinkMapper
import app.navigation.PaywallNavigation as AppHelpers
import app.util10.AppUtils
import androidx.navigation.NavOptions
import app.logging.Logger3
import app.video.ui.VerticalVideoViewModel
import app.model.content.CollectionType
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.priraro.liskov.core.model.menu.MenuItemType
import com.priraro.liskov.feature.explore.ExploreFragment
import kotlinx.coroutines.flow.FlowCollector

public class NavigationEventHandler(fragment: ExploreFragment) : FlowCollector<BookInfoComponents> {
    private val fragment: ExploreFragment

    init {
        this.fragment = fragment
    }

    /**
     * Events are matched by type checks, one after another. A subtype that none of the checks
     * names falls into the final branch and throws.
     */
    public override suspend fun emit(value: BookInfoComponents) {
        if (value is NavigateToArticleDetails) {
            fragment.navigateToArticleDetail(value.symeZaData, value.collectionType)
        } else if (value is NavigateToTopic) {
            val menuItem = value.topicTeaser
            val args = Bundle()
            // These keys match the ones the TOPIC menu branch uses, which also adds the collection
            // name, the tag and the positions.
            args.putString("menu_item_url", menuItem.url)
            args.putString("content_id", menuItem.id)
            AppUtils.findNavController(fragment).navigate(R.id.navigationTopic, args, null)
        } else if (value is PlayAudio) {
            val item = items.ArticleItem(
                id = value.articleTeaser.id,
                title = value.articleTeaser.title,
                imageUrl = value.articleTeaser.imageUrl,
                hasAudio = value.articleTeaser.audio != null,
                audio = value.articleTeaser.audio,
                isAudioEnabled = value.articleTeaser.audio != null,
            )
            fragment.playerViewModel.playContent(
                listOf(item),
                item,
                "search",
                "teaser"
            )
        } else if (value is OpenWebView) {
            // requireContext throws if the fragment is not attached at the moment the event
            // arrives.
            val context = fragment.requireContext()
            // The VIEW intent is implicit, so the system picks the handler for the URL.
            // startActivity throws ActivityNotFoundException if nothing can handle it.
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse(value.url))
            context.startActivity(intent)
        } else if (value is NavigateToMenuDestination) {
            val menuNavigationData = value.menuNavigationData
            val type = menuNavigationData.menuItem.type
            val id = menuNavigationData.menuItem.id
            val url = menuNavigationData.menuItem.url
            // Only ARTICLE and TOPIC items act; every other MenuItemType is silently ignored.
            when (type) {
                // The article is loaded by URL and keeps the menu item's id.
                MenuItemType.ARTICLE -> fragment.navigateToArticleDetail(
                    SymeZaData(id, url, SymeZaMethod.LOAD_BY_URL),
                    CollectionType.STANDARD
                )
                MenuItemType.TOPIC -> {
                    val args2 = Bundle()
                    args2.putString("menu_item_url", url)
                    args2.putString("content_collection", menuNavigationData.menuGroup)
                    args2.putString("content_id", id)
                    args2.putString("content_tag", menuNavigationData.menuItem.tag)
                    // Positions pass through unchanged, so group 2, item 5 arrives as
                    // collection_position 2 and content_position 5.
                    args2.putInt("collection_position", menuNavigationData.menuGroupPosition)
                    args2.putInt("content_position", menuNavigationData.itemPosition)
                    AppUtils.findNavController(fragment).navigate(R.id.navigationTopic, args2, null)
                }
                else -> {}
            }
        } else if (value is NavigateToDeeplink) {
            // toDestination returns a Result, and neither outcome throws from here. Main and
            // content destinations navigate to their resId with their own bundle, any other
            // destination is only logged at debug level, and a failure is logged as an error with
            // the route.
            val mapToDestination = DeepLinkMapper.map(value.route)
            mapToDestination.fold(
                onSuccess = { deepLinkTarget ->
                    if (deepLinkTarget is MainDestination) {
                        val navController = AppUtils.findNavController(fragment)
                        navController.navigate(deepLinkTarget.resId, deepLinkTarget.mainBundle, null)
                    } else if (deepLinkTarget is ContentDestination) {
                        val navController = AppUtils.findNavController(fragment)
                        navController.navigate(deepLinkTarget.resId, deepLinkTarget.contentBundle, null)
                    } else {
                        val logger = Logger3.instance
                        logger.setTag("ExploreFragment")
                        logger.debug("Unsupported menu deeplink destination " + deepLinkTarget)
                    }
                },
                onFailure = { error ->
                    val logger2 = Logger3.instance
                    logger2.setTag("ExploreFragment")
                    logger2.error(error, "No destination for menu deeplink " + value.route)
                }
            )
        } else if (value is NavigateToPaywall) {
            // The paywall type comes from the event, and the flag is passed as false.
            AppHelpers.navigateToPaywall(AppUtils.findNavController(fragment), value.paywallType, false)
        } else if (value is ExecutionContext) {
            // When the object is an ou.f0_2, the back step goes through
            // NavigationController.popBackStack; otherwise its h() is called.
            val navController = AppUtils.findNavController(fragment)
            navController.popBackStack()
        } else if (value is AuthDebugIapsScreenKt) {
            // An AuthDebugIapsScreenKt event opens settings_graph with no arguments.
            AppUtils.findNavController(fragment).navigate(R.id.settings_graph, null, null)
        } else if (value is NavigateToInsiderEvent) {
            val event = value.insiderEventTeaser
            val insiderEventDetailsDestinationArgs = Bundle()
            insiderEventDetailsDestinationArgs.putString("event_id", event.id)
            insiderEventDetailsDestinationArgs.putString("event_slug", event.slug)
            // The event detail screen receives the id and the slug, with the back action type
            // fixed to "BACK".
            insiderEventDetailsDestinationArgs.putString("back_action_type", "BACK")
            AppUtils.findNavController(fragment).navigate(R.id.navigationEventDetail, insiderEventDetailsDestinationArgs, NavOptions.Builder().build())
        } else if (value is NavigateToPodcastShow) {
            val nc = AppUtils.findNavController(fragment)
            // The bundle for the podcast detail screen is built from the slug alone.
            nc.navigate(R.id.navigationPodcastDetail, Bundle().apply { putString("param_podcast_slug", value.slug) }, null)
        } else {
            // The final branch accepts only NavigateToVerticalVideo; any other value throws
            // NoWhenBranchMatchedException.
            if (value !is NavigateToVerticalVideo) {
                throw NoWhenBranchMatchedException();
            }
            val nc2 = AppUtils.findNavController(fragment)
            // Both keys from the event go into the player arguments built by createArguments.
            nc2.navigate(R.id.navigationVerticalVideoPlayer, VerticalVideoViewModel.createArguments(value.videoKey, value.playlistKey), null)
        }
    }
}
