/*
 * Renders the paywall upgrade flow in Compose by turning a view model's state into one of three
 * private screens: a loading screen, an upgrade offer, or an error screen. The public entry point
 * collects the view model's state and chooses a screen by the state's type. It hands each screen
 * the matching view model callbacks, so the close and primary actions go back to the view model.
 * Every screen draws the same top bar with a close action, and the previews wrap each screen in
 * LiskovTheme with hand-built states.
 */
package app.paywall.upgrade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import app.loading.MediumLoadingIndicator
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallType
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.theme.calculateMaxScreenWidth
import app.theme.windowSizeClassOf
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import paywall.compose.PaywallBenefits
import paywall.compose.PaywallBottomBar
import paywall.compose.PaywallHeadline
import paywall.compose.PaywallTopBar
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

@Preview(
    showBackground = true,
    showSystemUi = true,
    device = "id:pixel_5",
)
@Composable
private fun PaywallUpgradeScreenPreview(
    products: List<PaywallEntitlement>,
) {
    LiskovTheme {
        // Builds a success state from the first supplied entitlement; first() throws
        // NoSuchElementException when the list is empty, so the preview needs at least one
        // entitlement.
        val upgradeSuccess = UpgradeSuccess(
            entitlement = products.first(),
            paywallType = PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS,
        )
        PaywallUpgradeScreen(
            upgradeSuccess = upgradeSuccess,
            onClose = {},
            onAction = {},
        )
    }
}

@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
private fun PaywallLoadingScreenPreview() {
    LiskovTheme {
        PaywallLoadingScreen {}
    }
}

/**
 * Keeps the top bar above the spinner so the user can still close the paywall while the state is
 * loading.
 */
@Composable
private fun PaywallLoadingScreen(
    onClose: () -> Unit
) {
    val theme = ThemeAccessor
    // The background modifier comes before statusBarsPadding, so the colour also fills the area
    // behind the status bar while the content starts below it.
    Column(
        modifier = Modifier
                .fillMaxSize()
                .background(
                    color = theme.colors.neutral.background,
                    shape = RectangleShape,
                ).statusBarsPadding(),
    ) {
        PaywallTopBar(onClose)
        // Fills the height left under the top bar and centres the indicator both ways in that
        // space.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            MediumLoadingIndicator()
        }
    }
}

@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
private fun PaywallGenericErrorScreenPreview() {
    LiskovTheme {
        PaywallErrorScreen(
            onClose = {},
            upgradeError = UpgradeError(type = UpgradeErrorType.Generic) {}
        )
    }
}

@Preview(
    showBackground = true,
    showSystemUi = true,
)
@Composable
private fun PaywallConnectionErrorScreenPreview() {
    LiskovTheme {
        PaywallErrorScreen(
            onClose = {},
            upgradeError = UpgradeError(type = UpgradeErrorType.Connection) {}
        )
    }
}

/**
 * Shows the same top bar as the other screens, then a message chosen by the error type.
 */
@Composable
private fun PaywallErrorScreen(
    upgradeError: UpgradeError,
    onClose: () -> Unit,
) {
    val theme = ThemeAccessor
    Column(
        modifier = Modifier
                .fillMaxSize()
                .background(
                    color = theme.colors.neutral.background,
                    shape = RectangleShape,
                ).statusBarsPadding(),
    ) {
        PaywallTopBar(onClose)
        // Both branches pass the state's buttonAction as the retry handler, so what retry does is
        // set by whoever built the UpgradeError.
        when (upgradeError.type) {
            UpgradeErrorType.Generic -> {
                ErrorMessageGeneric(
                    messageRes = R.string.paywall_error_body_generic,
                    onRetryClick = upgradeError.buttonAction,
                )
            }

            UpgradeErrorType.Connection -> {
                ErrorMessageNoInternet(
                    messageRes = R.string.paywall_error_body_no_internet,
                    onRetryClick = upgradeError.buttonAction,
                )
            }
        }
    }
}

/**
 * Public entry point: reads the view model's state and forwards each user action back to the view
 * model through method references.
 */
