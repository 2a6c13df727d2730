/*
 * Shows a consent screen that asks the user to turn on notifications, with an enable button and a
 * later button. The route composable connects the two buttons to the view model, and the stateless
 * screen picks one of two layouts from the device orientation and the window width class.
 * Landscape windows with Expanded width get a fixed-width row with the image on the left, and text
 * and buttons on the right. All other windows get a Scaffold with the buttons pinned in its bottom
 * bar above a content column holding the image and text. Both layouts share the same image and
 * text composables.
 */
package app.consent.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.e3
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.f5_2
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.j4
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.notification.consent.NotificationConsentViewModel
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Three
import app.typography.Tier3Six
import app.ui.text2.LiskovText
import com.bumptech.glide.d_2
import com.priraro.lamarr.R

/**
 * Both conditions must hold for the two-column layout: a portrait tablet with Expanded width still
 * gets the single column, and so does a landscape phone whose width class is Compact or Medium.
 * The caller's modifier goes to the outer Box in the wide case and to the single-column layout
 * otherwise, so the row itself never receives it.
 */
@Composable
fun NotificationConsentScreen(
    windowSizeClass: WindowSizeClass,
    laterButtonClicked: () -> Unit,
    enableButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Orientation comes from the current Configuration, so a rotation recomposes this screen and
    // can switch between the two layouts.
    val orientation = LocalConfiguration.current.orientation

    // Side-by-side layout for wide landscape windows
    if (orientation == Configuration.ORIENTATION_LANDSCAPE &&
        windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded
    ) {
        // The Box fills the whole window with the background colour and centres the fixed-width
        // row, so extra width on either side shows that colour.
        Box(
            modifier = f5_2.b(
                f5_2.c(
                    modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(
                            color = ThemeAccessor.colors.ui.background,
                            shape = RectangleShape,
                        )
                )
            ),
            contentAlignment = Alignment.Center,
        ) {
            NotificationConsentScreenDoubleColumn(
                laterButtonClicked = laterButtonClicked,
                enableButtonClicked = enableButtonClicked,
            )
        }
    } else {
        NotificationConsentScreenSingleColumn(
            laterButtonClicked = laterButtonClicked,
            enableButtonClicked = enableButtonClicked,
            windowSizeClass = windowSizeClass,
            modifier = modifier,
        )
    }
}

@Preview(
    name = "phone",
    device = Devices.PIXEL_7
)
/**
 * A 0 by 0 dp size gives a Compact width class, and the Pixel 7 preview is in portrait, so this
 * preview shows only the single-column layout with the 350 dp tall image.
 */
@Composable
private fun NotificationConsentScreenPreview() = LiskovTheme {
    NotificationConsentScreen(
        windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(0.dp, 0.dp)),
        enableButtonClicked = {},
        laterButtonClicked = {},
    )
}

/**
 * Wraps each button in a lambda that calls the matching view model method, so the screen never
 * depends on the view model directly. No modifier is passed, so the screen uses its default.
 */
@Composable
fun NotificationConsentScreenRoute(
    viewModel: NotificationConsentViewModel,
    windowSizeClass: WindowSizeClass,
) {
    NotificationConsentScreen(
        windowSizeClass = windowSizeClass,
        laterButtonClicked = { viewModel.laterButtonClicked() },
        enableButtonClicked = { viewModel.enableButtonClicked() }
    )
}

/**
 * Places the buttons in the Scaffold bottom bar so they stay in place while the content above them
 * can be taller than the space left over. The same width rule is applied to the content and the
 * buttons, so both are aligned.
 */
