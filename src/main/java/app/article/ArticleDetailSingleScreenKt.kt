/*
 * Builds the scrolling single-article screen as one column of header, body, footer, tags, table of
 * contents and an optional footer ad. Before the content it sets up state holders for infographic
 * web views, a Q&A web view and a YouTube player pool, and passes their state and reload actions
 * into the body items. As the scroll value changes, the view model gets the scroll position, the
 * laid-out content height and the recorded section offsets; part visibility changes go to the
 * YouTube pool. A lifecycle observer forwards events to the pool and the Q&A state, and the embed
 * state is released when the effect is disposed. Two helpers derive the content and headline-image
 * widths from the window width class.
 */
package app.article

import app.article.bodyitem.BannerAdBodyItem
import androidx.activity.compose.ReportDrawnWhen
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.LifecycleEventObserver
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import app.articledetail.ArticlePartVisibility
import app.articledetail.ArticleTopicFollowEventCallbacks
import app.articledetail.ArticleTopicFollowEvents
import app.articledetail.ArticleTopicFollowViewModel
import articlebody.ArticleDetailBodyItems
import app.task2.DownloadRequestStatus
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import com.priraro.liskov.core.model.Tag
import com.priraro.liskov.core.model.articlebody.part.InfographicBodyPart
import com.priraro.liskov.core.model.articlebody.part.QnaBodyPart
import app.qna.webstate.rememberEmbedWebViewsState
import app.article.footer.ArticleDetailFooterItems
import app.article.footer.ArticleTagFollowUiState
import app.article.footer.ArticleTags
import app.entitlement.ui.LeadFormat
import app.article.header.ArticleDetailHeaderItem
import app.articleheader.HeaderData
import app.article.ui.ColorIndicationFactory
import app.ui.scrollbar.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSettings
import callatia.webview.rememberCallaTiaWebViewState
import app.renderable.RenderableArticle
import app.renderable.RenderableSectionList
import app.content.feed.ArticleTeaser
import app.textscale.TextScale
import ui.texttoolbar.AndroidTextToolbar
import app.ui.theme.AppTheme
import theme.windowSizeClassFrom
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.articledetail.LinkClicked
import app.article.toc.ArticleDetailTocItem
import feature.topic.compose.FollowTopicBottomSheet
import app.renrobex.TwibRenderType
import com.airbnb.mvrx.compose.collectAsState
import app.playerui.YoutubeEventListener
import youtube.rememberYoutubePoolState

