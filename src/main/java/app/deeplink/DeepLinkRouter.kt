/*
 * Turns an incoming Android Uri into a RouteResult naming the tab, content screen, paywall, web
 * link or error the app should open. resolve dispatches on the scheme. The app's own scheme goes
 * to routeAppScheme, which switches on the URI authority and query parameters. https goes to
 * routeHttps, which may expand the URL first and then runs routeUrl's ordered chain of pattern
 * checks. Many branches read remote-config flags or query the paywall, article and game
 * repositories, so every routing method suspends. The public state property tracks the progress of
 * the latest resolve call and is written only inside this class.
 */
package app.deeplink

import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.article.SymeZaData

import articledata.ArticleRepository

import homedata.HomeCollectionsSource as HomeCollectionRepository

import app.error.ErrorCode

import app.remoteconfig3.ConfigService

import app.subscription2.MainPaywallTypeRepository

import app.settings.AccountCheckUseCase as AuthRepositoryImpl

import app.model.content.CollectionType

import app.config4.EnvironmentProvider

import entitlement.SubscriptionEntitlement

import expander.UrlExpander

import gamedata.GameRepository

import links.isExternalUrl

import app.logging.Logger

import sdk.error.SdkBaseException

import app.deeplinks.DeepLinkKeys as DeepLinkValueNormaliser
import app.navigation.route.SharePrefixes
import app.navigation.route.VideoUrlPatterns

import routing.ArticleRoute
import routing.ArticleTeaserData
import routing.BookmarksTab
import routing.DownloadsTab
import routing.ErrorRoute
import routing.FeedTab
import routing.ForYouBookmarksTab
import routing.ForYouTab
import routing.ExploreTab
import routing.AuthenticatedTopicsTab
import routing.GameRoute
import routing.GiftLink
import routing.InsiderHubRoute
import routing.InsiderRoute
import routing.ManageAlertsTab
import routing.NewslettersTab
import routing.NoRoute
import routing.OtpEntryRoute
import routing.SignInReturnRoute
import routing.PodcastRoute
import routing.PodcastsTab
import routing.ResolvedRoute
import routing.RouteResult
import routing.ShortsTab
import routing.ThisWeekTab
import routing.TopicRoute
import routing.TopicsTab
import routing.VerticalVideoRoute
import routing.VideoQueryRoute
import routing.WebLink
import routing.WeeklyEditionsTab

/**
 * Two ConfigService instances are injected, and each branch reads a flag from one specific
 * instance, so moving a flag check to the other instance changes which config source decides that
 * route.
 */
