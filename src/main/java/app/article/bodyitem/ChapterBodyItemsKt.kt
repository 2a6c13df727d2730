/*
 * Renders a list of chapters as a vertical stack of rows, each showing an optional title above a
 * rounded timestamp pill. ChapterBodyItems lays out the section and hands each item to ChapterRow,
 * which builds one spoken description and passes a clock-style time to ChapterTimestamp. Child
 * texts have their semantics cleared, so a screen reader hears only the row's merged description.
 */
package app.article.bodyitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.theme.Dimens
import app.typography.Tier2Two
import app.ui.text2.LiskovScalableText
import app.datetime.DateFormatter
import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart
import com.priraro.liskov.core.model.articlebody.part.ChapterItem

@Composable
fun ChapterBodyItems(part: ChapterBodyPart, textScale: TextScale, width: Dp, modifier: Modifier = Modifier) {
    // An empty chapter list emits nothing, so neither the top padding nor the section test tag
    // appears.
    if (part.items.isEmpty()) return
    // An explicit width is applied as given, while Dp.Unspecified makes the column fill the
    // parent's width instead.
    Column(
        modifier = if (width != Dp.Unspecified)
            modifier.width(width).padding(top = 13.dp).testTag("article-chapters-section")
        else
            modifier.fillMaxWidth().padding(top = 13.dp).testTag("article-chapters-section"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        part.items.forEach { ChapterRow(it, textScale) }
    }
}

@Composable
fun ChapterBodyItemsPreview() {
    // The second item has an empty title, which exercises the timestamp-only row.
    LiskovTheme { ChapterBodyItems(ChapterBodyPart("chapters", listOf(ChapterItem(0, "Introduction"), ChapterItem(95, ""))), TextScale.Default, Dp.Unspecified) }
}

@Composable
private fun ChapterRow(item: ChapterItem, textScale: TextScale, modifier: Modifier = Modifier) {
    val timestamp = DateFormatter.formatDurationWords(item.start)
    // Blank or whitespace-only titles become null, so the row omits the title text and announces
    // only the time.
    val title = item.title.takeIf { it.isNotBlank() }
    // With title "Introduction" the description is the title, a comma, then the worded duration;
    // without a title it is the worded duration alone.
    val announced = title?.let { "$it, $timestamp" } ?: timestamp

    Column(
        modifier = modifier.fillMaxWidth().padding(bottom = 14.dp)
            .semantics(mergeDescendants = true) { contentDescription = announced },
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (title != null) {
            LiskovScalableText(
                text = AnnotatedString(title),
                style = Tier2Two,
                textScale = textScale,
                modifier = Modifier.clearAndSetSemantics { },
                fontStyle = TypographyTheme.primarySansLf.semiBold,
                color = ThemeAccessor.colors.inkAndInverse.high
            )
        }
        // The visible pill shows the clock format of the same start value, while the spoken
        // description uses the worded form.
        ChapterTimestamp(DateFormatter.formatMinutesClock(item.start), textScale)
    }
}

@Composable
private fun ChapterTimestamp(text: String, textScale: TextScale, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.clearAndSetSemantics { },
        shape = RoundedCornerShape(Dimens.cornerRadius),
        color = ThemeAccessor.colors.inkAndInverse.border
    ) {
        LiskovScalableText(
            text = AnnotatedString(text),
            style = Tier2Two,
            textScale = textScale,
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp),
            fontStyle = TypographyTheme.primarySansLf.small,
            color = ThemeAccessor.colors.inkAndInverse.middle
        )
    }
}