/**
 * Image clicks from the header, body and footer all go to onImageClicked with article.id added as
 * the second argument, so callers always learn which article the image came from.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun ArticleDetailSingleScreen(
    viewModel: ArticleDetailItemViewModel,
    articleTopicFollowViewModel: ArticleTopicFollowViewModel,
    article: RenderableArticle,
    youtubeEventListener: YoutubeEventListener,
    textScale: TextScale,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    audioPlayerState: Int,
    sectionList: RenderableSectionList,
    onRelatedArticleClicked: (ArticleTeaser) -> Unit,
    onLinkClicked: (String) -> Unit,
    onTeaserAudioClicked: (ArticleTeaser) -> Unit,
    onTeaserToggleBookmark: (String) -> Unit,
    onImageClicked: (String, String) -> Unit,
    onTagClicked: (Tag) -> Unit,
    onAuthenticate: (Boolean) -> Unit,
    shouldPreventPagerSwiping: (Boolean) -> Unit,
    headerData: HeaderData,
    twibRenderType: TwibRenderType,
    modifier: Modifier = Modifier,
    fromScreen: String = "",
    relatedArticles: List<ArticleTeaser> = emptyList(),
    isPreview: Boolean = false,
    collectionInfo: ImmutableMap<String, DownloadRequestStatus> = persistentMapOf(),
    onTeaserClicked: (ArticleTeaser) -> Unit = {}
) {
    val isYoutubeEmbedEnabled = viewModel.isYoutubeEmbedEnabled
    val context = LocalContext.current
    val colors = AppTheme.colors

    // Embed Webview Handling
    val embedUrls = article.bodyParts.filterIsInstance<InfographicBodyPart>().map<InfographicBodyPart, String> { it.url }
    // Takes the infographic URLs in body order. The list is rebuilt on every recomposition because
    // it is not remembered. Embed events and cookie preparation go to the view model, and the
    // dark-theme flag and text scale are passed through.
    val embedState = rememberEmbedWebViewsState(
        embedUrls,
        context,
        { url, refresh -> viewModel.onEmbedEvent(url, refresh) },
        viewModel::prepareWebViewCookie,
        { },
        colors.isDark,
        textScale
    )
    // Only the first Q&A part is used, and it is null when the article has none. Keying remember
    // on bodyParts means the filter runs again only when that list changes.
    val qnaBodyPart = remember(article.bodyParts) {
        article.bodyParts.filterIsInstance<QnaBodyPart>().firstOrNull()
    }
    val qnaState = rememberCallaTiaWebViewState(
        qnaBodyPart,
        viewModel::resolveCallaTiaUrl
    )
    // Collecting here makes the screen recompose whenever the Q&A web view's UI state changes, and
    // the body items get the latest value.
    val qnaStateFlow by qnaState.uiState.collectAsState()

    // Youtube Pooling
    val youtubePoolState = rememberYoutubePoolState()
    // These embed web view states are handed to the body items alongside
    // embedState::reloadWebView.
    val embedStateFlow by embedState.webViewStates.collectAsState()

    // Embed Event Handling
    val lifecycleOwner = LocalLifecycleOwner.current
    // One scroll state is shared by the scrollbar, the scrolling column, scroll restoration and
    // scroll reporting, so all of them agree on the position.
    val scrollState = rememberScrollState()

    // This is a plain map, not snapshot state, so writes from the TOC and ad position callbacks
    // under the keys "toc" and "ad" trigger no recomposition. The scroll collector only sees them
    // the next time the scroll value changes.
    val embedYOffsets = remember { mutableMapOf<String, Int>() }
    // Holds the column's laid-out height in pixels, written from onGloballyPositioned. The
    // long-lived scroll collector reads the delegated state inside collect, so it always gets the
    // current height rather than the value captured at launch.
    var totalHeightUpTo by remember { mutableStateOf(0) }
    var isEmbedUILoaded by remember { mutableStateOf(value = false) }
    // Becomes true on the column's first global positioning, so the screen is reported as fully
    // drawn after the first layout of the content.
    ReportDrawnWhen { isEmbedUILoaded }

    // Starts as ArticlePartVisibility(null, -1, false) and is replaced by the body items'
    // visibility callback. The snapshotFlow below emits only when the value changes.
    val partVisibility = remember { mutableStateOf(ArticlePartVisibility(null, -1, false)) }

    // Article Content Width Calculation
    val articleContentWidth = getArticleContentWidth()
    val widthSizeClass = windowSizeClassFrom(LocalConfiguration.current).widthSizeClass

    // Each selector subscribes to one field of the follow view model's state (showFollow,
    // isFollowing, isLoading), so the screen recomposes when any of the three changes.
    val isUserLoggedIn = articleTopicFollowViewModel.collectAsState { it.showFollow }.value
    val followedTopics = articleTopicFollowViewModel.collectAsState { it.isFollowing }.value
    val pendingTopics = articleTopicFollowViewModel.collectAsState { it.isLoading }.value
    // Rebuilt on every recomposition. Follow-tag clicks from the tags section are forwarded to the
    // view model.
    val tagFollowUiState = ArticleTagFollowUiState(
        isUserLoggedIn,
        followedTopics,
        pendingTopics,
        { tag -> articleTopicFollowViewModel.onFollowTagClicked(tag) }
    )

    // Set to true only by the topic-follow event callback below and back to false by the sheet's
    // dismiss action. The sheet is composed only while the flag is true.
    val showTopicSheet = remember { mutableStateOf(false) }
    val followBottomsheetCallback: (Boolean) -> Unit = onAuthenticate
    if (showTopicSheet.value) {
        // Remembered so that recompositions keep the same dismiss lambda instance.
        val dismissSheet = remember { { showTopicSheet.value = false } }
        FollowTopicBottomSheet(
            followBottomsheetCallback,
            dismissSheet,
            widthSizeClass
        )
    }
    // Collects the view model's event flow; the one callback given here opens the follow-topic
    // bottom sheet.
    ArticleTopicFollowEvents(
        articleTopicFollowViewModel.eventFlow,
        ArticleTopicFollowEventCallbacks(
            {
                showTopicSheet.value = true
            }
        )
    )

    // Keyed on the article id read during composition, so the stored scroll position is restored
    // on first composition and again whenever a recomposition sees a different id.
    LaunchedEffect(viewModel.currentArticleId.get()) {
        viewModel.restoreScrollPosition(scrollState)
    }

    LaunchedEffect(Unit) {
        // snapshotFlow emits only distinct scroll values, so repeated layouts at the same position
        // produce no extra reports.
        snapshotFlow { scrollState.value }.collect { scrollY ->
            viewModel.onArticleScrolled(scrollY, totalHeightUpTo, embedYOffsets)
        }
    }

    LaunchedEffect(Unit) {
        // Forwards each new visibility value to the YouTube pool for as long as the screen is
        // composed.
        snapshotFlow { partVisibility.value }.collect { visibility ->
            youtubePoolState.onPartVisibilityChanged(visibility)
        }
    }

    // Keyed on the lifecycle owner. If the owner changes, the old observer is removed and the
    // embed state is released before a new observer is added.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            youtubePoolState.onLifecycleEvent(event)
            qnaState.onLifecycleEvent(event)
        }
        // A newly added AndroidX lifecycle observer is sent the events up to the owner's current
        // state, so the pool and the Q&A state catch up at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Releasing here ties the embed web views' lifetime to this effect, not to the
            // individual body items.
            embedState.release()
        }
    }

    // Common Composable Screen Content
    CompositionLocalProvider(
        LocalTextToolbar provides AndroidTextToolbar(
            LocalView.current,
            LocalContext.current,
            LocalClipboardManager.current
        ),
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = AppTheme.colors.text.selection,
            backgroundColor = AppTheme.colors.text.selection.copy(alpha = 0.4f)
        ),
        LocalOverscrollConfiguration provides null,
        LocalIndication provides ColorIndicationFactory(AppTheme.colors.interaction.pressed),
    ) {
        // Makes all text in the column selectable. The toolbar read just below is the
        // AndroidTextToolbar provided above, because it is read inside that provider.
        SelectionContainer {
            val toolbar = LocalTextToolbar.current
            val focusManager = LocalFocusManager.current
            // The Box overlays the scrollbar on the scrolling column.
            Box {
                // The scrollbar has empty content and follows scrollState. The thumb keeps at
                // least 5% of the track and has the same colour whether selected or not.
                ColumnScrollbar(
                    state = scrollState,
                    style = ScrollbarSettings.Default.copy(
                        thumbThickness = AppTheme.dimen.layout.scrollbarThickness,
                        scrollbarPadding = AppTheme.dimen.layout.scrollbarPadding,
                        thumbMinLength = 0.05f,
                        thumbUnselectedColor = AppTheme.colors.scrollbar.thumb,
                        thumbSelectedColor = AppTheme.colors.scrollbar.thumb,
                    ),
                ) {}
                // The caller's modifier applies outside the scroll. Padding and the positioning
                // callback come after verticalScroll, so the padding scrolls with the content and
                // the reported height is the full content height. testTagsAsResourceId exposes
                // "articles-screen" as a resource id for UI tests.
                Column(
                    modifier = modifier
                        .verticalScroll(scrollState)
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimen.layout.horizontalPadding)
                        .semantics { testTagsAsResourceId = true }
                        .testTag("articles-screen")
                        .onGloballyPositioned { coordinates ->
                            // Remembers the laid out height and marks the content as drawn
                            totalHeightUpTo = coordinates.size.height
                            // This runs on every layout pass, but only the first change from false
                            // to true affects ReportDrawnWhen.
                            isEmbedUILoaded = true
                        }
                ) {
                    // SECTION-0 Headers
                    ArticleDetailHeaderItem(
                        article,
                        { imageUrl -> onImageClicked(imageUrl, article.id) },
                        headerData,
                        twibRenderType
                    )

                    // SECTION-1 (Body)
                    ArticleDetailBodyItems(
                        article,
                        textScale,
                        articleContentWidth,
                        youtubePoolState,
                        isYoutubeEmbedEnabled,
                        embedStateFlow,
                        embedState::reloadWebView,
                        youtubeEventListener,
                        { url ->
                            toolbar?.hide()
                            // Before the link is handed on, the selection toolbar is hidden and
                            // focus is cleared, so neither stays on screen over the next
                            // destination.
                            focusManager.clearFocus()
                            onLinkClicked(url)
                        },
                        { visibility -> partVisibility.value = visibility },
                        { imageUrl -> onImageClicked(imageUrl, article.id) },
                        isPreview,
                        callaTiaUiState = qnaStateFlow,
                        onOpenQna = qnaState::openQna,
                        refreshQnEpisode = qnaState::reloadWebView
                    )

                    // SECTION-2 (FOOTER)
                    ArticleDetailFooterItems(
                        article,
                        textScale,
                        articleContentWidth,
                        { url ->
                            toolbar?.hide()
                            // Does the same steps as the body's link handler, so links in the
                            // footer behave the same way.
                            focusManager.clearFocus()
                            onLinkClicked(url)
                        },
                        { imageUrl -> onImageClicked(imageUrl, article.id) }
                    )

                    // SECTION-3 Tags
                    if (article.tags.isNotEmpty()) {
                        // filterIsInstance drops any element that is not a Tag, so a non-empty
                        // tags list with no Tag elements still composes ArticleTags with an empty
                        // list.
                        ArticleTags(
                            article.tags.filterIsInstance<Tag>(),
                            textScale,
                            articleContentWidth,
                            onTagClicked,
                            tagFollowUiState
                        )
                    }

                    // SECTION-4 TOC
                    val isPodcast = if (viewModel.isAudioPlayerEnabled || viewModel.isPodcastPlayerEnabled) {
                        (article.leadFormat ?: viewModel.renderableArticle?.leadFormat) == LeadFormat.PODCAST
                    } else {
                        // isPodcast is true only when an audio or podcast player is enabled. The
                        // article's lead format wins, the view model's renderableArticle is the
                        // fallback, and the result is false when both are null.
                        false
                    }
                    // The TOC's onPositioned offset is stored under "toc", and the scroll
                    // collector reads it on the next scroll change.
                    ArticleDetailTocItem(
                        article.headline.section,
                        fromScreen,
                        relatedArticles,
                        savedArticleIds,
                        activeAudioTrackId,
                        audioPlayerState,
                        sectionList,
                        onRelatedArticleClicked,
                        onTeaserAudioClicked,
                        onTeaserToggleBookmark,
                        shouldPreventPagerSwiping,
                        textScale,
                        onPositioned = { offset -> embedYOffsets["toc"] = offset },
                        isPodcast = isPodcast,
                        collectionInfo = collectionInfo,
                        isAudioDownloadEnabled = article.isAudioDownloadEnabled,
                        isVideoDownloadEnabled = article.isVideoDownloadEnabled,
                        onTeaserClicked = onTeaserClicked
                    )

                    // SECTION-5 EMBEDDED ADs
                    article.twibFooterAd?.let { ad ->
                        BannerAdBodyItem(
                            ad,
                            "twib-article-embedded-ad-container",
                            articleContentWidth,
                            textScale,
                            onAdPositioned = { offset -> embedYOffsets["ad"] = offset }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reads LocalConfiguration, so the width is recomputed when the configuration changes, for example
 * on rotation.
 */
