/*
 * Holds the watch-next screen's composable content as top-level lambda values. The two
 * LazyItemScope lambdas are the title and description rows that WatchNextListContent adds at the
 * head of its list, in that order. The two plain lambdas render the whole screen with a sample
 * featured event, the same way.
 */
package app.home2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.LiskovTheme
import app.theme.Margins
import app.theme.TextStyles
import app.theme.TypographyTheme
import app.ui.text2.LiskovText
import app.ui.liskov.role.Heading
import app.ui.liskov.role.Paragraph
import com.priraro.lamarr.R

// Title block at the top of the watch-next list.
val itemTitleLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = Margins.top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title string resource is wrapped in an AnnotatedString with no styling spans, and
        // marked as a Heading.
        LiskovText(
            text = AnnotatedString(stringResource(R.string.insider_onboarding_watch_next_title)),
            type = Heading,
            style = TypographyTheme.secondarySerifDisplayLf.medium,
            color = LiskovTheme.colors.content.primary,
        )
    }
}

// Centered description below the title, framed by vertical spacers.
val itemDescriptionLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Margins.horizontal),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The small spacer separates the description from the title row above.
        Spacer(Modifier.height(LiskovTheme.dimen.spacing.small))
        // Only weight and family are taken from the body style; its size and line height are not
        // passed to LiskovText.
        val bodyStyle = TextStyles.body
        LiskovText(
            text = AnnotatedString(stringResource(R.string.insider_onboarding_watch_next_description)),
            type = Paragraph,
            modifier = Modifier.fillMaxWidth(),
            color = LiskovTheme.colors.content.primary,
            fontWeight = bodyStyle.fontWeight,
            fontFamily = bodyStyle.fontFamily,
            textAlign = TextAlign.Center,
        )
        // The large spacer sets the gap before the next list item, which in WatchNextListContent
        // is the featured event.
        Spacer(Modifier.height(LiskovTheme.dimen.spacing.large))
    }
}

/**
 * The list state is remembered inside the lambda, so the scroll position survives recomposition
 * for as long as this content stays in the composition.
 */
val contentLambda: @Composable () -> Unit = {
    WatchNextContent(
        featuredEvent = sampleFeaturedEvent(),
        listState = rememberLazyListState(),
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Matches contentLambda: the same sample event and its own remembered list state.
 */
val previewLambda: @Composable () -> Unit = {
    WatchNextContent(
        featuredEvent = sampleFeaturedEvent(),
        listState = rememberLazyListState(),
        modifier = Modifier.fillMaxSize()
    )
}
