/*
 * Renders an article's body by walking its parts in order and drawing one composable for each
 * part, chosen by the part's runtime type. ArticleDetailBodyItems is the entry point: it turns
 * infographic parts into web embeds backed by a map of prepared WebView holders keyed by URL, and
 * hands every other part, with a 1-based index, to ArticleDetailBodyItem. That function dispatches
 * to the matching body-item composable, sending videos, images and episode parts (hosts, chapters,
 * Q&A) through small private wrappers that adapt their arguments. Link, image, visibility and Q&A
 * callbacks pass unchanged from the entry point down to the items, and when tracing is on the
 * whole pass sits inside one trace section.
 */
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
import app.article.qna.InterscrollerBodyItem
import app.article.bodyitem.ListBodyItem
import app.article.bodyitem.PullQuoteBodyItem
import app.article.bodyitem.QnaBodyItems
import app.article.bodyitem.SectionHeaderBodyItem
import app.article.bodyitem.TextBodyItem
import app.article.bodyitem.VideoBodyItem
import app.article.bodyitem.getImageBodyAnnotationFont
import app.articledetail.ArticlePartVisibility
import app.qna.webstate.LiskovEmbedComponent
import app.qna.webstate.WebViewHolder
import app.playerui.YoutubePlayerRegistry
import app.playerui.YoutubeEventListener
import app.renderable.RenderableArticle
import app.typography.Tier2Two
import app.typography.forScale
import app.ui.compose.buildAnnotatedString
import app.content.article.ArticleType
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
import androidx.tracing.Trace as TraceEnabled

/**
 * Draws a single body part by its type. availableWidth defaults to 0.dp, so a caller that omits it
 * passes zero width to every item. A part whose type matches no branch renders nothing.
 */
@Composable
fun ArticleDetailBodyItem(
    index: Int,
    articleType: ArticleType,
    part: ArticleBodyPart,
    textScale: TextScale,
    availableWidth: Dp = 0.dp,
    youtubePlayerPool: YoutubePlayerRegistry,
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
    onOpenQna: () -> Unit = {},
) {
    // This runs on every recomposition of the item, so the part's string form is logged each time
    // the item recomposes, not once per part.
    Logger.log("ArticleBodyPart: $part")
    // If a part were an instance of more than one listed type, the first matching branch would
    // win, so the order of branches matters in that case.
    when (part) {
        is NexdInterScrollerBodyPart -> {
            // removeTopPadding arrives from ArticleDetailBodyItems as its isFirst flag and is
            // forwarded here as bookmarkingEnabled.
            InterscrollerBodyItem(
                part = part,
                articleId = articleId,
                textScale = textScale,
                bookmarkingEnabled = removeTopPadding
            )
        }

        is AdBannerBodyPart -> {
            // The ad item receives the same removeTopPadding flag as its hidden argument, so the
            // ad's hidden state follows the caller's isFirst value.
            ArticleAdBodyItem(
                part = part,
                width = availableWidth,
                hidden = removeTopPadding,
                textScale = textScale
            )
        }

        is TextBodyPart ->
            TextBodyItem(
                articleType = articleType,
                textParts = part.textParts,
                textScale = textScale,
                width = availableWidth,
                onLinkClicked = onLinkClicked
            )

        is CrossheadBodyPart ->
            CrossheadBodyItem(text = part.text, width = availableWidth, textScale = textScale)

        is SectionHeaderBodyPart -> {
            SectionHeaderBodyItem(
                text = part.text,
                textScale = textScale,
                width = availableWidth
            )
        }

        is ImageBodyPart ->
            ImageArticleBodyItem(part, articleType, availableWidth, textScale, onImageClicked)

        is BulletListBodyPart ->
            ListBodyItem(
                articleType = articleType,
                items = part.items,
                maxWidth = availableWidth,
                textScale = textScale,
                onLinkClicked = onLinkClicked
            )

        is DividerBodyPart ->
            DividerBodyItem(width = availableWidth, textScale = textScale)

        is BlockquoteBodyPart ->
            BlockQuoteBodyItem(
                articleType = articleType,
                textParts = part.textParts,
                width = availableWidth,
                textScale = textScale,
                onLinkClicked = onLinkClicked
            )

        is PullquoteBodyPart ->
            PullQuoteBodyItem(
                textParts = part.textParts,
                articleType = articleType,
                width = availableWidth,
                textScale = textScale,
                onLinkClicked = onLinkClicked
            )

        is BookinfoBodyPart ->
            BookInfoBodyItem(
                articleType = articleType,
                textParts = part.textParts,
                width = availableWidth,
                textScale = textScale,
                onLinkClicked = onLinkClicked
            )

        is InfoBoxBodyPart ->
            InfoBoxBodyItem(
                articleType = articleType,
                textScale = textScale,
                width = availableWidth,
                components = part.items,
                onLinkClicked = onLinkClicked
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
            // index is the 1-based position assigned by ArticleDetailBodyItems, and the wrapper
            // tags every visibility report with it.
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
            // All three episode part types go to one wrapper that dispatches them again. Only its
            // Q&A branch uses callaTiaUiState and the two Q&A callbacks.
            EpisodeArticleBodyItem(
                part = part,
                textScale = textScale,
                availableWidth = availableWidth,
                isInsider = isInsider,
                callaTiaUiState = callaTiaUiState,
                refreshQnEpisode = refreshQnEpisode,
                onOpenQna = onOpenQna
            )
        }

        else -> {}
    }
}

