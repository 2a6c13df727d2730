/*
 * Renders the subscription gifting screen: a back bar, a gift image, a title with the brand name
 * in italics, a description with an inline learn-more link, and a button that opens the gifting
 * page. SubscriptionGiftingScreen connects the view model to the stateless
 * SubscriptionGiftingSettingsScreen by turning each of its three callbacks into a GiftingEvent
 * passed to logAndHandleEvent. The stateless screen reads the window size class from the current
 * configuration and picks one of two layouts. In landscape, the image sits beside the text and
 * button in a scrolling row; otherwise, the image and text scroll in a centred column above a
 * divider and a button. TextContent and giftingDescription build the styled strings that both
 * layouts share.
 */
package gifting

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ui.button.primary.PrimaryButton
import com.priraro.lamarr.R
import app.richtext.getTextWithInlineLink
import ui.compose.button.BackIconButton
import app.ui.text2.LiskovText
import app.typography.Tier1Two as Body
import app.typography.Tier3Six as Heading
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass
import app.theme.orientation
import app.ui.theme.dimensFor

/**
 * Subscription gifting full screen.
 *
 * @param viewModel gifting view model
 * @param modifier modifier from outer composables
 */
@Composable
internal fun SubscriptionGiftingScreen(
    viewModel: GiftingViewModel,
    modifier: Modifier = Modifier,
) {
    // Each UI action maps to exactly one GiftingEvent, so all logging and navigation happen in the
    // view model and this composable holds no state.
    SubscriptionGiftingSettingsScreen(
        onNavBackClicked = { viewModel.dispatchAction(BackPressed) },
        onOpenLearnMorePage = { viewModel.dispatchAction(LearnMoreClicked) },
        onOpenGiftingPage = { viewModel.dispatchAction(GoToWebsiteClicked) },
        modifier = modifier
    )
}

/**
 * Uses no-op callbacks and wraps the screen in the app theme so the AppTheme colours and
 * dimensions resolve in the preview.
 */
@Preview
@Composable
private fun SubscriptionGiftingSettingsPreview() {
    LiskovTheme {
        SubscriptionGiftingSettingsScreen(
            onNavBackClicked = {},
            onOpenLearnMorePage = {},
            onOpenGiftingPage = {},
        )
    }
}

