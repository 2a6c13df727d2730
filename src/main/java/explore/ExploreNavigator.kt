/*
 * Turns each explore view state collected from a flow into one effect on the hosting
 * ExploreFragment: a navigation call, a view intent, an article load or audio playback. Effects
 * run in the order values are emitted, and each value is handled once inside emit. The navigator
 * keeps no state of its own; it reads only the emitted value and the fragment given at
 * construction. Most branches navigate through the result of p.p(fragment), passing a Bundle of
 * string and int arguments to the target destination.
 */
package explore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavOptions
import app.model.content.CollectionType
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.priraro.liskov.core.model.menu.MenuItemType
import com.priraro.liskov.feature.explore.ExploreFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.uber.rxdogtag.p
import app.deeplink3.DeepLinkResolver
import app.deeplink3.NavActionSimple
import app.deeplink3.NavActionWithArgs
import insider.event.BackActionType
import kotlinx.coroutines.flow.FlowCollector
import navigation.BackStackDestination
import routing.navigateToPaywall
import timber.log.Timber
import app.video.VerticalVideoViewModel

/**
 * The OpenWebView branch calls requireContext, which throws IllegalStateException if the held
 * fragment is not attached to a context when a value arrives.
 */
class ExploreNavigator(val fragment: ExploreFragment) : FlowCollector<ViewStateBase> {

    /**
     * The when is a statement, so a ViewStateBase subtype not listed here has no effect. GoBack
     * and OpenCuratedStreams are matched by equality rather than by type.
     */
    override suspend fun emit(value: ViewStateBase) {
        when (value) {
            is ActionCallback -> {
                // resolveDestination returns a Result. On failure the error is only logged, so an
                // unresolvable deeplink leads to no navigation and nothing else.
                val result = DeepLinkResolver.resolveDestination(value.videoLinks)
                result.onFailure { throwable ->
                    Timber.tag("ExploreFragment")
                        .e(throwable, "No destination for menu deeplink ${value.videoLinks}")
                }.onSuccess { navAction ->
                    when (navAction) {
                        is NavActionSimple -> {
                            // NavActionSimple and NavActionWithArgs are handled the same way: each
                            // navigates to its actionId with its args and null NavOptions.
                            val navController = p.p(fragment)
                            navController.navigate(navAction.actionId, navAction.args, null)
                        }

                        is NavActionWithArgs -> {
                            val navController = p.p(fragment)
                            navController.navigate(navAction.actionId, navAction.args, null)
                        }

                        else -> {
                            // Any other resolved action type is logged at debug level and ignored.
                            Timber.tag("ExploreFragment")
                                .d("Unsupported menu deeplink destination $navAction")
                        }
                    }
                }
            }

            is OpenWebView -> {
                val context = fragment.requireContext()
                val intent = Intent(Intent.ACTION_VIEW)
                // No component is set on the intent, so the system resolves which activity handles
                // ACTION_VIEW for this URI.
                intent.data = Uri.parse(value.url)
                context.startActivity(intent)
            }

            is NavigateToPaywall -> {
                p.p(fragment).navigateToPaywall(value.paywallType, false)
            }

            is AudioPlayerAction -> {
                // Loads the SymeZaData carried by the action, always as a STANDARD collection.
                fragment.loadArticle(value.symeZaData, CollectionType.STANDARD)
            }

            is NavigateToTopic -> {
                // Only the url and id are sent here. The TOPIC menu branch below sends the same
                // two keys to the same destination, plus collection, tag and positions.
                val bundle = Bundle()
                bundle.putString("menu_item_url", value.topicTeaser.url)
                bundle.putString(
                    "content_id",
                    value.topicTeaser.topicId
                )
                p.p(fragment).navigate(R.id.navigationTopic, bundle, null)
            }

            is PlayAudio -> {
                // Plays a one-item list whose only entry is also passed as the second argument,
                // with the fixed strings "search" and "teaser".
                fragment.playerViewModel.playArticles(
                    listOf(value.articleTeaser),
                    value.articleTeaser,
                    "search",
                    "teaser"
                )
            }

            is NavigateToMenuDestination -> {
                val data = value.menuNavigationData
                // Only ARTICLE and TOPIC menu items lead anywhere; the else branch ignores every
                // other MenuItemType.
                when (data.menuItem.menuItemType) {
                    MenuItemType.ARTICLE -> {
                        // Builds the article request from the menu item's id and url with
                        // LOAD_BY_URL, then loads it as AudioPlayerAction does.
                        val symeZaData = SymeZaData(
                            data.menuItem.id,
                            data.menuItem.url,
                            SymeZaMethod.LOAD_BY_URL
                        )
                        fragment.loadArticle(symeZaData, CollectionType.STANDARD)
                    }

                    MenuItemType.TOPIC -> {
                        val bundle = Bundle()
                        bundle.putString("menu_item_url", data.menuItem.url)
                        bundle.putString(
                            "content_collection",
                            data.menuGroup
                        )
                        bundle.putString("content_id", data.menuItem.id)
                        bundle.putString(
                            "content_tag",
                            data.menuItem.tag
                        )
                        // Positions are copied unchanged. For example, menuGroupPosition 2 and
                        // itemPosition 5 give collection_position 2 and content_position 5.
                        bundle.putInt(
                            "collection_position",
                            data.menuGroupPosition
                        )
                        bundle.putInt(
                            "content_position",
                            data.itemPosition
                        )
                        p.p(fragment).navigate(R.id.navigationTopic, bundle, null)
                    }

                    else -> Unit
                }
            }

            is NavigateToVerticalVideo -> {
                val navController = p.p(fragment)
                // The argument keys come from VerticalVideoViewModel.createArgs, not from this
                // class.
                navController.navigate(
                    R.id.navigationVerticalVideoPlayer,
                    VerticalVideoViewModel.createArgs(value.videoKey, value.playlistKey),
                    null
                )
            }

            is NavigateToPodcastShow -> {
                val navController = p.p(fragment)
                val bundle = Bundle()
                bundle.putString("param_podcast_slug", value.slug)
                navController.navigate(R.id.navigationPodcastDetail, bundle, null)
            }

            GoBack -> {
                val navController = p.p(fragment)
                if (navController is BackStackDestination) {
                    NavigationController.popBackStack(navController)
                } else {
                    navController.navigateUp()
                }
            }

            OpenCuratedStreams -> {
                val navController = p.p(fragment)
                navController.navigate(
                    R.id.settings_graph,
                    null,
                    null
                )
            }

            is OpenFeedbackPitch -> {
                p.p(fragment).navigate(
                    R.id.navigationEventDetail,
                    Bundle().apply {
                        putString(
                            "event_id",
                            value.insiderEventTeaser.id
                        )
                        putString(
                            "event_slug",
                            value.insiderEventTeaser.slug
                        )
                        // The back action is sent as the enum constant's name string, taken from
                        // BackActionType.instance.
                        putString(
                            "back_action_type",
                            BackActionType.instance.name
                        )
                    },
                    NavOptions.Builder()
                        .setEnterAnim(0)
                        .setPopEnterAnim(0)
                        .setExitAnim(0)
                        .setPopExitAnim(0)
                        .build()
                )
            }
        }
    }
}