/**
 * Second-level dispatch for episode parts. It is called only from the branch that matches
 * HostBodyPart, ChapterBodyPart or QnaBodyPart, so its when has no else, and any other part passed
 * here would draw nothing.
 */
@Composable
private fun EpisodeArticleBodyItem(
    part: ArticleBodyPart,
    textScale: TextScale,
    availableWidth: Dp,
    isInsider: Boolean,
    callaTiaUiState: CallaTiaUiState?,
    refreshQnEpisode: () -> Unit,
    onOpenQna: () -> Unit,
) {
    when (part) {
        is HostBodyPart -> {
            // isInsider comes from article.isInsiderShow, so host items switch to the secondary
            // serif only for insider-show articles.
            HostBodyItems(
                part = part,
                width = availableWidth,
                textScale = textScale,
                useSecondarySerif = isInsider
            )
        }

        is ChapterBodyPart -> {
            ChapterBodyItems(
                part = part,
                width = availableWidth,
                textScale = textScale
            )
        }

        is QnaBodyPart -> {
            // Unlike the host and chapter branches, this branch ignores the part itself and
            // renders from the external Q&A state alone.
            QnaArticleBodyItem(
                state = callaTiaUiState,
                textScale = textScale,
                availableWidth = availableWidth,
                refreshQnEpisode = refreshQnEpisode,
                onOpenQna = onOpenQna
            )
        }
    }
}

/**
 * Adapts an ImageBodyPart to ImageBodyItem. The full available width is always passed as width,
 * while maxWidth limits only slim images.
 */
@Composable
private fun ImageArticleBodyItem(
    part: ImageBodyPart,
    articleType: ArticleType,
    availableWidth: Dp,
    textScale: TextScale,
    onImageClicked: (String) -> Unit,
) {
    // The width is null unless the part is a slim image, which keeps its own width (taken as a
    // plain number and converted to dp).
    val width = if (part.isSlim) part.width.dp else null

    // An image without a caption still gets an annotated string, built from an empty list of
    // text parts.
    val annotationParts = part.caption?.textParts ?: emptyList()

    // The caption is built with the annotation font for the article type, so the same caption text
    // can render in a different face depending on the article type.
    ImageBodyItem(
        imageUrl = part.url,
        ratio = part.ratio,
        width = availableWidth,
        maxWidth = width,
        credit = part.credit,
        creditType = part.imageCreditType,
        caption = buildAnnotatedString(
            articleType = articleType,
            textParts = annotationParts,
            fontFamily = getImageBodyAnnotationFont(articleType)
        ),
        textScale = textScale,
        onClick = { onImageClicked(it) }
    )
}

/**
 * A thin guard around QnaBodyItems that passes the reload and ask-question callbacks through
 * unchanged.
 */
@Composable
private fun QnaArticleBodyItem(
    state : CallaTiaUiState?,
    textScale: TextScale,
    availableWidth: Dp,
    refreshQnEpisode: () -> Unit,
    onOpenQna: () -> Unit,
) {
    // With a null Q&A state nothing is rendered, so a QnaBodyPart shows nothing until a non-null
    // callaTiaUiState is passed in.
    state?.let {
        QnaBodyItems(
            qnaState = state,
            textScale = textScale,
            width = availableWidth,
            onReloadClick = refreshQnEpisode,
            onAskQuestionClick = onOpenQna
        )
    }
}

/**
 * Connects VideoBodyItem to the article-level visibility callback. isFullWidth is forwarded as the
 * item's enabled flag.
 */