@Composable
fun PaywallUpgradeScreen(
    viewModel: PaywallUpgradeViewModel,
    modifier: Modifier = Modifier,
) {
    // The no-argument collectAsState() only exists for a StateFlow, so uiState starts with a
    // current value and each new emission triggers recomposition.
    val viewState by viewModel.uiState.collectAsState()

    // viewState is a delegated property and Kotlin cannot smart-cast it, which is why the branches
    // below cast it again with an explicit as.
    when (viewState) {
        is PaywallUpgradeLoading -> PaywallLoadingScreen(
            onClose = viewModel::onLoadingViewClose,
        )
        is UpgradeSuccess -> PaywallUpgradeScreen(
            upgradeSuccess = viewState as UpgradeSuccess,
            onClose = viewModel::onUpgradeViewClose,
            onAction = viewModel::onPrimaryActionClick,
            modifier = modifier,
        )
        is UpgradeError -> PaywallErrorScreen(
            onClose = viewModel::onErrorViewClose,
            upgradeError = viewState as UpgradeError,
        )
    }
}

// This is the composble of the paywall upgrade screen view
@Composable
private fun PaywallUpgradeScreen(
    upgradeSuccess: UpgradeSuccess,
    onClose: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Derives the window size class from the current configuration; the headline and the bottom
    // bar both use it to adapt their layout.
    val windowConfiguration = LocalConfiguration.current
    val windowSizeClass = windowConfiguration.windowSizeClassOf()
    // Caps the width of each content item, so on wide screens the text column stays narrow and is
    // centred by the list's horizontal alignment.
    val maxWidth = calculateMaxScreenWidth()

    // Splits the screen into a scrolling list and a fixed footer, so the divider and bottom bar
    // stay visible however long the content is.
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // weight(1f) gives the list only the height left over after the divider and bottom bar are
        // measured. The background and status bar inset are applied to the list alone.
        LazyColumn(
            modifier = Modifier.background(
                    color = ThemeAccessor.colors.neutral.background,
                    shape = RectangleShape,
                ).statusBarsPadding().weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                item {
                    PaywallTopBar(onClose)
                }

                item {
                    // firstOrNull lets the headline get a null title when there are no products.
                    // The benefits item below uses first() instead, which throws on an empty
                    // product list.
                    val product = upgradeSuccess.entitlement.products.firstOrNull()
                    PaywallHeadline(
                        windowSizeClass = windowSizeClass,
                        modifier = Modifier
                            .padding(
                                top = Dimens.headlineTopSpacing,
                                bottom = Dimens.bottomSpacing,
                            )
                            .padding(
                                horizontal = Dimens.contentSpacing
                            )
                            .width(maxWidth),
                        title = product?.headlineText
                    )
                }

                item {
                    // Wraps the plain string resource in an AnnotatedString because LiskovText
                    // takes annotated text.
                    LiskovText(
                        text = AnnotatedText(stringResource(R.string.paywall_direct_upgrade_benefits_title)),
                        typeScale = Tier1Two,
                        modifier = Modifier
                            .padding(
                                horizontal = Dimens.contentSpacing
                            )
                            .padding(
                                top = Dimens.titleTopSpacing,
                            )
                            .width(maxWidth),
                        style = TypographyTheme.primarySansLf.title,
                        color = ThemeAccessor.colors.neutral.text,
                    )
                }

                item {
                    // animateItem animates this item when its position in the lazy list changes.
                    PaywallBenefits(
                        product = upgradeSuccess.entitlement.products.first(),
                        modifier = Modifier
                            .padding(
                                horizontal = Dimens.contentSpacing
                            )
                            .padding(
                                top = Dimens.contentSpacing,
                                bottom = Dimens.bottomSpacing,
                            )
                            .width(maxWidth)
                            .animateItem()
                    )
                }
            },
        )
        // Separates the scrolling content from the fixed bottom bar.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeAccessor.colors.neutral.divider,
        )
        // Passes the state's paywall type through and always reports no trial for this upgrade
        // screen; a click calls onAction, which the entry point wires to onPrimaryActionClick.
        PaywallBottomBar(
            windowSizeClass = windowSizeClass,
            paywallType = upgradeSuccess.paywallType,
            isTrialAvailable = false,
            onClick = onAction,
        )
    }
}
