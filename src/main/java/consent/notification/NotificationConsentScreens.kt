/*
 * Shows the notification consent screen and picks one of two layouts for it.
 * NotificationConsentScreen checks the device orientation and the width size class. An
 * expanded-width landscape window gets a fixed-width row with the image beside the text and
 * buttons. Every other window gets a Scaffold: the buttons are pinned in its bottom bar, and the
 * image and text sit in a scrollable body above them. Both layouts reuse NotificationImage,
 * NotificationText and GroupedBottomButtons, where the enable button calls enableButtonClicked and
 * the dismiss button calls laterButtonClicked.
 */
package consent.notification

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.consent.compose.BottomButtonGrouping
import app.consent.compose.GroupedBottomButtons
import app.typography.Tier1Three
import app.typography.Tier3Six
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.windowsize.size
import com.priraro.lamarr.R
import com.priraro.liskov.feature.consent.viewmodel.NotificationConsentViewModel

/**
 * Both conditions must hold for the side-by-side layout. For example, Expanded width in landscape
 * gets the row, while Expanded width in portrait or Medium width in landscape falls through to the
 * single column. In the side-by-side case the caller's modifier goes on the outer Box, not on the
 * row.
 */
@Composable
fun NotificationConsentScreen(
    windowSizeClass: WindowSizeClass,
    laterButtonClicked: () -> Unit,
    enableButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val phoneLandscape = windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded && isLandscape
    if (phoneLandscape) {
        // Wide landscape screens show image and text side by side
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier.fillMaxWidth(1.0f).fillMaxHeight(1.0f).background(AppTheme.colors.main.background).statusBarsPadding().navigationBarsPadding()) {
            // The Row has a fixed width, so the surrounding Box is what paints the background
            // across the whole screen and centres the row within it.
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

/**
 * requiredWidth comes after fillMaxWidth, so the row measures at exactly 792 dp whatever width the
 * parent offers. Both children use weight 1, so each gets half of what is left after rowSpacing:
 * (792 dp minus rowSpacing) / 2.
 */
@Composable
private fun NotificationConsentScreenDoubleColumn(
    laterButtonClicked: () -> Unit,
    enableButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.
        background(AppTheme.colors.main.background)
            .fillMaxWidth(1.0f)
            .requiredWidth(792.dp),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.rowSpacing),
    ) {
        // Fit with a 350 dp height cap keeps the whole drawable visible inside its half of the
        // row.
        NotificationImage(
            contentScale = ContentScale.Fit,
            modifier = Modifier.weight(1f, true).height(350.dp).align(Alignment.CenterVertically),
        )
        // Single column for text and buttons
        Column(
            modifier = Modifier.weight(1f, true).align(Alignment.CenterVertically)) {

            NotificationText(
                modifier = Modifier.padding(bottom = AppDimens.textBottomPadding),
            )

            // The Expanded constant is passed directly because this layout is only reached when
            // the width class is Expanded.
            GroupedBottomButtons(
                primaryButtonText = stringResource(R.string.notification_consent_enable),
                primaryOnClick = enableButtonClicked,
                secondaryButtonText = stringResource(R.string.notification_consent_dismiss),
                secondaryOnClick = laterButtonClicked,
                buttonGrouping = BottomButtonGrouping.of(WindowWidthSizeClass.Expanded),
                modifier = Modifier.fillMaxWidth(1.0f),
            )
        }
    }
}

/**
 * The Scaffold's bottom bar keeps the divider and buttons fixed at the bottom while the body above
 * them can scroll.
 */
