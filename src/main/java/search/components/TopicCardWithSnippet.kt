/*
 * Renders one search result as a tappable card, with the topic title above a text snippet, both
 * centred in a column. The caller's modifier gets a ripple click handler, a semantics traversal
 * group and the test tag "topic_card". The preview builds a sample TopicResult inside LiskovTheme,
 * which supplies the AppTheme colours.
 */
package search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.model.article.TopicResult
import app.model.article.TopicTeaser
import app.ui.text2.LiskovText
import app.typography.Tier1Two as Defaults
import app.typography.Tier3Three as HeadlineTextStyle
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun TopicCardWithSnippet(
    teaserWithSnippet: TopicResult,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Created in the composable scope so this one indication is passed to clickable below.
    val indication = ripple()
    val clickableModifier =
        modifier.composed {
            // Inside composed, remember keeps one interaction source for each modifier element
            // across recompositions, so press state and the ripple survive redraws.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication,
                onClick = onClick,
            )
        }

    // isTraversalGroup makes accessibility services read the title and snippet together before
    // moving on.
    Column(
        modifier = clickableModifier
            .semantics { isTraversalGroup = true }
            .testTag("topic_card"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only teaser.title is read from the teaser.
        LiskovText(
            AnnotatedString(teaserWithSnippet.teaser.title),
            HeadlineTextStyle,
            style =
            AppTypography.serifTextRegular,
            color = AppTheme.colors.text.primary,
        )

        Spacer(modifier = Modifier.height(AppDimens.verticalSpacing))

        // Uses the same serif style and colour as the title, with Defaults in place of
        // HeadlineTextStyle.
        LiskovText(
            AnnotatedString(teaserWithSnippet.snippet),
            Defaults,
            style = AppTypography.serifTextRegular,
            color = AppTheme.colors.text.primary,
        )
    }
}

@Composable
private fun TopicCardWithSnippetPreview() {
    val teaserWithSnippet =
        TopicResult(
            teaser =
                TopicTeaser(
                    "some-id",
                    "My title",
                    null,
                ),
            snippet = "This is some text for the snippet in the teaser card"
        )

    LiskovTheme {
        // Because onClick does nothing, a tap in the preview only shows the ripple.
        TopicCardWithSnippet(teaserWithSnippet = teaserWithSnippet, onClick = {})
    }
}
