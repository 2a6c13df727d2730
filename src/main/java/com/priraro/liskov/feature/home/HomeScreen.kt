package com.priraro.liskov.feature.home

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import android.view.View
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel as activityViewModel
import androidx.navigation.findNavController
import com.priraro.liskov.core.model.article.SymeZaData
import app.main.MainActivityViewModel
import app.player.ui2.PlayerViewModel
import app.dispatch19.HomeNavViewModel
import app.feed.FeedScreenEventCallbacks
import app.feed.dispatch
import app.feed.events.NavigateToVideoPlayer
import app.feed.list.OpenWebView
import app.feed.list.NavigateToGame
import app.entitlement.ui.ItemType
import app.feed.playAudio
import app.feed.list.PlayAudio
import app.feed.list.PlayPodcastEpisodeContent
import app.home.NavigateToPaywall
import app.navigation.PaywallNavigation
import app.home3.HomeRoute
import app.carousel.CarouselTypes
import app.collection.teaser.CarouselCapable
import app.collection.teaser.CollectionTeaser
import articles.ArticleArgs
import app.insider.ui.EventUiModel
import article.ArticleTeaser
import com.priraro.lamarr.R
import homedata.HomeRefreshSignals
import homeui.ArticleClicked
import homeui.ArticleOpened
import homeui.HomeContent
import homeui.OpenArticle
import homeui.OpenUrl
import playlist.toLiskovContentItem

/**
 * The home's feed (the nested home tabs' today tab, and the home when it has no tabs): the first
 * commit's home route and screen (app.home3's HomeRoute) over the home's state, the collections
 * drawn by their teaser types, with the loading and error views. A tapped article is tracked and
 * opens in the article screen as an article of its collection, paging through the home's
 * articles; a tapped game opens the
 * game's screen; a retry fetches the home again; an upcoming event's calendar icon goes to
 * [addToCalendarClick]. The player, the bottom bar's and the activity's view models are the
 * activity's. While it shows, the home's view model
 * follows the screen's lifecycle (its resume tracks the page), and an updated breaking edition
 * reloads the home.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    playerViewModel: PlayerViewModel,
    navigationBarViewModel: HomeNavViewModel,
    addToCalendarClick: (EventUiModel, Int) -> Unit,
) {
    val sharedViewModel: MainActivityViewModel = activityViewModel(LocalContext.current as ComponentActivity)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, viewModel) {
        lifecycle.addObserver(viewModel)
        onDispose { lifecycle.removeObserver(viewModel) }
    }
    LaunchedEffect(Unit) {
        HomeRefreshSignals.breakingEditionUpdated.collect { HomeRefreshSignals.requestRefresh() }
    }
    val state by viewModel.state.collectAsState()
    val uriHandler = LocalUriHandler.current
    val view = LocalView.current
    LaunchedEffect(viewModel) {
        viewModel.effect.collect { effect ->
            when (effect) {
                is OpenArticle -> (state as? HomeContent).let { openArticle(view, effect.article, it?.articles.orEmpty(), effect.collection, it?.collections.orEmpty()) }
                is OpenUrl -> runCatching { uriHandler.openUri(effect.url) }
                is PlayPodcastEpisodeContent -> playerViewModel.playTeaser(effect.contentToPlay)
                is PlayAudio -> playerViewModel.playTeaser(effect.teaser)
                // The audio paywall, as the home's tabs open theirs.
                is NavigateToPaywall -> PaywallNavigation.navigateToPaywall(view.findNavController(), effect.paywallType, false)
                is OpenWebView -> view.findNavController().navigate(R.id.navigationGeneralWebview, bundleOf("param_url" to effect.url))
                is NavigateToGame -> view.findNavController().navigate(
                    R.id.navigationGame,
                    bundleOf(
                        "gameId" to effect.gameId,
                        "param_collection_type" to effect.collectionType,
                        "param_collection_type_analytics" to effect.collectionTypeAnalytics,
                        "param_collection_title" to effect.collectionTitle,
                        "param_collection_child_position" to effect.positionChild,
                        "param_collection_parent_position" to effect.positionParent,
                        "param_navigation_topic_title" to effect.navigationTopicTitle,
                        "param_navigation_topic_position" to effect.navigationTopicPosition,
                    ),
                )
                // No search screen is in the build.
                else -> Unit
            }
        }
    }
    // A teaser opens its article as the home's list holds it, at its place there, from the
    // collection where it was tapped (the brief's row names none: the collection that holds it).
    val open: (app.content.feed.ArticleTeaser, CollectionTeaser?) -> Unit = { teaser, tapped ->
        val content = state as? HomeContent
        val articles = content?.articles.orEmpty()
        val collection = tapped ?: content?.collections?.firstOrNull { c -> c.teaserItems.any { it.articleTeaser.id == teaser.id } }
        articles.firstOrNull { it.id == teaser.id }?.let { article ->
            viewModel.dispatch(ArticleClicked(article))
            viewModel.dispatch(ArticleOpened(article, articles.indexOf(article), collection))
        }
    }
    // The home is the first tab (position 0). A teaser's audio plays in the player (past the audio
    // paywall, which the view model asks first); a collection's
    // call to action opens its link as the app's links open (the activity's link resolver); a
    // video opens in the vertical video player. Video reloads and video impressions have no part in
    // the build that does their work (the home holds no video collection): their taps do nothing.
    // The content's actions go to the view model.
    HomeRoute(
        contentPadding = 0,
        viewModel = viewModel,
        nestedHomeTabsViewModel = viewModel,
        navigationBarViewModel = navigationBarViewModel,
        playerViewModel = playerViewModel,
        onTwibItemClick = { open(it, null) },
        onArticleClick = { teaser, collection, itemType -> if (itemType == ItemType.GAME) viewModel.openGame(teaser, collection) else open(teaser, collection) },
        onAudioClick = viewModel::onAudioClick,
        onVideoClick = { video, _ -> openVideo(view, video, playerViewModel) },
        onCtaClick = { collection, _ -> collection.cta?.let { sharedViewModel.handleDeepLink(Uri.parse(it.url), null) } },
        onEmbedLinkClick = { runCatching { uriHandler.openUri(it) } },
        addToCalendarClick = addToCalendarClick,
        onReloadVideoCollectionClick = {},
        onRetryLoadHomeDataClick = HomeRefreshSignals::requestRefresh,
        onVideoImpression = { _, _, _ -> },
        onUiAction = viewModel::onUiAction,
    )
}

/**
 * Opens the article screen on [article], with the home's articles as the table of contents to
 * swipe through when the article is one of them. An article of one of the home's [collections]
 * opens as the first commit's collections open theirs (articles.ArticleArgs.build): its place in
 * the collection and the collection's among the home's, the collection's id, type and title, and
 * the article ad type (its pages ask for their banner).
 */