@Composable
private fun VideoArticleBodyItem(
    index: Int,
    part: VideoBodyPart,
    availableWidth: Dp,
    isFullWidth: Boolean,
    youtubeEventListener: YoutubeEventListener,
    youtubePlayerPool: YoutubePlayerRegistry,
    textScale: TextScale,
    onItemVisibilityChanged: (itemVisibilityOnScreen: ArticlePartVisibility) -> Unit
) {
    // Wraps VideoBodyItem's Boolean callback into an ArticlePartVisibility that carries this
    // item's index and video part. That way the parent can tell which video's visibility changed.
    val thing: (Boolean) -> Unit = { isItemVisible ->
        onItemVisibilityChanged(
            ArticlePartVisibility(
                index = index,
                bodyPartType = part,
                visible = isItemVisible
            )
        )
    }

    // itemIndex and the index inside each ArticlePartVisibility are the same value, so a
    // visibility report can be matched to its video item.
    VideoBodyItem(
        itemIndex = index,
        width = availableWidth,
        enabled = isFullWidth,
        videoBodyPart = part,
        youtubeEventListener = youtubeEventListener,
        youtubePlayerPool = youtubePlayerPool,
        textScale = textScale,
        onVisibilityChanged = thing
    )
}

/**
 * Reports changes in the modified element's attachment through onVisibilityChanged. Because of
 * composed, each element gets its own remembered state, so two elements using this modifier keep
 * separate flags.
 */
fun Modifier.isElementVisible(
    onVisibilityChanged: (Boolean) -> Unit, // Callback to pass visibility state
): Modifier = composed {
    val isVisible = remember { derivedStateOf { mutableStateOf(false) } } // State to hold visibility status

    // The effect is keyed on the current flag, so it restarts whenever the flag flips and calls
    // back with the new value. It also runs once on first composition and reports false before any
    // layout has happened.
    LaunchedEffect(isVisible.value.value) {
        onVisibilityChanged(isVisible.value.value) // Notify the parent composable of visibility change
    }

    // This runs after each layout pass that places the element and stores whether its coordinates
    // are attached. Writing the same value again leaves the effect's key unchanged, so no extra
    // callback fires.
    onGloballyPositioned { coordinates ->
        isVisible.value.value = coordinates.isAttached
    }
}

/**
 * The entry point for the body. Visibility, link and image events from every part go to the
 * caller's callbacks, and isFirst is passed to every part, not only to the first one.
 */
@Composable
fun ArticleDetailBodyItems(
    article: RenderableArticle,
    textScale: TextScale,
    availableWidth: Dp,
    youtubePlayerPool: YoutubePlayerRegistry,
    isFullWidth: Boolean,
    webViews: Map<String, WebViewHolder>,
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
    onOpenQna: () -> Unit = {}
) {
    // The enabled check is read once and reused at the end, so beginSection and endSection stay
    // paired even if tracing is switched on or off while the body composes.
    val isTracing = TraceEnabled.isEnabled()
    if (isTracing) Trace.beginSection("ArticleBody".truncateString())
    // Composable calls can't stand in a try block, so the section is closed after the parts.
    run {
        // Parts are composed in list order. forEachIndexed gives a 0-based index, and index + 1 is
        // passed on, so a part at position 2 in bodyParts reaches the video visibility callback as
        // index 3.
        article.bodyParts.forEachIndexed { index, part ->
            when (part) {
                is InfographicBodyPart -> {
                    // An embed needs a WebView holder prepared elsewhere and stored under the
                    // part's URL. If there is no entry for that URL, the infographic is skipped
                    // and takes up no space.
                    val host = webViews[part.url]

                    if (host != null) {
                        // The scaled typography spacing sets the vertical padding, with half of it
                        // on top and all of it below. For example, a spacing of 16.dp gives 8.dp
                        // of top padding and 16.dp of bottom padding.
                        val halfPadHeight = Tier2Two.forScale(textScale).dimensions.spacing
                        // This is the only place the modifier parameter is used, so a caller's
                        // modifier affects infographic embeds and no other part.
                        LiskovEmbedComponent(
                            webViewState = host,
                            webViewUrl = part.url,
                            visibilityThreshold = availableWidth,
                            modifier = modifier
                                .width(availableWidth)
                                .padding(
                                top = halfPadHeight * 0.5f,
                                bottom = halfPadHeight * 1f
                            ),
                            onReloadClick = onReloadEmbed,
                            part = part,
                            textScale = textScale
                        )
                    }
                }
                is ArticleBodyPart -> ArticleDetailBodyItem(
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
                    articleId = article.id,
                    removeTopPadding = isFirst,
                    removeBottomPadding = removeBottomPadding,
                    isInsider = article.isInsiderShow,
                    callaTiaUiState = callaTiaUiState,
                    refreshQnEpisode = refreshQnEpisode,
                    onOpenQna = onOpenQna
                )
            }
        }
    }
    // Closes the section opened above after every part has been composed. It is skipped when
    // tracing was off at the start.
    run {
        if (isTracing) Trace.endSection()
    }
}
