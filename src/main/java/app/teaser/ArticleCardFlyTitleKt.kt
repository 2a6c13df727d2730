/*
 * Draws the small title line of an article card, picking text style, colour and an optional icon
 * from the card type. ArticleCardFlyTitle works out the style, colour and icon resource first. It
 * wraps the icon and the text in two composable lambdas. It then places them in a centred Column
 * when position is ABOVE, or in a Row otherwise. LEADER and ESSAY cards hand the text to
 * CombinedFlyTitle, which joins the fly title and sub fly title in one annotated string.
 */
package app.teaser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.model.article.ArticleCardType
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography2
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import flytitle.FlyTitlePosition
import loading.LoadingState
import textoptions.TextAlignmentOptions

/**
 * subFlyTitle is only shown for LEADER and ESSAY; every other type renders flyTitle alone. A null
 * position falls through to the Row layout, just as START does.
 */
@Composable
fun ArticleCardFlyTitle(
    flyTitle: String,
    subFlyTitle: String,
    theme: ArticleCardType,
    modifier: Modifier = Modifier,
    position: FlyTitlePosition? = FlyTitlePosition.START,
    primaryColor: Color? = null,
    secondaryColor: Color? = null,
    loadingState: LoadingState? = null,
) {
    // INTERACTIVE, PODCAST and VIDEO get medium sans, FLASH gets bold serif small caps, and every
    // other type, OBITUARIES included, gets regular sans.
    val textStyle: TextStyle =
        if (theme in listOf(
                ArticleCardType.INTERACTIVE,
                ArticleCardType.PODCAST,
                ArticleCardType.VIDEO
            )
        ) AppTypography2.sansMediumText else if (theme == ArticleCardType.FLASH) AppTypography2.serifSmallCapsBold else AppTypography2.sansTextRegular

    // Media types take the secondary slot and all others the accent slot. A passed colour only
    // replaces the theme default of its own slot, so primaryColor has no effect on a VIDEO card.
    val flyTitleColor: Color = when {
        theme in listOf(
            ArticleCardType.INTERACTIVE,
            ArticleCardType.PODCAST,
            ArticleCardType.VIDEO
        ) -> secondaryColor ?: AppTheme.colors.text.secondary
        else -> primaryColor ?: AppTheme.colors.accent.primary
    }

    // A null id means no icon and also no spacer, because both layouts check iconResId before
    // adding the gap.
    val iconResId: Int? = when (theme) {
        ArticleCardType.PODCAST -> R.drawable.ic_podcast
        ArticleCardType.INTERACTIVE -> R.drawable.ic_interactive
        ArticleCardType.OBITUARIES -> R.drawable.ic_globe_arrow_right
        ArticleCardType.VIDEO -> R.drawable.ic_video
        else -> null
    }

    // The icon is decorative, with no content description, and is tinted with the same colour as
    // the single-text branch.
    val icon = @Composable {
        if (iconResId != null) {
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                tint = flyTitleColor
            )
        }
    }

    // CombinedFlyTitle colours its spans from primaryColor and secondaryColor itself, so textStyle
    // and flyTitleColor reach only the LiskovText branch.
    val flyTitleTxt = @Composable {
        if(theme == ArticleCardType.LEADER || theme == ArticleCardType.ESSAY) CombinedFlyTitle(
            flyTitle = flyTitle,
            subFlyTitle = subFlyTitle,
            loadingState = loadingState,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor
        )
        else LiskovText(
            text = AnnotatedString(flyTitle),
            textAlign = TextAlignmentOptions.Default,
            textStyle = textStyle,
            color = flyTitleColor,
            loadingState = loadingState
        )
    }

    if(position == FlyTitlePosition.ABOVE){
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            icon()
            // run on the non-null id only gates the Spacer; in a Column the gap is vertical, so it
            // is set as a height.
            iconResId?.run { Spacer(Modifier.height(AppTheme.dimen.card.flyTitle.iconSpacing)) }
            flyTitleTxt()
        }
    }else{
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon()
            // In a Row, end padding on an empty Spacer gives it a width equal to iconSpacing, the
            // horizontal gap between icon and text.
            iconResId?.run { Spacer(Modifier.padding(end = AppTheme.dimen.card.flyTitle.iconSpacing)) }
            flyTitleTxt()
        }
    }
}

/**
 * Both spans use the regular sans weight and family and differ only in colour.
 */
@Composable
private fun CombinedFlyTitle(
    flyTitle: String, subFlyTitle: String,
    modifier: Modifier = Modifier, loadingState: LoadingState? = null,
    primaryColor: Color? = null,
    secondaryColor: Color? = null,
){
    LiskovText(
        text = buildAnnotatedString {
            // Each pushStyle is closed by pop, so later appended text does not inherit this
            // colour.
            pushStyle(
                SpanStyle(
                    color = primaryColor ?: AppTheme.colors.accent.primary,
                    fontWeight = AppTypography2.sansTextRegular.fontWeight,
                    fontFamily = AppTypography2.sansTextRegular.fontFamily
                )
            )
            append(flyTitle)
            pop()

            // With an empty subFlyTitle, "Leaders" renders as just "Leaders". With "Ukraine" it
            // becomes "Leaders | Ukraine", and the separator takes the secondary colour along with
            // the sub title.
            if (subFlyTitle.isNotEmpty()) {
                pushStyle(
                    SpanStyle(
                        color = secondaryColor ?: AppTheme.colors.text.secondary,
                        fontWeight = AppTypography2.sansTextRegular.fontWeight,
                        fontFamily = AppTypography2.sansTextRegular.fontFamily
                    )
                )
                append(" | ")
                append(subFlyTitle)
                pop()
            }
        },
        textAlign = TextAlignmentOptions.Default,
        modifier = modifier,
        color = AppTheme.colors.text.secondary,
        loadingState = loadingState
    )
}

/**
 * Each preview wraps one ArticleCardFlyTitleComposables entry in LiskovTheme; the string argument
 * is the label the preview is listed under.
 */
@Preview("ArticleCardFlyTitle")
@Composable
fun ArticleCardFlyTitlePreview(){
    LiskovTheme {
        ArticleCardFlyTitleComposables.columnContent()
    }
}

@Preview("ArticleCardLeader")
@Composable
fun ArticleCardFlyTitleLeaderPreview(){
    LiskovTheme {
        ArticleCardFlyTitleComposables.scienceContent()
    }
}

@Preview("ArticleCardFlyTitleInBrief")
@Composable
fun ArticleCardFlyTitleInBriefPreview(){
    LiskovTheme {
        ArticleCardFlyTitleComposables.leadersContent()
    }
}

@Preview("ArticleCardFlyTitleTwa")
@Composable
fun ArticleCardFlyTitleTwaPreview(){
    LiskovTheme {
        ArticleCardFlyTitleComposables.videoContent()
    }
}

@Preview("ArticleCardFlyTitleVideo")
@Composable
fun ArticleCardFlyTitleVideoPreview(){
    LiskovTheme {
        ArticleCardFlyTitleComposables.videoAboveContent()
    }
}

@Preview("ArticleCardFlyTitleVideoAbove")
@Composable
fun ArticleCardFlyTitleVideoAbovePreview(){
    LiskovTheme {
        ArticleCardFlyTitleComposables.worldAheadContent()
    }
}

@Preview("ArticleCardFlyTitleColumn")
@Composable
fun ArticleCardFlyTitleColumnPreview(){
    LiskovTheme {
        ArticleCardFlyTitleComposables.inBriefContent()
    }
}