@Composable
private fun NotificationConsentScreenSingleColumn(
    laterButtonClicked: () -> Unit,
    enableButtonClicked: () -> Unit,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
) {
    // The returned value supplies the baseDimens used below for the non-Compact width (baseGap),
    // the side insets (baseInset), the bottom padding (baseSize) and the gap above the text
    // (baseOffset).
    val screenLayout = d_2.t(windowSizeClass)

    val scrollState = rememberScrollState()
    // When either check on the scroll state is true, the content's vertical padding grows from
    // paddingDefault to paddingWide. Otherwise it stays at paddingDefault.
    val showPadding = scrollState.d() || scrollState.c()

    // The background is set on the modifier and also as containerColor, so the Scaffold surface
    // and its bar area both use the theme's background.
    Scaffold(
        modifier = f5_2.b(
            f5_2.c(
                modifier
                    .background(color = ThemeAccessor.colors.ui.background, shape = RectangleShape)
            )
        ),
        containerColor = ThemeAccessor.colors.ui.background,
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The divider draws the line between the bottom bar and the content above it.
                HorizontalDivider(
                    thickness = ThemeAccessor.dimen.sizes.dividerThickness,
                    color = ThemeAccessor.colors.ui.dividerColor,
                )

                // With a Compact width the buttons take the full width minus baseInset on each
                // side. With wider classes they take baseGap of width, and the padding is applied
                // inside that width because it comes after width. The bottom padding of baseSize
                // keeps the buttons clear of the bottom edge.
                GroupedBottomButtons(
                    primaryButtonLabel = stringResource(R.string.notification_consent_enable),
                    primaryButtonOnClick = enableButtonClicked,
                    secondaryButtonLabel = stringResource(R.string.notification_consent_dismiss),
                    secondaryButtonOnClick = laterButtonClicked,
                    widthSizeClass = windowSizeClass.widthSizeClass,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .then(
                            if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
                                Modifier
                            } else {
                                Modifier.width(screenLayout.baseDimens.baseGap)
                            }
                        )
                        .padding(
                            start = screenLayout.baseDimens.baseInset,
                            top = Dimens.paddingDefault,
                            end = screenLayout.baseDimens.baseInset,
                            bottom = screenLayout.baseDimens.baseSize
                        )
                )
            }
        }
    ) { innerPadding ->
        Column(
            modifier = j4.g(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                2,
            )
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Weight 1 with fill set to false lets this column grow only as tall as its content,
            // up to the space left over after the outer column applies the Scaffold's
            // innerPadding. Its horizontal inset matches the buttons' start and end padding.
            Column(
                modifier = e3.b(
                    (if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
                        Modifier
                    } else {
                        Modifier.width(screenLayout.baseDimens.baseGap)
                    })
                        .weight(1f, fill = false),
                    scrollState,
                    true,
                    true,
                )
                    .padding(
                        vertical = if (showPadding) Dimens.paddingWide else Dimens.paddingDefault,
                        horizontal = screenLayout.baseDimens.baseInset
                    )
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Compact windows get an image 350 dp tall, scaled with Fit. Wider windows get an
                // image 300 dp wide, scaled with FillWidth, so its height follows the drawable's
                // aspect ratio.
                if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
                    NotificationImage(
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .height(350.dp)
                    )
                } else {
                    NotificationImage(
                        contentScale = ContentScale.FillWidth,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .width(300.dp)
                    )
                }

                NotificationText(
                    modifier = Modifier
                        .padding(top = screenLayout.baseDimens.baseOffset)
                )
            }
        }
    }
}

/**
 * Draws the notifications drawable with the scale and size given by the caller. Each layout
 * chooses those values for itself.
 */
@Composable
private fun NotificationImage(
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(id = R.drawable.notifications),
        contentDescription = "",
        modifier = modifier,
        contentScale = contentScale,
    )
}

/**
 * The title uses the larger Tier3Six scale with the Lf serif and is marked as a heading, so
 * accessibility services can move to it. The two body paragraphs use Tier1Three with the Osf
 * serif. The first paragraph is spaced by Dimens.paragraphGap and the second by the theme's
 * bodyTopPadding, so the two gaps come from different sources.
 */
@Composable
private fun NotificationText(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title
        LiskovText(
            text = AnnotatedString(stringResource(R.string.notification_consent_title)),
            typeScale = Tier3Six,
            modifier = Modifier
                .semantics { heading() },
            fontFamily = TypographyTheme.primarySerifLf.fontFamily,
            color = ThemeAccessor.colors.ui.textColor,
        )

        // Paragraph 1
        LiskovText(
            text = AnnotatedString(stringResource(R.string.notification_consent_body_1)),
            typeScale = Tier1Three,
            modifier = Modifier
                .padding(top = Dimens.paragraphGap),
            fontFamily = TypographyTheme.primarySerifOsf.fontFamily,
            color = ThemeAccessor.colors.ui.textColor,
        )

        // Paragraph 2
        LiskovText(
            text = AnnotatedString(stringResource(R.string.notification_consent_body_2)),
            typeScale = Tier1Three,
            modifier = Modifier
                .padding(top = ThemeAccessor.dimens.bodyTopPadding),
            fontFamily = TypographyTheme.primarySerifOsf.fontFamily,
            color = ThemeAccessor.colors.ui.textColor,
        )
    }
}

/**
 * requiredWidth forces the row to 792 dp even if the parent offers less, overriding the width set
 * by fillMaxWidth before it. The two children have weight 1 each, so they split 792 dp minus
 * Dimens.spacing equally. If the spacing were 24 dp, each half would be 384 dp wide.
 */
@Composable
private fun NotificationConsentScreenDoubleColumn(
    laterButtonClicked: () -> Unit,
    enableButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(color = ThemeAccessor.colors.ui.background, shape = RectangleShape)
            .fillMaxWidth()
            .requiredWidth(792.dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
        verticalAlignment = Alignment.Top,
    ) {
        // The image is fixed at 350 dp tall and centred vertically beside the text column.
        NotificationImage(
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .weight(1f)
                .height(350.dp)
                .align(Alignment.CenterVertically)
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The bottom padding of titleBottomGap is the only space between the last paragraph
            // and the buttons in this layout.
            NotificationText(
                modifier = Modifier
                    .padding(bottom = Dimens.titleBottomGap)
            )

            // Expanded is passed as a constant because this layout is reached only for Expanded
            // width. The buttons fill the width of the right-hand column instead of being limited
            // like those in the single-column layout.
            GroupedBottomButtons(
                primaryButtonLabel = stringResource(R.string.notification_consent_enable),
                primaryButtonOnClick = enableButtonClicked,
                secondaryButtonLabel = stringResource(R.string.notification_consent_dismiss),
                secondaryButtonOnClick = laterButtonClicked,
                widthSizeClass = WindowWidthSizeClass.Expanded,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}