private fun openArticle(view: View, article: ArticleTeaser, articles: List<ArticleTeaser>, collection: CollectionTeaser?, collections: List<CollectionTeaser>) {
    val toc = ArrayList(articles.map { SymeZaData(it.id, it.url.orEmpty()) })
    val data = SymeZaData(article.id, article.url.orEmpty())
    val args = if (collection == null) {
        bundleOf("param_article_load_data" to data, "is_article_flow_from_home" to true)
    } else {
        ArticleArgs.build(
            childPosition = collection.teaserItems.firstOrNull { it.articleTeaser.id == article.id }?.articleTeaser?.position ?: 0,
            parentPosition = collections.indexOfFirst { it.id == collection.id },
            symeZaData = data,
            collectionId = collection.id,
            collectionType = collection.type,
            collectionTypeAnalytics = (collection as? CarouselCapable)?.let { CarouselTypes.toCarouselName(it.carouselVariant) },
            collectionTitle = collection.title,
            playlistBehaviorType = "home",
            pagerSessionId = null,
        )
    }
    args.putAll(bundleOf("param_toc" to toc.takeIf { article in articles }))
    view.findNavController().navigate(R.id.navigationArticleDetail, args)
}

/**
 * Plays a home teaser's audio (an article's narration, a podcast episode) in the player, queued
 * alone as the home's playlist (or [playlistType]: the other screens' teasers play this way too),
 * as the search screen plays a teaser; the queue item is the player's item of an article
 * (playlist.toLiskovContentItem, as the build queue makes it).
 */
internal fun PlayerViewModel.playTeaser(teaser: app.content.feed.ArticleTeaser, playlistType: String = "home") {
    val item = teaser.toLiskovContentItem(playlistType, 1, 0, 1)
    playContent(listOf(item), item, playlistType, "teaser")
}

/** Opens the vertical video player on [video] as the feed opens a recommended video: the feed's event, dispatched. */
private fun openVideo(view: View, video: app.model.article.FeaturedVideoData, player: PlayerViewModel) {
    val collection = video.collection
    NavigateToVideoPlayer(arrayListOf(video), 0, collection?.collectionType.orEmpty(), collection?.collectionTitle.orEmpty(), collection?.collectionPosition ?: 0)
        .dispatch(view.findNavController(), FeedScreenEventCallbacks(player::playAudio))
}
