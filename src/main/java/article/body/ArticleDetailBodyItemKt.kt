/*
 * Renders an article body in Compose by walking its parts in order and drawing one composable per
 * part. ArticleDetailBodyItems handles infographic parts itself, embedding them through a prepared
 * web view holder looked up by URL. Every other part goes to ArticleDetailBodyItem, which matches
 * the part type to its body component. Episode parts (host, chapter, Q&A), videos and images go
 * through small private helpers that adapt arguments or build stable callbacks. A Modifier
 * extension at the end reports whether an element is currently on screen, by watching its global
 * position.
 */
package article.body

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tracing.trace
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
import app.bugs2.AdSlotSize
import app.renderable.Article
import articletext.ArticleTextState
import articletype.ArticleType
import bodycomponents.ArticleAdBodyItem
import bodycomponents.BlockQuoteBodyItem
import app.article.qna.BookInfoBodyItem
import bodycomponents.ChapterBodyItems
import app.article.qna.CrossheadBodyItem
import app.article.qna.DividerBodyItem
import bodycomponents.HostBodyItems
import app.article.qna.ImageBodyItem
import app.article.qna.InfoBoxBodyItem
import bodycomponents.InterscrollerBodyItem
import bodycomponents.ListBodyItem
import app.article.qna.PullQuoteBodyItem
import bodycomponents.QnaBodyItems
import app.article.qna.SectionHeaderBodyItem
import bodycomponents.TextBodyItem
import app.article.qna.VideoBodyItem
import bodycomponents.getImageBodyAnnotationFont
import bodyparts.ArticleBodyPart
import app.qna.webstate.LiskovEmbedComponent
import app.qna.webstate.WebViewHolder
import figure.FigureNodeBodyItem
import richtext.buildAnnotatedString
import scaling.TextScaleResolvers
import app.textscale.TextScale
import visibility.ItemVisibility
import app.dispatch8.ArticleYoutubeEventListener
import app.dispatch8.PlaybackRegistry

/**
 * Emits the parts of article in list order as siblings inside the caller's layout. Shared settings
 * such as textScale, dimension, isAdVisible and isLast go unchanged to every part. isLast and
 * articleTextState apply to the whole article, not to a single part.
 */
@Composable
fun ArticleDetailBodyItems(
    article: Article,
    textScale: TextScale,
    dimension: Dp,
    youtubePlayerPool: PlaybackRegistry,
    isWide: Boolean,
    webViews: Map<String, WebViewHolder>,
    onReloadEmbed: (String) -> Unit,
    youtubeEventListener: ArticleYoutubeEventListener,
    onLinkClicked: (String) -> Unit,
    itemVisibilityChanged: (ItemVisibility) -> Unit,
    onImageClicked: (String) -> Unit,
    isAdVisible: Boolean,
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    articleTextState: ArticleTextState? = null,
    onRetry: () -> Unit = {},
    onReload: () -> Unit = {}
) {
    // Records composition of the whole body as one "ArticleBody" trace section, so its cost shows
    // as a single block in a system trace.
    trace("ArticleBody") {
        // index is zero-based here. It is shifted before being passed on, so the two numbering
        // schemes must not be mixed.
        article.parts.forEachIndexed { index, part ->
            if (part is InfographicBodyPart) {
                // An infographic is drawn only when webViews has a holder for its exact URL. With
                // no matching holder the part takes no space and nothing is emitted, not even a
                // placeholder.
                webViews[part.url]?.let {
                    // Spacing comes from the text-scale dimensions, so the gaps grow with the
                    // reader's text size. With a spacing of 16.dp the embed gets 8.dp above and
                    // 16.dp below.
                    val spacing = TextScaleResolvers.resolve(textScale).dimensions.spacing
                    LiskovEmbedComponent(
                        webViewHolder = it,
                        url = part.url,
                        width = dimension,
                        textScale = textScale,
                        modifier = modifier
                            .width(dimension)
                            .padding(
                                top = spacing * 0.5f,
                                bottom = spacing * 1.0f,
                            ),
                        onReloadEmbed = onReloadEmbed,
                        infographicBodyPart = part
                    )
                }
            } else {
                // index + 1 makes part numbering one-based: the third part in the list reaches the
                // item as index 3. Only the video branch uses this number, for its partIndex and
                // its visibility reports.
                ArticleDetailBodyItem(
                    index = index + 1,
                    articleType = article.articleType,
                    part = part,
                    textScale = textScale,
                    dimension = dimension,
                    youtubePlayerPool = youtubePlayerPool,
                    isWide = isWide,
                    youtubeEventListener = youtubeEventListener,
                    onLinkClicked = onLinkClicked,
                    onImageClicked = onImageClicked,
                    itemVisibilityChanged = itemVisibilityChanged,
                    articleId = article.articleId,
                    isAdVisible = isAdVisible,
                    isLast = isLast,
                    isEpisode = article.isEpisode,
                    articleTextState = articleTextState,
                    onRetry = onRetry,
                    onReload = onReload,
                )
            }

        }
    }
}

