/*
 * Renders a topic's introduction paragraphs as a centred column of linkable serif text. Only text
 * body parts are shown, each followed by paragraph spacing, and a link tap passes its string to
 * the caller's handler.
 */
package feature.topic.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import articlebody.LinkableText
import app.content.article.ArticleType
import app.textscale.TextScale
import app.ui.theme.AppDimens
import app.ui.theme.AppTypography

@Composable
fun TopicIntroductions(
    introductions: List<ArticleBodyPart>,
    onIntroductionLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Merging descendants makes accessibility services read the whole introduction as one node
    // rather than paragraph by paragraph.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Other part types are dropped silently, so an empty or text-free list leaves the column
        // empty.
        val textParts = introductions.filterIsInstance<TextBodyPart>()
        textParts.forEach { introduction ->
            LinkableText(
                textScale = TextScale.Default,
                textParts = introduction.textParts,
                articleType = ArticleType.STANDARD,
                defaultStyle = AppTypography.primarySerifOsf.textStyle.copy(textAlign = TextAlign.Center),
                onLinkClicked = onIntroductionLinkClicked,
            )
            // The spacer follows every paragraph, including the last, so a non-empty column always
            // ends with trailing space.
            Spacer(Modifier.height(AppDimens.dimen.spacing.paragraph.size))
        }
    }
}
