package app.article.aisummary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.article.bodyitem.ListBodyItem
import app.theme.Dimens
import app.theme.TypographyTheme
import app.typed.Typed
import articletype.ArticleType
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import modifier.b_2
import app.textscale.TextScale

@Composable
fun ArticleAiSummaryItem(
    aiSummaryParts: List<Typed>,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = b_2.m,
        verticalArrangement = x_2.d,
        modifier = modifier,
    ) {
        // Only bullet-list parts are rendered. Any other Typed part is skipped, so a list with no
        // bullet lists gives an empty Column.
        aiSummaryParts.filterIsInstance<BulletListBodyPart>().forEach { bulletList ->
            ListBodyItem(
                parts = bulletList.items,
                articleType = ArticleType.HOME,
                padding = Dimens.listItemPadding,
                bulletSpacing = Dp.Unspecified,
                textScale = TextScale.M,
                textStyle = TypographyTheme.primarySansOsf.listItem,
                onLinkClicked = onLinkClicked,
            )
        }
    }
}