/**
 * Chooses the composable for one part from its runtime type and passes on only the arguments that
 * component needs. For example, ads receive isAdVisible and isLast, and videos receive the player
 * pool and the visibility callback. dimension defaults to 0.dp when the caller gives no width.
 */
@Composable
fun ArticleDetailBodyItem(
    index: Int,
    articleType: ArticleType,
    part: ArticleBodyPart,
    textScale: TextScale,
    dimension: Dp = 0.dp,
    youtubePlayerPool: PlaybackRegistry,
    isWide: Boolean,
    youtubeEventListener: ArticleYoutubeEventListener,
    onLinkClicked: (String) -> Unit,
    onImageClicked: (String) -> Unit,
    itemVisibilityChanged: (ItemVisibility) -> Unit,
    articleId: String,
    isAdVisible: Boolean,
    isLast: Boolean = false,
    isEpisode: Boolean = false,
    articleTextState: ArticleTextState? = null,
    onRetry: () -> Unit = {},
    onReload: () -> Unit = {}
) {
    // Each branch is tested in order against the part's class. The infographic branch draws
    // nothing because ArticleDetailBodyItems renders those parts itself. A part of a type with no
    // branch here produces no UI.
    when (part) {
        is TextBodyPart -> TextBodyItem(
            textParts = part.textParts,
            articleType = articleType,
            textScale = textScale,
            dimension = dimension,
            onLinkClicked = onLinkClicked,
        )

        is SectionHeaderBodyPart -> SectionHeaderBodyItem(
            text = part.text,
            textScale = textScale,
            dimension = dimension,
        )

        is CrossheadBodyPart -> CrossheadBodyItem(
            text = part.text,
            textScale = textScale,
            dimension = dimension,
        )

        is ImageBodyPart -> ImageArticleBodyItem(
            imageBodyPart = part,
            articleType = articleType,
            textScale = textScale,
            dimension = dimension,
            onImageClicked = onImageClicked,
        )

        is BulletListBodyPart -> ListBodyItem(
            listBodyItems = part.items,
            articleType = articleType,
            textScale = textScale,
            dimension = dimension,
            onLinkClicked = onLinkClicked,
        )

        is DividerBodyPart -> DividerBodyItem(
            dimension = dimension,
            textScale = textScale
        )

        is BlockquoteBodyPart -> BlockQuoteBodyItem(
            textParts = part.textParts,
            articleType = articleType,
            textScale = textScale,
            dimension = dimension,
            onLinkClicked = onLinkClicked,
        )

        is PullquoteBodyPart -> PullQuoteBodyItem(
            textParts = part.textParts,
            articleType = articleType,
            textScale = textScale,
            dimension = dimension,
            onLinkClicked = onLinkClicked,
        )

        is BookinfoBodyPart -> BookInfoBodyItem(
            textParts = part.textParts,
            articleType = articleType,
            textScale = textScale,
            dimension = dimension,
            onLinkClicked = onLinkClicked,
        )

        is InfoBoxBodyPart -> InfoBoxBodyItem(
            infoBoxItems = part.items,
            articleType = articleType,
            textScale = textScale,
            dimension = dimension,
            onLinkClicked = onLinkClicked,
        )

        is AdBannerBodyPart -> ArticleAdBodyItem(
            part = part,
            textScale = textScale,
            dimension = dimension,
            isAdVisible = isAdVisible,
            isLast = isLast,
        )

        is NexdInterScrollerBodyPart -> InterscrollerBodyItem(
            part = part,
            articleId = articleId,
            textScale = textScale,
            isAdVisible = isAdVisible,
        )

        is FigureNodeBodyPart -> FigureNodeBodyItem(
            body = part,
            width = dimension,
            articleType = articleType,
            onLinkClicked = onLinkClicked,
            textScale = textScale
        )

        is VideoBodyPart -> VideoArticleBodyItem(
            index = index,
            part = part,
            dimension = dimension,
            isWide = isWide,
            youtubeEventListener = youtubeEventListener,
            youtubePlayerPool = youtubePlayerPool,
            textScale = textScale,
            itemVisibilityChanged = itemVisibilityChanged,
        )

        is HostBodyPart, is ChapterBodyPart, is QnaBodyPart -> EpisodeArticleBodyItem(
            part = part,
            isEpisode = isEpisode,
            textScale = textScale,
            dimension = dimension,
            articleTextState = articleTextState,
            onRetry = onRetry,
            onReload = onReload,
        )

        is InfographicBodyPart -> Unit
    }

}

/**
 * Routes the three episode-related part types to their components. Host items also need isEpisode.
 * Q&A content comes from articleTextState rather than from the part. The else branch emits
 * nothing; the dispatcher above only calls this helper with host, chapter or Q&A parts.
 */