@Composable
fun getArticleContentWidth(): Dp {
    // screenWidthDp is an Int, so multiplying it by the Float ratio gives a Float before it is
    // turned into Dp.
    val width = LocalConfiguration.current.screenWidthDp
    return when (windowSizeClassFrom(LocalConfiguration.current).widthSizeClass) {
        // Expanded windows get two thirds of the screen width, e.g. 900dp gives 600dp. Other size
        // classes get Dp.Unspecified (a NaN value), which never compares equal to anything, so
        // callers must test it with isUnspecified.
        WindowWidthSizeClass.Expanded -> (width * 0.6666667f).dp // 2/3 width
        else -> Dp.Unspecified
    }
}

/**
 * Uses the same width class test as getArticleContentWidth but a larger ratio, so on expanded
 * windows the headline image is wider than the text column.
 */
@Composable
fun getArticleHeadlineImageWidth(): Dp {
    val width = LocalConfiguration.current.screenWidthDp
    return when (windowSizeClassFrom(LocalConfiguration.current).widthSizeClass) {
        // Five sixths of the screen width on expanded windows, e.g. 900dp gives 750dp. Other size
        // classes get Dp.Unspecified, as in getArticleContentWidth.
        WindowWidthSizeClass.Expanded -> (width * 0.8333333f).dp // 5/6 width
        else -> Dp.Unspecified
    }
}