@Composable
private fun NotificationConsentScreenSingleColumn(
    laterButtonClicked: () -> Unit,
    enableButtonClicked: () -> Unit,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
) {
    // These size-class dimensions supply the content width and paddings for both the bottom bar
    // and the body, which keeps the buttons and the text horizontally aligned.
    val dimens = windowSizeClass.size()
    val scrollState = rememberScrollState()
    // This flag is only used below to choose the body's vertical padding: scrollVerticalPadding
    // when it is true, verticalPadding otherwise.
    val isScrollable = scrollState.canScrollForward || scrollState.canScrollBackward
    val background = AppTheme.colors.main.background

    Scaffold(
        modifier = modifier.background(background).statusBarsPadding().navigationBarsPadding(),
        bottomBar = {
            Column(modifier = Modifier.fillMaxWidth(1.0f)) {
                HorizontalDivider(thickness = AppTheme.dimen.border.divider, color = AppTheme.colors.main.divider)
                // The start and end padding here use the same horizontalPadding as the body, and
                // bottomPadding also comes from the size-class dimensions.
                GroupedBottomButtons(
                    primaryButtonText = stringResource(R.string.notification_consent_enable),
                    primaryOnClick = enableButtonClicked,
                    secondaryButtonText = stringResource(R.string.notification_consent_dismiss),
                    secondaryOnClick = laterButtonClicked,
                    buttonGrouping = BottomButtonGrouping.of(windowSizeClass.widthSizeClass),
                    modifier = Modifier.align(Alignment.CenterHorizontally).then(
                        when (windowSizeClass.widthSizeClass) {
                            WindowWidthSizeClass.Compact -> Modifier
                            else -> Modifier.width(dimens.spacing.contentWidth())
                        },
                    ).padding(
                        start = dimens.spacing.horizontalPadding(),
                        top = AppDimens.verticalPadding,
                        end = dimens.spacing.horizontalPadding(),
                        bottom = dimens.spacing.bottomPadding(),
                    ),
                )
            }
        },
        containerColor = background,
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxHeight(1.0f).fillMaxWidth(1.0f).padding(innerPadding)) {
            // At Compact width the body fills the full width; at any larger width it is capped at
            // contentWidth and then centred by the align call further down the chain.
            val configuredScrollableModifier =
                when (windowSizeClass.widthSizeClass) {
                    WindowWidthSizeClass.Compact -> Modifier
                    else -> {
                        Modifier.width(dimens.spacing.contentWidth())
                    }
                }
            // weight with fill set to false lets this column take at most the height left inside
            // the Scaffold's inner padding, without stretching short content to fill it.
            Column(
                modifier =
                configuredScrollableModifier
                    .weight(1.0f, false)
                    .verticalScroll(scrollState, enabled = true)
                    .padding(
                        horizontal = dimens.spacing.horizontalPadding(),
                        vertical = if (isScrollable) AppDimens.scrollVerticalPadding else AppDimens.verticalPadding,
                    )
                    .align(Alignment.CenterHorizontally),
                horizontalAlignment = Alignment.Start,
            ) {
                // At Compact width the image is capped at 350 dp tall and scaled with Fit. At
                // wider sizes it is 300 dp wide with FillWidth, so its height follows the
                // drawable's aspect ratio.
                when (windowSizeClass.widthSizeClass) {
                    WindowWidthSizeClass.Compact -> {
                        NotificationImage(
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.align(Alignment.CenterHorizontally).height(350.dp),
                        )
                    }
                    else -> {
                        NotificationImage(
                            contentScale = ContentScale.FillWidth,
                            modifier = Modifier.align(Alignment.CenterHorizontally).width(300.dp),
                        )
                    }
                }
                NotificationText(
                    modifier = Modifier.padding(top = dimens.spacing.topPadding()),
                )
            }
        }
    }
}

@Preview
@Composable
private fun NotificationConsentScreenPreview() {
    LiskovTheme {
    }
}

/**
 * Connects the screen to the view model: dismiss calls onDismiss and enable calls
 * onAllowNotifications. The screen's modifier is left at its default.
 */
@Composable
fun NotificationConsentScreenRoute(
    viewModel: NotificationConsentViewModel,
    windowSizeClass: WindowSizeClass,
) {
    NotificationConsentScreen(
        windowSizeClass,
        laterButtonClicked = viewModel::onDismiss,
        enableButtonClicked = viewModel::onAllowNotifications,
    )
}

/**
 * Callers choose the scale mode and size, so one drawable serves the fixed-height, fixed-width and
 * half-row placements.
 */
@Composable
private fun NotificationImage(contentScale: ContentScale, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.notifications),
        contentDescription = "",
        modifier = modifier,
        contentScale = contentScale,
    )
}

/**
 * Lays out a title and two body paragraphs top to bottom. The title uses the primarySerifLf
 * family, and both paragraphs use primarySerifOsf with the body style.
 */
@Composable
private fun NotificationText(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
    ) {
        // Marking the title as a heading lets accessibility services treat it as a heading.
        val titleModifier = Modifier.semantics { heading() }
        LiskovText(
            text = AnnotatedString(stringResource(R.string.notification_consent_title)),
            typeScale = Tier3Six,
            modifier = titleModifier,
            fontFamily = AppTypography.primarySerifLf.fontFamily,
            color = AppTheme.colors.main.text,
        )
        LiskovText(
            text = AnnotatedString(stringResource(R.string.notification_consent_body_1)),
            typeScale = Tier1Three,
            modifier = Modifier.padding(top = AppDimens.textSpacing),
            fontFamily = AppTypography.primarySerifOsf.fontFamily,
            color = AppTheme.colors.main.text)

        // The gap between the two paragraphs comes from AppTheme.dimens.paragraphSpacing, while
        // the gap between the title and the first paragraph uses AppDimens.textSpacing.
        LiskovText(
            text = AnnotatedString(stringResource(R.string.notification_consent_body_2)),
            typeScale = Tier1Three,
            modifier = Modifier.padding(top = AppTheme.dimens.paragraphSpacing),
            fontFamily = AppTypography.primarySerifOsf.fontFamily,
            color = AppTheme.colors.main.text)
    }
}
