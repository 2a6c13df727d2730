package articlebody

import android.os.Trace
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.bodyitem.ArticleAdBodyItem
import app.article.bodyitem.BlockQuoteBodyItem
import app.article.bodyitem.BookInfoBodyItem
import app.article.bodyitem.ChapterBodyItems
import app.article.bodyitem.CrossheadBodyItem
import app.article.bodyitem.DividerBodyItem
import app.article.bodyitem.HostBodyItems
import app.article.bodyitem.ImageBodyItem
import app.article.bodyitem.InfoBoxBodyItem
import app.article.bodyitem.InterscrollerBodyItem
import app.article.bodyitem.ListBodyItem
import app.article.bodyitem.PullQuoteBodyItem
import app.article.bodyitem.QnaBodyItems
import app.article.bodyitem.SectionHeaderBodyItem
import app.article.bodyitem.TextBodyItem
import app.article.bodyitem.VideoBodyItem
import app.article.bodyitem.getImageBodyAnnotationFont
import app.articledetail.ArticlePartVisibility
import app.embed.webview.LiskovEmbedComponent
import app.embed.webview.WebViewHost
import app.playerui.ArticleImageStyle
import app.playerui.YoutubeEventListener
import app.renderable.RenderableArticle
import app.typography.Tier2Two
import app.ui.compose.buildAnnotatedString
import articletype.ArticleType
import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart
import com.priraro.liskov.core.model.articlebody.part.CrossheadBodyPart
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import com.priraro.liskov.core.model.articlebody.part.HostBodyPart
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfographicBodyPart
import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.QnaBodyPart
import com.priraro.liskov.core.model.articlebody.part.SectionHeaderBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import com.priraro.liskov.core.model.articlebody.part.cp1.FigureNodeBodyPart
import callatia.webview.CallaTiaUiState
import figure.FigureNodeBodyItem
import helpers.truncateString
import app.logging.Logger
import app.textscale.TextScale
import tracing.TraceEnabled

@Composable
fun ArticleDetailBodyItem(
    index: Int,
    articleType: ArticleType,
    part: ArticleBodyPart,
    textScale: TextScale,
    availableWidth: Dp = 0.dp,
    youtubePlayerPool: ArticleImageStyle,
    isFullWidth: Boolean,
    youtubeEventListener: YoutubeEventListener,
    onLinkClicked: (String) -> Unit,
    onImageClicked: (String) -> Unit,
    itemVisibilityChanged: (ArticlePartVisibility) -> Unit,
    articleId: String,
    removeTopPadding: Boolean,
    removeBottomPadding: Boolean = false,
    isInsider: Boolean = false,
    callaTiaUiState: CallaTiaUiState? = null,
    refreshQnEpisode: () -> Unit = {},
    videoEnded: () -> Unit = {},
) {
    // This logs the whole part on every composition of this item, including recompositions.
    Logger.log("ArticleBodyPart: $part")
    // Part types with no branch below, including InfographicBodyPart when it reaches this
    // function, render nothing. Interscroller and ad banner items are the only ones given
    // removeTopPadding.
    when (part) {
        is NexdInterScrollerBodyPart -> {
            InterscrollerBodyItem(
                bodyPart = part,
                articleId = articleId,
                textScale = textScale,
                removeTopPadding = removeTopPadding
            )
        }

        is AdBannerBodyPart -> {
            ArticleAdBodyItem(
                bodyPart = part,
                availableWidth = availableWidth,
                removePadding = removeTopPadding,
                removeBottomPadding = removeBottomPadding,
                textScale = textScale
            )
        }

        is TextBodyPart ->
            TextBodyItem(
                articleType = articleType,
                textParts = part.textParts,
                textScale = textScale,
                availableWidth = availableWidth,
                onLinkClick = onLinkClicked
            )

        is CrossheadBodyPart ->
            CrossheadBodyItem(text = part.text, availableWidth = availableWidth, textScale = textScale)

        is SectionHeaderBodyPart -> {
            SectionHeaderBodyItem(
                text = part.text,
                textScale = textScale,
                availableWidth = availableWidth
            )
        }

        is ImageBodyPart ->
            ImageArticleBodyItem(part, articleType, availableWidth, textScale, onImageClicked)

        is BulletListBodyPart ->
            ListBodyItem(
                articleType = articleType,
                bulletListItems = part.items,
                availableWidth = availableWidth,
                textScale = textScale,
                onLinkClick = onLinkClicked
            )

        is DividerBodyPart ->
            DividerBodyItem(width = availableWidth, textScale = textScale)

        is BlockquoteBodyPart ->
            BlockQuoteBodyItem(
                articleType = articleType,
                textParts = part.textParts,
                availableWidth = availableWidth,
                textScale = textScale,
                onLinkClick = onLinkClicked
            )

        is PullquoteBodyPart ->
            PullQuoteBodyItem(
                textParts = part.textParts,
                articleType = articleType,
                availableWidth = availableWidth,
                textScale = textScale,
                onLinkClick = onLinkClicked
            )

        is BookinfoBodyPart ->
            BookInfoBodyItem(
                articleType = articleType,
                textParts = part.textParts,
                availableWidth = availableWidth,
                textScale = textScale,
                onLinkClick = onLinkClicked
            )

        is InfoBoxBodyPart ->
            InfoBoxBodyItem(
                articleType = articleType,
                textScale = textScale,
                availableWidth = availableWidth,
                textParts = part.textParts,
                onLinkClick = onLinkClicked
            )

        is FigureNodeBodyPart ->
            FigureNodeBodyItem(
                figureBody = part,
                availableWidth = availableWidth,
                articleType = articleType,
                onLinkClick = onLinkClicked,
                textScale = textScale
            )

        is VideoBodyPart -> {
            VideoArticleBodyItem(
                index = index,
                part = part,
                availableWidth = availableWidth,
                isFullWidth = isFullWidth,
                youtubeEventListener = youtubeEventListener,
                youtubePlayerPool = youtubePlayerPool,
                textScale = textScale,
                onItemVisibilityChanged = itemVisibilityChanged
            )
        }

        is HostBodyPart, is ChapterBodyPart, is QnaBodyPart -> {
            EpisodeArticleBodyItem(
                part = part,
                textScale = textScale,
                availableWidth = availableWidth,
                isInsider = isInsider,
                callaTiaUiState = callaTiaUiState,
                refreshQnEpisode = refreshQnEpisode,
                videoEnded = videoEnded
            )
        }

        else -> {}
    }
}

