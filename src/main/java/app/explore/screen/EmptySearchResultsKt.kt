/*
 * Renders the explore screen's empty-search message: a title, a line formatted with the search
 * text, and three bulleted hints. It takes its padding, fonts and colors from LiskovTheme and
 * TypographyTheme, and the preview shows it on the theme's primary background.
 */
package app.explore.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.lamarr.R
import app.ui.theme.LiskovTheme
import app.theme.TypographyTheme
import app.typography.Tier1
import app.ui.text2.LiskovText
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
@Composable
fun EmptySearchResults(
    searchText: String,
    modifier: Modifier = Modifier,
) {
    // The search text is remembered without a key, so it keeps the first value passed for as long
    // as this call stays in the composition, and a later argument does not change the message.
    val searchText = remember { searchText }

    // Bullet string IDs are built once, and each resolves to one row below.
    val bullets = remember {
        listOf(
            R.string.explore_search_empty_bullet_1,
            R.string.explore_search_empty_bullet_2,
            R.string.explore_search_empty_bullet_3,
        )
    }

    // Horizontal margin is added after the caller's modifier, so it comes inside any background or
    // size the caller set.
    Column(modifier.padding(horizontal = LiskovTheme.dimens.margin.xLarge)) {
        LiskovText(
            AnnotatedText(stringResource(id = R.string.explore_search_empty_title)),
            tier = Tier1.Two,
            fontFamily = TypographyTheme.primarySansLf.i,
            color = LiskovTheme.colors.text.heading,
        )
        // The message string takes the remembered search text as its format argument.
        LiskovText(
            AnnotatedText(stringResource(id = R.string.explore_search_empty_message, searchText)),
            tier = Tier1.Two,
            fontFamily = TypographyTheme.primarySansLf.c,
            color = LiskovTheme.colors.text.heading,
        )
        // The spacer separates the heading block from the bullet rows.
        Spacer(Modifier.height(LiskovTheme.dimens.margin.large))
        // Each row puts the bullet glyph, then a fixed gap, then the hint text, with both texts
        // centered vertically.
        for (resID in bullets) {
            Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
                LiskovText(
                    AnnotatedText(stringResource(id = R.string.bullet)),
                    tier = Tier1.Two,
                    fontFamily = TypographyTheme.primarySansLf.c,
                    color = LiskovTheme.colors.text.heading,
                )
                Spacer(Modifier.width(LiskovTheme.dimens.margin.regular))
                LiskovText(
                    AnnotatedText(stringResource(id = resID)),
                    tier = Tier1.Two,
                    fontFamily = TypographyTheme.primarySansLf.c,
                    color = LiskovTheme.colors.text.heading,
                )
            }
        }
    }
}

/**
 * The preview uses the sample text "Empty" on the primary background so the heading-colored text
 * shows up.
 */
@Preview(showBackground = true)
@Composable
fun EmptySearchResultsPreview() {
    LiskovTheme {
        EmptySearchResults(
            searchText = "Empty",
            modifier = Modifier.background(LiskovTheme.colors.primary.b),
        )
    }
}