internal class DeepLinkRouter(
    private val articleRepository: ArticleRepository,
    private val homeCollectionRepository: HomeCollectionRepository,
    private val paywallTypeRepository: MainPaywallTypeRepository,
    private val gameRepository: GameRepository,
    private val urlExpander: UrlExpander,
    private val environmentProvider: EnvironmentProvider,
    private val configService: ConfigService,
    private val calveRaService: ConfigService,
    private val authRepository: AuthRepositoryImpl,
    private val deepLinkValueNormaliser: DeepLinkValueNormaliser,
) {
    /**
     * Starts at NONE. It becomes IN_PROGRESS on each resolve call, ERROR when fail builds an error
     * route, and RESOLVED at the end of the app-scheme and https paths, so callers see only the
     * outcome of the most recent call.
     */
    var state: ResolveState = ResolveState.NONE
        private set

    /**
     * This is the single public entry point, and it is also re-entered recursively for deferred
     * app-scheme links.
     */
    suspend fun resolve(uri: Uri): RouteResult {
        Logger.info("provideRoute $uri enter")
        state = ResolveState.IN_PROGRESS
        // A URI without a scheme, such as a bare relative path, cannot be routed and ends as an
        // INVALID_URI error.
        val scheme = uri.scheme ?: return fail(ErrorCode.INVALID_URI)
        return when (scheme) {
            "com.priraro.lamarr" -> routeAppScheme(uri)
            "https" -> routeHttps(uri)
            else -> fail(ErrorCode.INVALID_URI)
        }
    }

    /**
     * Wraps the code in an ErrorRoute and marks state as ERROR in one step, so call sites can
     * simply return the result.
     */
    private fun fail(errorCode: ErrorCode) = ErrorRoute(SdkBaseException(errorCode)).also {
        state = ResolveState.ERROR
    }

    /**
     * For app-scheme links the authority, the part right after "://", acts as the route name, and
     * the path and query refine it.
     */
    private suspend fun routeAppScheme(uri: Uri): RouteResult {
        val path = uri.authority ?: return fail(ErrorCode.INVALID_URI)
        // Builds a name-to-value map of the query. getQueryParameter yields the first value when a
        // name repeats, and absent values stay null.
        val queryParams = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
        // Deferred links carry the real destination in deep_link_value instead of in the
        // authority. Only the exact string "true" switches this mode on.
        val isDeferred = queryParams["af_deeplink"] == "true"

        if (isDeferred) {
            // A deferred link with no deep_link_value, or one the normaliser returns null for,
            // resolves to NoRoute rather than to an error.
            val normalised = queryParams["deep_link_value"]
                ?.let(deepLinkValueNormaliser::normalize)
                ?: run {
                    state = ResolveState.RESOLVED
                    return NoRoute
                }
            // The normalised value is parsed and resolved from scratch, so it may use either
            // supported scheme. RESOLVED is set again after the nested call returns, unless it
            // ended in ERROR.
            return resolve(Uri.parse(normalised)).also {
                if (state != ResolveState.ERROR) state = ResolveState.RESOLVED
            }
        }

        return when (path) {
            "espresso" -> routeWorldInBrief()
            "article" -> routeArticle(queryParams)
            "podcasts" -> routePodcast(uri)
            "games" -> routeGames(uri)
            "topic" -> {
                // The topic name is appended to the environment base URL. For example,
                // name=economy becomes "<baseUrl>/economy" as a TopicRoute. A missing name yields
                // an INVALID_CONTENT route without going through fail.
                val name = queryParams["name"]
                if (name != null) {
                    val publicUrl = "${environmentProvider.webBaseUrl}/$name"
                    TopicRoute(url = publicUrl, openPagesOnAnChoice = false)
                } else {
                    ErrorRoute(SdkBaseException(ErrorCode.INVALID_CONTENT))
                }
            }

            "explore" -> ExploreTab
            "for-you" -> {
                // An explicit tab query parameter wins. Only when it is absent or unknown is the
                // URI path checked for topic sub-pages, and anything else opens the For You tab.
                when (queryParams["tab"]) {
                    "topics" -> if (configService.isEnabled(RemoteConfigKey.FOR_YOU_TOPICS_DEEPLINK_ENABLED)) TopicsTab
                    else NoRoute

                    "feed" -> FeedTab
                    "newsletters" -> NewslettersTab
                    "bookmarks" -> ForYouBookmarksTab
                    "downloads" -> DownloadsTab
                    else -> when (uri.path) {
                        "/topics/manage-alerts" -> ManageAlertsTab
                        "/topics/all-topics" -> routeAllTopics()
                        "/topics" -> if (configService.isEnabled(RemoteConfigKey.FOR_YOU_TOPICS_DEEPLINK_ENABLED)) TopicsTab
                        else NoRoute
                        else -> ForYouTab
                    }
                }
            }

            "this-week" -> ThisWeekTab
            "bookmarks" -> BookmarksTab
            "weekly-editions" -> WeeklyEditionsTab
            "newsletters" -> if (calveRaService.isEnabled(RemoteConfigKey.FOR_YOU_NEWSLETTERS_ENABLED)) NewslettersTab
            else NoRoute
            "downloads" -> if (calveRaService.isEnabled(RemoteConfigKey.FOR_YOU_DOWNLOADS_ENABLED)) DownloadsTab
            else NoRoute
            "manage-alerts" -> ManageAlertsTab

            "audio" -> {
                // Accepts only a path whose first segment is "podcasts" and whose second is
                // non-blank, for example audio/podcasts/show-name. The full URI string is passed
                // on unchanged.
                val segments = uri.pathSegments
                if (segments.size >= 2 && segments[0] == "podcasts" && !segments[1].isBlank()) {
                    PodcastRoute(podcastUrl = uri.toString())
                } else {
                    NoRoute
                }
            }

            "video" -> {
                // Expects the path to be channel slug then video id. With both present and the
                // vertical video flag enabled, a VerticalVideoRoute is built. Otherwise an empty
                // VideoQueryRoute is returned.
                val segments = uri.pathSegments ?: emptyList()

            val channelSlug = segments.getOrNull(0)
                val videoId = segments.getOrNull(1)

                if (segments.size >= 2 &&
                !channelSlug.isNullOrBlank() &&
                !videoId.isNullOrBlank() &&
                configService.isEnabled(
            RemoteConfigKey.VERTICAL_VIDEO_DEEPLINK_ENABLED,
            ) ) {

                VerticalVideoRoute(
            videoId = videoId,
            channelSlug = channelSlug,
            )
            } else {
                VideoQueryRoute(emptyMap())
            }
        }
            "shorts" -> ShortsTab

            "subscribe" -> routeSubscribe()
            "menu" -> ExploreTab
            "login-callback" -> SignInReturnRoute(uri.toString())
            "otp-entry" -> queryParams["url"]?.let { OtpEntryRoute(url = it) }
                ?: NoRoute
            "insider-hub" -> if (calveRaService.isEnabled(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)) PodcastsTab else InsiderHubRoute()
            "daily-picks" -> NoRoute
            else -> NoRoute
        }.also {
            // Runs for every branch of the when, including the error and NoRoute results, so state
            // ends RESOLVED here.
            state = ResolveState.RESOLVED
        }
    }

    /**
     * Looks the article up before routing, so a missing or unknown articleId becomes an
     * INVALID_CONTENT error instead of an article screen.
     */
    private suspend fun routeArticle(queryParams: Map<String, String?>): RouteResult {
        Logger.info("handleArticleRoute enter")
        val articleId = queryParams["articleId"]
            ?: return ErrorRoute(SdkBaseException(ErrorCode.INVALID_CONTENT))
        return runCatching { articleRepository.getArticle(articleId) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
            ?.let {
                Logger.info("resolved articleId: $articleId")
                // Only the weekly-edition and standard collection types are forwarded. An unknown
                // or other type turns into null rather than failing the route.
                val collectionType = queryParams["collectionType"]
                    ?.let { CollectionType.findByValue(it) }
                    ?.takeIf { it == CollectionType.WEEKLY_EDITION_COLLECTION || it == CollectionType.STANDARD }
                ArticleRoute(tegId = articleId, collectionType = collectionType)
            }
            ?: ErrorRoute(SdkBaseException(ErrorCode.INVALID_CONTENT))
    }

    /**
     * Opens the article-entitlement paywall. It falls back to NoRoute when the repository has no
     * paywall type to show.
     */
    private suspend fun routeSubscribe(): RouteResult {
        val paywallType =
            paywallTypeRepository.getPaywallType(SubscriptionEntitlement.ARTICLE)
        return if (paywallType != null) {
            ResolvedRoute(paywallType = paywallType, isInstant = false)
        } else {
            NoRoute
        }
    }

    /**
     * Non-blank path segments decide the depth. None opens the podcasts tab, and one is a show
     * slug gated by a flag. Two or more are treated as an episode path and resolved against the
     * backend.
     */
    private suspend fun routePodcast(uri: Uri): RouteResult {
        val slug = uri.pathSegments.filter { it.isNotBlank() }
        return when (slug.size) {
            0 -> PodcastsTab
            1 -> if (calveRaService.isEnabled(RemoteConfigKey.PODCASTS_SHOW_SLUG_DEEPLINK_ENABLED)) {
                PodcastRoute(podcastUrl = uri.toString())
            } else {
                PodcastsTab
            }

            else -> {
                val pattern = slug.joinToString("/")
                // Keeps the original encoded query, so authority podcasts with path /show/ep and
                // query t=5 becomes "<baseUrl>/podcasts/show/ep?t=5".
                val query = uri.encodedQuery?.takeIf { it.isNotEmpty() }?.let { "?$it" }.orEmpty()
                val path = "${environmentProvider.webBaseUrl}/podcasts/$pattern$query"
                Logger.info("Podcast episode app-scheme → $path")
                // When the article lookup finds the episode, the canonical id and URL from the
                // result are used. Otherwise the built URL opens as a web link.
                runCatching { articleRepository.getArticle("", path) }
                    .onFailure { if (it is CancellationException) throw it }
                    .getOrNull()?.let {
                    ArticleRoute(
                        tegId = it.articleCoreData.tegId,
                        path = it.articleCoreData.articleUrl,
                    )
                } ?: run {
                    Logger.info("Podcast episode not found in CP, use Weblink")
                    WebLink(path)
                }
            }
        }
    }

    /**
     * Differs from routeAllTopics in its flag-off result: it falls back to a web link of the
     * original URL instead of NoRoute.
     */
    private suspend fun routeTopicsTab(originalUrl: String): RouteResult {
        return if (!configService.isEnabled(RemoteConfigKey.FOR_YOU_TOPICS_DEEPLINK_ENABLED)) {
            WebLink(originalUrl)
        } else if (isAuthenticated()) {
            AuthenticatedTopicsTab
        } else {
            TopicsTab
        }
    }

    /**
     * Used for app-scheme links, where there is no URL to fall back to. The authentication state
     * picks which topics tab variant opens.
     */
    private suspend fun routeAllTopics(): RouteResult {
        if (!configService.isEnabled(RemoteConfigKey.FOR_YOU_TOPICS_DEEPLINK_ENABLED)) {
            return NoRoute
        }
        return if (isAuthenticated()) {
            AuthenticatedTopicsTab
        } else {
            TopicsTab
        }
    }

    /**
     * Both a disabled games flag and a path-less games link resolve to NoRoute.
     */
    private suspend fun routeGames(uri: Uri): RouteResult {
        if (!calveRaService.isEnabled(
                RemoteConfigKey.GAME_ITEMS_ENABLED,
            )
        ) {
            Logger.info("Games feature flag disabled, routing to Home")
            return NoRoute
        }

        val pathSegments = uri.pathSegments
        if (pathSegments.isEmpty()) {
            Logger.info("Games hub deeplink, routing to Home")
            return NoRoute
        }

        // Multiple segments are kept in order, so a games link with path /crossword/123 becomes
        // "<baseUrl>/games/crossword/123".
        val gameSlug = pathSegments.joinToString("/")
        val gameUrl = "${environmentProvider.webBaseUrl}/games/$gameSlug"
        Logger.info("Games deeplink, resolving URL: $gameUrl")

        // Only a game found by the repository opens natively. Otherwise the built URL is shown as
        // a web page.
        return gameRepository.getGame(gameUrl)?.let { GameRoute(gameId = it.id) } ?: run {
            Logger.info("Game not found for deeplink URL, fallback to Weblink")
            WebLink(gameUrl)
        }
    }

    /**
     * state is set to RESOLVED after whichever branch produced the result, unless it ended in ERROR.
     */
    private suspend fun routeHttps(uri: Uri): RouteResult {
        val uriStr = uri.toString()
        // URLs starting with any of HostPrefixes go through the url expander first. If expansion
        // yields nothing, the original URL becomes a WebLink without any pattern matching.
        return if (SharePrefixes.prefixes.any { uriStr.startsWith(it) }) {
            urlExpander.expandUrl(uriStr)?.toString()?.let { routeUrl(it) }
                ?: WebLink(uriStr)
        } else {
            routeUrl(uriStr)
        }.also { if (state != ResolveState.ERROR) state = ResolveState.RESOLVED }
    }

    /**
     * The checks are ordered, and the first match wins. An earlier, broader pattern therefore
     * shadows later ones, so new cases must be placed with care.
     */
    private suspend fun routeUrl(url: String): RouteResult {
        Logger.info("routeExternal enter")

        // The final else yields a nullable result from the For You checks. The trailing elvis
        // block runs only when those also found nothing, and it holds the remaining podcast,
        // topic, game, video and article fallbacks.
        return when {
            // Shorts is tested before the external-host check, so a matching URL opens the Shorts
            // tab even if it would otherwise count as external.
            VideoUrlPatterns.videoPageRegex.containsMatchIn(input = url) -> ShortsTab
            url.isExternalUrl() -> {
                Logger.info("External web link: $url")
                WebLink(url)
            }

            Regex(".*[?&]giftId=[^&\\s]*($|&)").find(input = url) != null -> {
                Logger.info("Gift link: $url")
                GiftLink(url)
            }

            // The query is stripped first, so the phrase only counts when it appears in the path.
            url.substringBefore('?').contains("the-world-in-brief") -> {
                routeWorldInBrief()
            }

            Regex("https?://[^/]+/app-subscription(?:/|\\?|$)").find(input = url) != null -> {
                routeSubscribe()
            }

            Regex("https?://[^/]+/insider(?:/|\\?|$)").find(input = url) != null -> {
                Logger.info("Insider link: $url")
                val insiderUri = Uri.parse(url)
                val slug = insiderUri.lastPathSegment
                if (slug != null && slug != "insider") {
                    val paywallType = paywallTypeRepository
                        .getPaywallType(SubscriptionEntitlement.INSIDER)
                    // An insider paywall is shown only when a paywall type exists and the unified
                    // access resolver flag is off. The return leaves routeUrl directly.
                    if (paywallType != null &&
                        !calveRaService
                            .isEnabled(RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED)
                    ) {
                        return ResolvedRoute(paywallType = paywallType, isInstant = false)
                    }
                    // The global-launch flag sends both insider branches to the podcasts tab
                    // instead of the insider screens.
                    if (calveRaService.isEnabled(
                            RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                        )
                    ) {
                        PodcastsTab
                    } else {
                        InsiderRoute(slug, insiderUri.queryParameterNames.associateWith { insiderUri.getQueryParameter(it) })
                    }
                } else {
                    if (calveRaService.isEnabled(
                            RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                        )
                    ) {
                        PodcastsTab
                    } else {
                        InsiderHubRoute()
                    }
                }
            }

            // matches requires the whole string to fit, so only the bare newsletters path, with or
            // without a host, is caught here.
            Regex("(?:https?://[^/]+)?/newsletters(?:\\?|$)").matches(url) -> {
                if (calveRaService.isEnabled(RemoteConfigKey.FOR_YOU_NEWSLETTERS_ENABLED)) {
                    NewslettersTab
                } else {
                    WebLink(url)
                }
            }
            // Uses the same whole-string rule as newsletters. A disabled flag keeps the URL as a
            // web link rather than dropping it.
            Regex("(?:https?://[^/]+)?/downloads(?:\\?|$)").matches(url) -> {
            if (calveRaService.isEnabled(RemoteConfigKey.FOR_YOU_DOWNLOADS_ENABLED)) {
                DownloadsTab
            } else {
                WebLink(url)
            }
        }
            // For You links are logged once resolved
            else -> when {
                Regex("https?://[^/]+/for-you/topics/manage-alerts(?:\\?.*)?$").find(input = url) != null -> {
                    Logger.info("Preference center link: $url")
                    ManageAlertsTab
                }

                Regex("https?://[^/]+/for-you/topics/all-topics/?(?:\\?.*)?$").find(input = url) != null -> {
                    Logger.info("For You all topics link: $url")
                    routeTopicsTab(url)
                }

                Regex("https?://[^/]+/for-you/?(?:\\?.*)?$").find(input = url) != null -> {
                    Logger.info("For You tab link: $url")
                    ForYouTab
                }

                Regex("https?://[^/]+/for-you/[^/]+/?$").find(input = url) != null -> {
                    Logger.info("For You tab name link: $url")
                    val tabName = url.trimEnd('/').substringAfterLast('/')
                    when (tabName.substringBefore('?')) {
                        "feed" -> FeedTab
                        "newsletters" -> NewslettersTab
                        "bookmarks" -> ForYouBookmarksTab
                        "downloads" -> DownloadsTab
                        "topics" -> {
                            if (!configService.isEnabled(RemoteConfigKey.FOR_YOU_TOPICS_DEEPLINK_ENABLED)) {
                                WebLink(url)
                            } else {
                                TopicsTab
                            }
                        }

                        else -> ForYouTab
                    }
                }

                // This pattern has no host anchor, so "/bookmarks" anywhere in the URL matches,
                // including inside longer paths.
                Regex("/bookmarks(?:/|\\?|$)").find(input = url) != null -> {
                    Logger.info("Bookmark tab link: $url")
                    BookmarksTab
                }

                else -> null
            }?.also { Logger.info("For You link: $url") }
        } ?: run {
            // Fragment and query are removed for the this-week check, while later checks use the
            // full URL or trim it themselves.
            val cleanUrl = url.substringBefore('?').substringBefore('#')
            when {
                // This Week tab, e.g. /this-week/
                Regex("^(?:https?://[^/]+)?/this-week/?$", RegexOption.IGNORE_CASE).containsMatchIn(input = cleanUrl) -> {
                    Logger.info("This week tab: $url")
                    ThisWeekTab
                }

                // Podcasts tab, e.g. /podcasts/
                Regex("(?:https?:\\/\\/[^/]+)?\\/podcasts\\/?(?:\\?.*)?$", RegexOption.IGNORE_CASE).matches(input = url) -> {
                    Logger.info("Podcast Tab: $url")
                    PodcastsTab
                }

                // Slug path: /podcasts/{slug}
                run {
                    // Accepts an https or host-less podcasts/show path and the app-scheme form,
                    // each with exactly one slug segment. The show route still needs the slug
                    // flag, otherwise the URL drops to later checks.
                    val cleanPod = url.substringBefore('?').substringBefore('#')
                    val slugPattern = "^(?:https?://[^/]+)?/podcasts/[^/]+/?$|^" +
                        Regex.escape("com.priraro.lamarr") + "://podcasts/[^/]+/?$"
                    Regex(slugPattern, RegexOption.IGNORE_CASE).containsMatchIn(input = cleanPod)
                } && calveRaService.isEnabled(RemoteConfigKey.PODCASTS_SHOW_SLUG_DEEPLINK_ENABLED) -> {
                    Logger.info("Podcast show slug path: $url")
                    PodcastRoute(podcastUrl = url)
                }

                // Podcast detail: /audio/podcasts/{episode}
                Regex(
                    "(?:https?:\\/\\/[^/]+)?\\/audio\\/podcasts\\/[^/?#]+\\/?(?:\\?.*)?$",
                    RegexOption.IGNORE_CASE,
                ).matches(input = url) -> {
                    Logger.info("Podcast Detail: $url")
                    PodcastRoute(podcastUrl = url)
                }

                else -> {
                    // A whole word pod, podcast or podcasts anywhere in the URL marks podcast
                    // content. Only that case triggers a paywall lookup here, and a found paywall
                    // preempts the topic, game, video and article checks below.
                    val urlEntitlement = when {
                        Regex("(\\bpod\\b|\\bpodcast\\b|\\bpodcasts\\b)").find(input = url) != null -> SubscriptionEntitlement.PODCAST
                        url.isExternalUrl() -> null
                        else -> SubscriptionEntitlement.ARTICLE
                    }
                    if (urlEntitlement == SubscriptionEntitlement.PODCAST) {
                        val paywallType = paywallTypeRepository
                            .getPaywallType(SubscriptionEntitlement.PODCAST)
                        if (paywallType != null) {
                            return ResolvedRoute(paywallType = paywallType, isInstant = false)
                        }
                    }
                    when {
                        // Topic: /topics/{topicName}
                        Regex("\\/topics\\/([^\\/]+)").find(input = url) != null -> {
                            Logger.info("Topic: $url")
                            TopicRoute(url = url, openPagesOnAnChoice = false)
                        }

                        // Games: /games/...
                        Regex("https?://[^/]+/games(?:/|\\?|$)").containsMatchIn(input = url) -> {
                            Logger.info("Game link: $url")
                            gameRepository.getGame(url)?.let { GameRoute(gameId = it.id) } ?: run {
                                Logger.info("Game not found for url, use Weblink")
                                WebLink(url)
                            }
                        }

                        VideoUrlPatterns.videoPathRegex.containsMatchIn(input = url) -> {
                            val parsedUri = Uri.parse(url)
                            // A video URL must have exactly three path segments: the literal
                            // "video", then the channel slug, then the id. Any other shape ends as
                            // an INVALID_CONTENT error.
                            val segments = parsedUri.pathSegments
                            // Expected structure: video / channelSlug / videoId
                            if (segments.size == 3 &&
                                segments[0] == "video" &&
                                !segments[1].isNullOrBlank() &&
                                !segments[2].isNullOrBlank()
                            ) {
                                VerticalVideoRoute(
                                    videoId = segments[2],
                                    channelSlug = segments[1],
                                )
                            } else {
                                return fail(ErrorCode.INVALID_CONTENT)
                            }
                        }

                        else -> {
                            // This is the last resort: any remaining URL is looked up as an
                            // article, and if that fails it opens as a web link.
                            runCatching { articleRepository.getArticle("", articleUrl = url) }
                                .onFailure { if (it is CancellationException) throw it }
                                .getOrNull()?.let {
                                Logger.info("Fetched article ${it.articleCoreData.tegId}")
                                ArticleRoute(
                                    tegId = it.articleCoreData.tegId,
                                    path = it.articleCoreData.articleUrl,
                                )
                            } ?: run {
                                Logger.info("Article not found in CP, use Weblink")
                                WebLink(url)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each id from the home collection into a teaser entry, keeping their order. An empty id
     * list gives an empty teaser list, not an error.
     */
    private suspend fun routeWorldInBrief(): RouteResult {
        val worldBriefPath = homeCollectionRepository.loadArticleIds()
        return ArticleTeaserData(worldBriefPath.map { SymeZaData(articleId = it) })
    }

    /**
     * A reader with an account counts as authenticated.
     */
    private suspend fun isAuthenticated(): Boolean =
        authRepository.hasAccount()
}
