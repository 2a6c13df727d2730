package articlebody

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.content.article.ArticleType
import app.textscale.TextScale
import app.typography.TypeScaleBase
import app.typography.Tier2Two
import app.typography.forScale
import com.priraro.liskov.core.model.articlebody.part.TextPart

/**
 * An article body's text: its parts in reading order, bold and italic parts styled, and a part
 * with a link address tappable, handing the address to [onLinkClicked]. The size and line height
 * come from [textStyles] at the reader's [textScale] (the body's own tier when none is given);
 * the part types named in [skipEncoding] keep the default style. [articleType] is the kind of
 * article the text belongs to.
 */
@Composable
fun LinkableText(
    textStyles: TypeScaleBase? = null,
    textScale: TextScale,
    modifier: Modifier = Modifier,
    textParts: List<TextPart>,
    articleType: ArticleType,
    defaultStyle: TextStyle,
    onLinkClicked: (String) -> Unit,
    skipEncoding: List<String> = emptyList(),
) {
    val metrics = (textStyles ?: Tier2Two).forScale(textScale).metrics
    Text(
        annotatedText(textParts, skipEncoding, onLinkClicked),
        modifier,
        style = defaultStyle.copy(fontSize = metrics.textSize.sp, lineHeight = metrics.lineHeight.sp),
    )
}

/** The parts as one styled text; a link part's words carry its address. */
fun annotatedText(textParts: List<TextPart>, skipEncoding: List<String>, onLinkClicked: (String) -> Unit): AnnotatedString =
    buildAnnotatedString {
        fun append(part: TextPart) {
            val style = when (part.type.takeUnless { it in skipEncoding }) {
                "bold", "strong", "b" -> SpanStyle(fontWeight = FontWeight.Bold)
                "italic", "em", "i" -> SpanStyle(fontStyle = FontStyle.Italic)
                else -> SpanStyle()
            }
            val href = part.attributes.href
            withStyle(style) {
                if (href.isNotEmpty()) {
                    withLink(LinkAnnotation.Clickable(href) { onLinkClicked(href) }) {
                        append(part.text)
                        part.subTextParts.forEach { append(it) }
                    }
                } else {
                    append(part.text)
                    part.subTextParts.forEach { append(it) }
                }
            }
        }
        textParts.forEach { append(it) }
    }
