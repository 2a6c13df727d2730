/*
 * Renders an AI summary of an article as a vertical stack of bullet lists, drawing each one with
 * the shared list item composable at fixed home-article styling. Link clicks from any list item
 * are passed straight to the caller's callback.
 */
package app.article.aisummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.article.bodyitem.ListBodyItem
import app.theme.Dimens
import app.theme.TypographyTheme
import bodyparts.ArticleBodyPart
import app.content.article.ArticleType
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import app.textscale.TextScale

/**
 * Styling is fixed here: every list uses medium text scale, list-item padding as spacing and no
 * width cap, so only the parts and the link callback vary per call.
 */
@Composable
fun ArticleAiSummaryItem(
    aiSummaryParts: List<ArticleBodyPart>,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier,
    ) {
        // Only bullet-list parts are rendered. Any other part is skipped, so a list with no
        // bullet lists gives an empty Column.
        aiSummaryParts.filterIsInstance<BulletListBodyPart>().forEach { bulletList ->
            ListBodyItem(
                items = bulletList.items,
                articleType = ArticleType.HOME,
                spacing = Dimens.listItemPadding,
                maxWidth = Dp.Unspecified,
                textScale = TextScale.M,
                textStyle = TypographyTheme.primarySansOsf.listItem,
                onLinkClicked = onLinkClicked,
            )
        }
    }
}
