/*
 * Renders an article's chapter list as a column of rows, each with an optional title above a
 * rounded timestamp pill. ChapterBodyItems sets the column's width and hands each ChapterItem to
 * ChapterRow. ChapterRow builds one spoken description for the whole row and clears the children's
 * own semantics, so the title and timestamp are not read twice. All spacing and padding come from
 * the TextScale passed down, so the layout grows with the text. Two preview composables render
 * sample data inside LiskovTheme.
 */
package app.article.qna

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.scaling.ScaledContentPadding
import app.ui.scaling.TextScaleResolvers
import app.ui.text2.LiskovScalableText
import app.ui.textscale.LocalTextScale
import app.textscale.TextScale
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.util.time.formatChapterTimestamp
import app.util.time.formatChapterTimestampDescription
import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart
import com.priraro.liskov.core.model.articlebody.part.ChapterItem

@Composable
fun ChapterBodyItems(
    part: ChapterBodyPart,
    textScale: TextScale,
    chaptersContainerMaxWidth: Dp,
    modifier: Modifier = Modifier,
) {
    val items = part.items
    // An empty list emits nothing, not even the tagged column, so no empty section takes up space.
    if (items.isEmpty()) return
    Column(
        modifier = modifier
            .then(
                if (chaptersContainerMaxWidth == Dp.Unspecified) {
                    // Dp.Unspecified means no width was given, so the column fills its parent; any
                    // other value sets that width.
                    Modifier.fillMaxWidth()
                } else {
                    Modifier.width(chaptersContainerMaxWidth)
                },
            )
            .testTag("article-chapters-section"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are stacked in list order with no gap from the column itself; each row's own bottom
        // padding separates them.
        items.forEach { item ->
            ChapterRow(
                modifier = Modifier,
                item = item,
                textScale = textScale,
            )
        }
    }
}

@Composable
private fun ChapterRow(
    item: ChapterItem,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    val scaledSpacing = TextScaleResolvers.dimensions(textScale = textScale).spacing
    // Both values derive from the scaled xsmall spacing. If xsmall were 8, the row gets 4 below it
    // and 0.96 between title and pill. The first is applied as bottom padding and the second as
    // the spacedBy gap, both through .dp.
    val titleTopPaddingPx = scaledSpacing.xsmall * 0.5f
    val titleBottomPaddingPx = scaledSpacing.xsmall * 0.12f
    val title = item.title
    val timestampDescription = formatChapterTimestampDescription(item.start)
    // Spoken as "title, timestamp", or only the timestamp when there is no title
    val description = title.ifBlank { null }
        ?.let { "$it, $timestampDescription" }
        ?: timestampDescription
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = titleTopPaddingPx.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = description
            },
        verticalArrangement = Arrangement.spacedBy(titleBottomPaddingPx.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A blank title such as "  " shows no title text, which matches the description falling
        // back to the timestamp alone.
        if (title.isNotBlank()) {
            // Clearing this text's semantics leaves the row's merged description as the only place
            // the title is spoken.
            LiskovScalableText(
                content = AnnotatedString(title),
                style = AppTypography.primarySansLf.medium,
                color = AppTheme.colors.chapter.header,
                scalingStyle = TextScaleResolvers,
                textScale = textScale,
                modifier = Modifier.clearAndSetSemantics { },
            )
        }
        // The timestamp always renders, using the display format; the spoken form was built
        // separately for the description.
        ChapterTimestamp(
            start = formatChapterTimestamp(item.start),
            textScale = textScale,
        )
    }
}

@Composable
private fun ChapterTimestamp(
    start: String,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    // The pill's inner padding is taken from the current text scale, so the pill grows with its
    // caption.
    val contentParams = ScaledContentPadding(textScale)
    // The pill clears its semantics too, so the timestamp is spoken only through the row
    // description.
    Surface(
        modifier = modifier.clearAndSetSemantics { },
        shape = RoundedCornerShape(AppDimens.cornerRadius),
        color = AppTheme.colors.chapter.pillBackground,
    ) {
        LiskovScalableText(
            content = AnnotatedString(start),
            modifier = Modifier.padding(
                horizontal = contentParams.horizontal.dp,
                vertical = contentParams.vertical.dp,
            ),
            scalingStyle = TextScaleResolvers,
            textScale = textScale,
            style = AppTypography.primarySansLf.caption,
            color = AppTheme.colors.chapter.pillBodyText,
        )
    }
}

@Composable
fun ChapterBodyItemPreview() {
    LiskovTheme {
        ChapterRow(
            item = remember { previewChapterBodyItem() },
            textScale = LocalTextScale.current,
        )
    }
}

@Composable
fun ChapterBodyItemsContainerPreview() {
    LiskovTheme {
        val textScale = LocalTextScale.current
        // Five sample parts are each drawn as their own 800 dp-wide container, one after another.
        val chapterList = remember { previewChapterBodyPartList(size = 5) }
        chapterList.forEach { chapterBlock: ChapterBodyPart ->
            ChapterBodyItems(
                part = chapterBlock,
                textScale = textScale,
                chaptersContainerMaxWidth = 800.dp,
            )
        }
    }
}
