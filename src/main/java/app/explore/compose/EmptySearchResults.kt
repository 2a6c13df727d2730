/*
 * Renders the empty search result view inside horizontal margins. It shows a title, then a message
 * that has the search text formatted into it, then a vertical spacer, then three bullet rows. Each
 * row holds a bullet glyph, a horizontal spacer and a hint string.
 */
package app.explore.compose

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
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import app.ui.text.type.BodyTextType
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

@Composable
fun EmptySearchResults(searchText: String, modifier: Modifier = Modifier) {
    // remember has no key, so the text captured on first composition is kept; a different
    // searchText passed later is ignored while this call stays in composition.
    val rememberedSearchText = remember { searchText }
    // The list of resource ids is built once and keeps the three bullets in their displayed order.
    val bulletsStringIDs = remember {
        listOf(
            R.string.explore_search_empty_bullet_1,
            R.string.explore_search_empty_bullet_2,
            R.string.explore_search_empty_bullet_3,
        )
    }
    Column(
        modifier =
            modifier
                .padding(horizontal = AppTheme.dimen.layout.margin),
    ) {
        LiskovText(
            text = AnnotatedText(stringResource(R.string.explore_search_empty_title)),
            typeScale = BodyTextType,
            style = AppTypography.primarySansLf.title,
            color = AppTheme.colors.content.text,
        )
        LiskovText(
            text = AnnotatedText(stringResource(R.string.explore_search_empty_message, rememberedSearchText)),
            typeScale = BodyTextType,
            style = AppTypography.primarySansLf.body,
            color = AppTheme.colors.content.text,
        )
        Spacer(Modifier.height(AppTheme.dimen.layout.spacer.vertical))
        // Produces one row per id, three in total.
        for (stringId in bulletsStringIDs) {
            // Centering vertically keeps the bullet glyph level with its hint text.
            Row(verticalAlignment = Alignment.CenterVertically) {
                LiskovText(
                    text = AnnotatedText(stringResource(R.string.bullet)),
                    typeScale = BodyTextType,
                    style = AppTypography.primarySansLf.body,
                    color = AppTheme.colors.content.text,
                )
                Spacer(Modifier.width(AppTheme.dimen.layout.spacer.horizontal))
                LiskovText(
                    text = AnnotatedText(stringResource(stringId)),
                    typeScale = BodyTextType,
                    style = AppTypography.primarySansLf.body,
                    color = AppTheme.colors.content.text,
                )
            }
        }
    }
}

/**
 * Shows the view inside LiskovTheme with a fixed sample query.
 */
@Composable
fun EmptySearchResultsPreview() {
    LiskovTheme {
        EmptySearchResults(searchText = "Search query entered by user")
    }
}