/**
 * The caller supplies all three actions, so the layout can be previewed without a view model. The
 * orientation is read again on every recomposition, so rotating the device switches between the
 * row and column forms.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionGiftingSettingsScreen(
    onNavBackClicked: () -> Unit,
    onOpenLearnMorePage: () -> Unit,
    onOpenGiftingPage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val config = LocalConfiguration.current
    // The size class is derived from the current Configuration, so a configuration change
    // recomposes with a new orientation; layoutSpec is only used for the portrait content's
    // maximum width.
    val windowSizeClass = computeWindowSizeClass(config)
    val orientation = windowSizeClass.orientation
    val layoutSpec = dimensFor(windowSizeClass)
    val largestSpacer = AppDimens.largestSpacer

    // Portrait uses its own button width cap, and every other orientation falls back to the
    // general cap.
    val buttonMaxWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        AppTheme.dimen.app.buttonMaxWidthPortrait
    } else {
        AppTheme.dimen.app.buttonMaxWidth
    }

    // The background follows the system dark setting, while the app bar below always uses the dark
    // background colour.
    val isSystemInDarkTheme = isSystemInDarkTheme()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                if (isSystemInDarkTheme) AppTheme.colors.palette.darkBackground else AppTheme.colors.palette.background
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAppBar(
            title = {},
            navigationIcon = {
                BackIconButton(onNavBackClicked)
            },
            colors = TopAppBarDefaults.topAppBarColors().copy(
                containerColor = AppTheme.colors.palette.darkBackground
            )
        )
        // Only an explicit landscape orientation gets the side-by-side row; any other value,
        // including undefined, uses the column layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The image is fixed at 384 by 232 dp. With the row capped at 792 dp, this leaves 408
            // dp minus largestSpacer for the text column.
            val imgWidth = 384.dp

            // The row scrolls vertically so the text and button stay reachable when a short
            // landscape window cannot fit them.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .widthIn(max = 792.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = AppDimens.gapMedium),
                horizontalArrangement = Arrangement.spacedBy(largestSpacer),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.img_gift_subscriptions),
                    contentDescription = null,
                    modifier = Modifier
                        .height(232.dp)
                        .width(imgWidth),
                )
                Column {
                    // The String passed back by the link is dropped here, so tapping it only
                    // triggers the learn-more action.
                    TextContent { onOpenLearnMorePage() }
                    Spacer(Modifier.height(largestSpacer))
                    // The button fills the width of this wrapper, so its width stops at
                    // buttonMaxWidth.
                    Column(modifier = Modifier.widthIn(max = buttonMaxWidth)) {
                        PrimaryButton(
                            onClick = onOpenGiftingPage,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(AppDimens.gapMedium),
                        ) {
                            Text(text = stringResource(R.string.settings_gift_subscriptions_give_the_gift_button))
                        }
                    }
                }
            }
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // weight(1f) gives this scrolling block all the height left after the divider and
                // button, which keeps the button at the bottom. Because padding comes before
                // verticalScroll, the padding stays outside the scrolled content, and
                // Arrangement.Center centres short content.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .widthIn(max = layoutSpec.content.maxWidth)
                        .padding(AppDimens.gapMedium)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // In portrait, the image is drawn at its intrinsic size.
                    Image(
                        painter = painterResource(R.drawable.img_gift_subscriptions),
                        contentDescription = null,
                    )
                    TextContent { onOpenLearnMorePage() }
                }
                HorizontalDivider(color = AppTheme.colors.palette.divider)
                // Unlike the scrolling block above, the button sits outside any scroll container,
                // so it stays visible.
                Column(modifier = Modifier.widthIn(max = buttonMaxWidth)) {
                    PrimaryButton(
                        onClick = onOpenGiftingPage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppDimens.gapMedium),
                    ) {
                        Text(text = stringResource(R.string.settings_gift_subscriptions_give_the_gift_button))
                    }
                }
            }
        }
    }
}

@Composable
private fun TextContent(
    onOpenLearnMorePage: (String) -> Unit
) {
    Column {
        // The brand name must occur within the gift text, and only its first occurrence is
        // italicised. For example, a 9-character brand name starting at index 17 gets italics over
        // indices 17 to 26, with the end exclusive.
        val title = buildAnnotatedString {
            val giftText = stringResource(R.string.settings_gift_subscriptions_give_the_gift)
            val brandName = stringResource(R.string.brand_name_highlight)
            val brandStart = giftText.indexOf(brandName)
            val brandEnd = brandStart + brandName.length
            append(giftText)
            // The brand name inside the title is shown in italics.
            addStyle(SpanStyle(fontStyle = FontStyle.Italic), brandStart, brandEnd)
        }
        // The title is centred in the serif face and uses the Heading text type.
        LiskovText(
            text = title,
            typeScale = Heading,
            modifier = Modifier
                .padding(top = AppDimens.titleSpacing)
                .fillMaxWidth(),
            style = AppTypography.primarySerifOsf.regular,
            color = AppTheme.colors.palette.text,
            textAlign = TextAlign.Center,
        )
        // The description is rebuilt from resources on each recomposition, so it follows locale
        // changes.
        val text = giftingDescription(onOpenLearnMorePage)
        LiskovText(
            text = text,
            typeScale = Body,
            modifier = Modifier
                .padding(top = AppDimens.descriptionSpacing)
                .fillMaxWidth(),
            style = AppTypography.primarySansOsf.regular,
            color = AppTheme.colors.palette.text,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun giftingDescription(onOpenLearnMorePage: (String) -> Unit): AnnotatedString {
    // This value is inserted as the format argument of the description string resource. The
    // formatted text and the callback are then passed to getTextWithInlineLink.
    val learnURL =
        "https://myaccount.publisher.example/s/article/How-can-I-purchase-a-gift-subscription"
    // Appending an AnnotatedString keeps its spans, so any link annotation from
    // getTextWithInlineLink survives in the returned value.
    return buildAnnotatedString {
        append(
            getTextWithInlineLink(
                stringResource(
                    R.string.settings_gift_subscriptions_give_the_gift_description,
                    learnURL
                ),
                onOpenLearnMorePage
            )
        )
    }
}