@Composable
private fun EpisodeArticleBodyItem(
    part: ArticleBodyPart,
    textScale: TextScale,
    availableWidth: Dp,
    isInsider: Boolean,
    callaTiaUiState: CallaTiaUiState?,
    refreshQnEpisode: () -> Unit,
    videoEnded: () -> Unit,
) {
    // This when is not exhaustive. Any part other than host, chapter or Q&A renders nothing;
    // callers route only those three types here.
    when (part) {
        is HostBodyPart -> {
            HostBodyItems(
                bodyPart = part,
                availableWidth = availableWidth,
                textScale = textScale,
                isInsider = isInsider
            )
        }

        is ChapterBodyPart -> {
            ChapterBodyItems(
                bodyPart = part,
                availableWidth = availableWidth,
                textScale = textScale
            )
        }

        is QnaBodyPart -> {
            QnaArticleBodyItem(
                state = callaTiaUiState,
                textScale = textScale,
                availableWidth = availableWidth,
                refreshQnEpisode = refreshQnEpisode,
                videoEnded = videoEnded
            )
        }
    }
}

@Composable
private fun ImageArticleBodyItem(
    part: ImageBodyPart,
    articleType: ArticleType,
    availableWidth: Dp,
    textScale: TextScale,
    onImageClicked: (String) -> Unit,
) {
    // The width is null unless the part declares a fixed width. fixedWidth is taken as a plain
    // number and converted to dp.
    val width = if (part.hasFixedWidth) part.fixedWidth.dp else null

    // An image without an annotation still gets an annotated string, built from an empty list of
    // text parts.
    val annotationParts = part.annotation?.textParts ?: emptyList()

    ImageBodyItem(
        url = part.url,
        aspectRatio = part.aspectRatio,
        availableWidth = availableWidth,
        fixedWidth = width,
        caption = part.caption,
        credits = part.credit,
        annotation = articleType.buildAnnotatedString(
            textParts = annotationParts,
            style = getImageBodyAnnotationFont(articleType)
        ),
        textScale = textScale,
        onImageClicked = { onImageClicked(it) }
    )
}

@Composable
private fun QnaArticleBodyItem(
    state : CallaTiaUiState?,
    textScale: TextScale,
    availableWidth: Dp,
    refreshQnEpisode: () -> Unit,
    videoEnded: () -> Unit,
) {
    // With a null Q&A state nothing is rendered, so a QnaBodyPart shows nothing until a non-null
    // callaTiaUiState is passed in.
    state?.let {
        QnaBodyItems(
            uiState = state,
            textScale = textScale,
            availableWidth = availableWidth,
            refreshQnEpisode = refreshQnEpisode,
            videoEnded = videoEnded
        )
    }
}

@Composable
private fun VideoArticleBodyItem(
    index: Int,
    part: VideoBodyPart,
    availableWidth: Dp,
    isFullWidth: Boolean,
    youtubeEventListener: YoutubeEventListener,
    youtubePlayerPool: ArticleImageStyle,
    textScale: TextScale,
    onItemVisibilityChanged: (itemVisibilityOnScreen: ArticlePartVisibility) -> Unit
) {
    // Wraps VideoBodyItem's Boolean callback into an ArticlePartVisibility that carries this
    // item's index and videoId. That way the parent can tell which video's visibility changed.
    val thing: (Boolean) -> Unit = { isItemVisible ->
        onItemVisibilityChanged(
            ArticlePartVisibility(
                index = index,
                videoId = part.videoId,
                isItemVisible = isItemVisible
            )
        )
    }

    VideoBodyItem(
        index = index,
        availableWidth = availableWidth,
        isFullWidth = isFullWidth,
        part = part,
        youtubeEventListener = youtubeEventListener,
        youtubePlayerPool = youtubePlayerPool,
        textScale = textScale,
        onItemVisibilityChanged = thing
    )
}

