/*
 * Renders the restore-subscription block of a paywall: a title and subtitle parsed from markdown,
 * then a centered secondary button. Taps on links in the title or subtitle go to onLinkClick, and
 * button taps go to onButtonClick. While a restore is running the button is disabled and shows a
 * spinner before its label. The button width follows the window width class, and the label reports
 * its visibility so the caller can track which paywall card was seen.
 */
package paywall.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.compose4.SecondaryButton
import app.ui.text2.LiskovText
import app.loading.SmallLoadingIndicator
import app.richtext.getTextWithInlineLink as processMarkdown
import paywallcontent.PaywallActions
import app.paywall4.BillingPlan as PaywallCardType
import app.ui.modifier.onViewVisible
import app.ui.theme.AppDimens
import app.ui.theme.AppFontFamilies
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

/**
 * Holds no state of its own: isLoading comes from the caller, and every click, link tap or
 * visibility event is handed back through a callback.
 */
@Composable
fun PaywallRestoreSubscription(
    isLoading: Boolean,
    windowSizeClass: WindowSizeClass,
    onButtonClick: () -> Unit,
    onPaywallElementVisible: (PaywallCardType) -> Unit,
    paywallType: PaywallCardType,
    paywallRestoreSubs: PaywallActions,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing)
    ) {
        // Each link the user taps in the title is passed to onLinkClick with the link's string.
        val markdownText = processMarkdown(paywallRestoreSubs.title) { onLinkClick(it) }
        val fontFamily = AppFontFamilies.sans

        LiskovText(
            text = markdownText,
            fontFamily = fontFamily,
            style = AppTypography.primarySansLf.body,
            color = AppTheme.colors.text.primary
        )

        // The subtitle is parsed the same way and shares the same link callback.
        val markdownText2 = processMarkdown(paywallRestoreSubs.subtitle) { onLinkClick(it) }
        LiskovText(
            text = markdownText2,
            fontFamily = AppFontFamilies.sans,
            style = AppTypography.primarySansLf.body,
            color = AppTheme.colors.text.primary
        )

        // Wider windows use a fixed button width, compact ones the full screen width
        val buttonWidth = when (windowSizeClass.widthSizeClass) {
            // Compact, and any class not listed, falls to the else branch, so on phones the button
            // takes the full screen width in dp rather than the Column's width.
            WindowWidthSizeClass.Medium -> AppTheme.dimen.layout.mediumButtonWidth
            WindowWidthSizeClass.Expanded -> AppTheme.dimen.layout.expandedButtonWidth
            else -> LocalConfiguration.current.screenWidthDp.dp
        }

        // Because enabled is !isLoading, the button cannot be tapped again until the caller clears
        // isLoading.
        SecondaryButton(
            onClick = onButtonClick,
            modifier = Modifier
                .width(buttonWidth)
                .align(Alignment.CenterHorizontally),
            enabled = !isLoading,
            content = {
                if (isLoading) {
                    // Shown only while loading, with a small gap after it, so the label stays
                    // visible and moves right rather than being replaced.
                    SmallLoadingIndicator()

                    // Spacer
                    Spacer(Modifier.width(AppDimens.spacingSmall))
                }

                val clickHandler = remember<(String) -> Unit> { {} }
                val text = processMarkdown(paywallRestoreSubs.buttonLabel, clickHandler)

                LiskovText(
                    text = text,
                    fontFamily = AppFontFamilies.sans,
                    modifier = Modifier.onViewVisible(
                        paywallType,
                        onViewVisible = { onPaywallElementVisible(paywallType) }
                    )
                )
            }
        )
    }
}

/**
 * A 360 by 640 dp size falls in the Compact width class, so the preview shows the
 * full-screen-width button.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
private fun PaywallRestoreSubscriptionPreview() {
    LiskovTheme {
        // Uses the first PaywallCardType entry and plain strings without links, so the preview's
        // link callback is never invoked.
        PaywallRestoreSubscription(
            isLoading = false,
            windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp)),
            onButtonClick = {},
            onPaywallElementVisible = {},
            paywallType = PaywallCardType.entries.first(),
            paywallRestoreSubs = PaywallActions(
                title = "Title",
                subtitle = "Subtitle",
                buttonLabel = "Restore"
            ),
            onLinkClick = {}
        )
    }
}
