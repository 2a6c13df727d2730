package app.articleheader.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.textscale.TextScale
import app.theme.LiskovThemeTokens
import app.theme.TextStyles
import app.typography.ObTextScale
import app.ui.modifiers.headerImage
import app.ui.titles.ArticleMetadata
import app.ui.titles.AudioInformationBar
import app.ui.titles.Byline
import app.ui.titles.HeaderDivider
import app.ui.titles.Headline
import app.ui.titles.HeadlineImage
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.Rubric
import app.ui.titles.SectionFlyTitleStandard
import app.ui.titles.captionDescription
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun StandardHeader1843Preview(
    article: RenderableArticle,
) {
    val metaData = article.metaData
    // Preview metadata is built once from the article's own date, reading time and dateline;
    // nothing here emits a later value into the flow.
    val kasResponse = RenderableArticleHeaderMetaData(metaData.date, metaData.readingTime, article.headline.dateline)
    val metadataFlow = MutableStateFlow(kasResponse)
    val textScale = TextScale.Default
    // The no-op callbacks are remembered, so the same lambda instances are passed on every
    // recomposition.
    StandardHeader1843(
        headerData =
            HeaderData(
                article = article,
                articleMetadataState = metadataFlow,
                textScale = textScale,
                onAudioClick = remember { {} },
                learnMoreClick = remember { {} },
            ),
        onClick = remember { {} },
    )
}

@Composable
fun StandardHeader1843(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {},
) {
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val contentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val learnMoreClick = headerData.learnMoreClick
    val imageWidth = headerData.imageWidth
    val isAiGenerated = headerData.isAiGenerated
    val showsAiVoicesLink = headerData.showsAiVoicesLink

    // Children stack top to bottom as fly title, headline, rubric, image, caption, byline,
    // divider, metadata and audio bar.
    Column(
        modifier = modifier.width(contentWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top gap scales with the text scale at 1.25 spacing units, so a unit of 16.dp gives
        // 20.dp.
        Spacer(modifier = Modifier.height(ObTextScale.instance.forScale(textScale).spacing.unit * 1.25f))
        val headline = article.headline
        val imageDto = article.image

        SectionFlyTitleStandard(
            section = headline.section,
            flyTitle = headline.flyTitle,
            color = LiskovThemeTokens.colors.text.flyTitle,
            textScale = textScale,
        )
        Headline(text = headline.title, textScale = textScale, style = TextStyles.headline)
        Rubric(text = headline.rubric, textScale = textScale, style = TextStyles.rubric)
        // imageDto may be null, and then url, aspect ratio and caption fields pass as null. The
        // image takes its own imageWidth inside the content-width column.
        HeadlineImage(
            modifier = Modifier.headerImage().width(imageWidth),
            url = imageDto?.url,
            aspectRatio = imageDto?.aspectRatio,
            contentDescription = captionDescription(imageDto),
            textScale = textScale,
            onClick = onClick,
        )
        HeadlineImageCaption(
            caption = imageDto?.caption,
            credits = imageDto?.credits,
            imageCredit = imageDto?.imageCredit,
            style = TextStyles.rubric,
            textScale = textScale,
        )
        Byline(byline = headline.byline, textScale = textScale)
        HeaderDivider(textScale = textScale)
        ArticleMetadata(articleMetadataState, textScale)
        val audioDto = article.audio
        // Playability comes from isAiGenerated, and audioState is passed as the initialized flag.
        // The audio fields are null when the article has no audio.
        AudioInformationBar(
            onAudioClick = onAudioClick,
            learnMoreClick = learnMoreClick,
            isArticlePlayable = isAiGenerated,
            duration = audioDto?.duration,
            audioTitle = audioDto?.title,
            author = audioDto?.author,
            textScale = textScale,
            isArticleUiDataInitialized = audioState,
            showsAiVoicesLink = showsAiVoicesLink,
        )
    }
}