/**
 * Reports whether this element's layout is attached, not whether any part of it is inside the
 * viewport. onVisibilityChanged is called once with false when the modifier first composes, then
 * again each time the attached flag changes.
 */
fun Modifier.isElementVisible(
    onVisibilityChanged: (Boolean) -> Unit, // Callback to pass visibility state
): Modifier = composed {
    // The visibility flag lives in the inner mutable state, so it is read and written through
    // value.value. remember keeps that same holder across recompositions.
    val isVisible = remember { derivedStateOf { mutableStateOf(false) } } // State to hold visibility status

    // The effect is keyed on the flag, so it restarts and calls the callback only when the value
    // differs from the last one. Repeated layout passes with the same flag do not call it again.
    LaunchedEffect(isVisible.value.value) {
        onVisibilityChanged(isVisible.value.value) // Notify the parent composable of visibility change
    }

    // Runs after every layout pass. Writing the same Boolean again does not change the state, so
    // it does not restart the effect above.
    onGloballyPositioned { coordinates ->
        isVisible.value.value = coordinates.isAttached
    }
}

@Composable
fun ArticleDetailBodyItems(
    article: RenderableArticle,
    textScale: TextScale,
    availableWidth: Dp,
    youtubePlayerPool: ArticleImageStyle,
    isFullWidth: Boolean,
    webViews: Map<String, WebViewHost>,
    onReloadEmbed: (String) -> Unit,
    youtubeEventListener: YoutubeEventListener,
    onLinkClicked: (String) -> Unit,
    itemVisibilityChanged: (itemVisibilityOnScreen: ArticlePartVisibility) -> Unit,
    onImageClicked: (String) -> Unit,
    isFirst: Boolean,
    modifier: Modifier = Modifier,
    removeBottomPadding: Boolean = false,
    callaTiaUiState : CallaTiaUiState? = null,
    refreshQnEpisode: () -> Unit = {},
    videoEnded: () -> Unit = {}
) {
    // Read once so beginSection and endSection always pair up, even if tracing is switched on or
    // off while this body composes.
    val isTracing = TraceEnabled.isEnabled()
    if (isTracing) Trace.beginSection("ArticleBody".truncateString())
    // The finally block closes the trace section even when composing a part throws. Without it,
    // the open section would swallow later traces on this thread.
    try {
        // Parts are passed on with a one-based index, so the first body part gets 1. isFirst is
        // forwarded as removeTopPadding to every part of this article, not only to index 0.
        article.bodyParts.forEachIndexed { index, part ->
            when (part) {
                is InfographicBodyPart -> {
                    // Infographics are handled here rather than in ArticleDetailBodyItem because
                    // they need the embed id's WebViewHost from the webViews map.
                    val host = webViews[part.embedId]

                    // With no host registered for this embed id, the infographic is skipped and no
                    // space is reserved for it.
                    if (host != null) {
                        // The top padding is half of paddingHalfHeight and the bottom is all of
                        // it. For example, 8.dp gives 4.dp above and 8.dp below.
                        val halfPadHeight = Tier2Two[textScale].dimensions.paddingHalfHeight
                        LiskovEmbedComponent(
                            webViewHost = host,
                            embedId = part.embedId,
                            availableWidth = availableWidth,
                            webViewModifier = modifier
                                .width(availableWidth)
                                .padding(
                                top = halfPadHeight * 0.5f,
                                bottom = halfPadHeight * 1f
                            ),
                            reloadEmbedHost = onReloadEmbed,
                            part = part,
                            textScale = textScale
                        )
                    }
                }
                else -> ArticleDetailBodyItem(
                    index = index + 1,
                    articleType = article.articleType,
                    part = part,
                    textScale = textScale,
                    availableWidth = availableWidth,
                    youtubePlayerPool = youtubePlayerPool,
                    isFullWidth = isFullWidth,
                    youtubeEventListener = youtubeEventListener,
                    onLinkClicked = onLinkClicked,
                    onImageClicked = onImageClicked,
                    itemVisibilityChanged = itemVisibilityChanged,
                    articleId = article.articleId,
                    removeTopPadding = isFirst,
                    removeBottomPadding = removeBottomPadding,
                    isInsider = article.isInsiderShow,
                    callaTiaUiState = callaTiaUiState,
                    refreshQnEpisode = refreshQnEpisode,
                    videoEnded = videoEnded
                )
            }
        }
    } finally {
        // Matches the beginSection above only when isTracing was true at the start.
        if (isTracing) Trace.endSection()
    }
}
