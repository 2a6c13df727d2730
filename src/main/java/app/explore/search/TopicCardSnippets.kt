/*
 * Draws a clickable topic card for search results: the teaser's title in the larger Tier3Three
 * scale, a small spacing gap, then the snippet in the smaller Tier1Two scale, both in serif and
 * the primary text colour. A preview shows the card with sample data inside the app theme.
 */
package app.explore.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.content.feed.TopicEvent
import app.content.feed.TopicTeaser
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1Two
import app.typography.Tier3Three
import app.ui.text2.LiskovText

@Composable
fun TopicCardWithSnippet(
    teaserWithSnippet: TopicEvent,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The ripple is created in the composable body and captured by the composed block below, where
    // passing null for interactionSource leaves clickable to manage its own.
    val indication = ripple()
    Column(
        modifier = modifier
            .composed {
                clickable(interactionSource = null, indication = indication, onClick = onClick)
            }
            .semantics { }
            .testTag("topic_card"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LiskovText(AnnotatedText(teaserWithSnippet.teaser.title), typeScale = Tier3Three, style = TextStyles.serifRegularStyle, color = ThemeAccessor.colors.text.primary)
        Spacer(modifier = Modifier.height(Dimens.spacingSmall))
        // Unlike SearchCardSnippet, this snippet keeps its newlines and has no line limit or
        // ellipsis.
        LiskovText(AnnotatedText(teaserWithSnippet.snippet), typeScale = Tier1Two, style = TextStyles.serifRegularStyle, color = ThemeAccessor.colors.text.primary)
    }
}

@Preview
@Composable
private fun TopicCardWithSnippetPreview() {
    val teaserWithSnippet = TopicEvent(
        teaser = TopicTeaser(id = "some-id", title = "My title", null),
        snippet = "This is some text for the snippet in the teaser card"
    )
    // The card is wrapped in LiskovTheme so the preview renders inside the app theme.
    LiskovTheme {
        TopicCardWithSnippet(teaserWithSnippet = teaserWithSnippet, onClick = {})
    }
}