@Composable
private fun EpisodeArticleBodyItem(
    part: ArticleBodyPart,
    textScale: TextScale,
    dimension: Dp,
    isEpisode: Boolean,
    articleTextState: ArticleTextState?,
    onRetry: () -> Unit,
    onReload: () -> Unit,
) {
    // Smart casts in each branch narrow part from ArticleBodyPart, so the typed components can
    // take it directly.
    when (part) {
        is HostBodyPart -> HostBodyItems(
            part = part,
            textScale = textScale,
            dimension = dimension,
            isEpisode = isEpisode,
        )

        is ChapterBodyPart -> ChapterBodyItems(
            part = part,
            textScale = textScale,
            dimension = dimension
        )

        is QnaBodyPart -> QnaArticleBodyItem(
            articleTextState = articleTextState,
            textScale = textScale,
            dimension = dimension,
            onRetry = onRetry,
            onReload = onReload
        )

        else -> Unit
    }
}

/**
 * Adapts a video part to VideoBodyItem and turns its Boolean visibility callback into
 * ItemVisibility events that carry the part and its one-based index.
 */
@Composable
private fun VideoArticleBodyItem(
    index: Int,
    part: VideoBodyPart,
    dimension: Dp,
    isWide: Boolean,
    youtubeEventListener: ArticleYoutubeEventListener,
    youtubePlayerPool: PlaybackRegistry,
    textScale: TextScale,
    itemVisibilityChanged: (ItemVisibility) -> Unit
) {
    // The onItemVisible lambda is remembered with itemVisibilityChanged, part and index as keys.
    // It is rebuilt only when one of them changes, so recompositions do not hand VideoBodyItem a
    // new function instance each time. Each report wraps the flag, e.g. ItemVisibility(part, 3,
    // true) for the third part becoming visible.
    VideoBodyItem(
        partIndex = index,
        dimension = dimension,
        isWide = isWide,
        part = part,
        youtubeEventListener = youtubeEventListener,
        youtubePlayerPool = youtubePlayerPool,
        textScale = textScale,
        onItemVisible = remember(itemVisibilityChanged, part, index) {
            { isVisible: Boolean -> itemVisibilityChanged(ItemVisibility(part, index, isVisible)) }
        }
    )
}

/**
 * Q&A rendering depends only on the shared article text state and the retry/reload callbacks, not
 * on data in the part itself.
 */
@Composable
private fun QnaArticleBodyItem(
    articleTextState: ArticleTextState?,
    textScale: TextScale,
    dimension: Dp,
    onRetry: () -> Unit,
    onReload: () -> Unit,
) {
    // When articleTextState is null, which is its default throughout this chain, nothing is drawn
    // for the Q&A part.
    articleTextState?.let {
        QnaBodyItems(
            state = articleTextState,
            textScale = textScale,
            dimension = dimension,
            onRetry = onRetry,
            onReload = onReload,
        )
    }

}

/**
 * Unpacks an image part into the flat arguments ImageBodyItem expects. The caption is built into
 * an annotated string styled for the article type.
 */
@Composable
private fun ImageArticleBodyItem(
    imageBodyPart: ImageBodyPart,
    articleType: ArticleType,
    dimension: Dp,
    textScale: TextScale,
    onImageClicked: (String) -> Unit,
) {
    // Inside with, names such as url, ratio, isSlim, width, credit, caption and imageCreditType
    // resolve to properties of imageBodyPart.
    with(imageBodyPart) {
        // An AdSlotSize built from the image width is given only for slim images; all others get
        // null. A missing caption becomes an empty text-part list, so the annotated caption string
        // is empty rather than absent.
        ImageBodyItem(
            url = url,
            ratio = ratio,
            dimension = dimension,
            adSlotSize = if (isSlim) AdSlotSize(width) else null,
            credits = credit,
            imageCreditType = imageCreditType,
            imageBodyAnnotatedString = buildAnnotatedString(
                articleType = articleType,
                textParts = caption?.textParts ?: listOf(),
                font = getImageBodyAnnotationFont(articleType),
            ),
            textScale = textScale,
            onImageClicked = remember(onImageClicked) { { onImageClicked(it) } },
        )
    }
}

/**
 * Reports to [onComposableVisible] whether the element is currently laid out on screen.
 */
fun Modifier.isElementVisible(
    onComposableVisible: (Boolean) -> Unit
): Modifier = composed {
    // The derived state wraps one MutableState<Boolean>, created once per composed element and
    // starting as false. Reading and writing go through value.value: the outer value yields that
    // inner state, and the inner value holds the flag.
    val isVisible = remember { derivedStateOf { mutableStateOf(false) } }
    // The effect is keyed on the current flag, so it restarts and calls onComposableVisible each
    // time visibility flips. It also runs once on first composition, reporting the initial false.
    // Repeated writes of the same value do not trigger it again.
    LaunchedEffect(isVisible.value.value) {
        onComposableVisible(isVisible.value.value)
    }

    // boundsInWindow is clipped to the window, so an element scrolled fully off screen has zero
    // height and counts as hidden. A detached element also counts as hidden. A partly visible
    // element, say 1px tall, counts as visible.
    onGloballyPositioned { coordinates: LayoutCoordinates ->
        isVisible.value.value = coordinates.isAttached && coordinates.boundsInWindow().height > 0f
    }
}
