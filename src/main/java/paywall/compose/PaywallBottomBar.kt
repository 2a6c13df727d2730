/*
 * Draws a full-width bar holding one primary call-to-action button. The button's width follows the
 * window width class, and its label comes either from the caller or from the paywall type. The
 * width is chosen first, then the bar Box centres the button inside the navigation-bar insets plus
 * a large spacing. The label is resolved while composing, so any change to buttonText, paywallType
 * or isTrialAvailable recomposes the button with its new text.
 */
package paywall.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import app.paywall4.PaywallType
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import app.theme.windowSizeClassOf
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass as WindowWidthClass
import com.priraro.lamarr.R
import ui.button.primary.PrimaryButton
import ui.button.primary.TextOnlyPrimaryButtonContent

/**
 * Sticky paywall CTA button pinned to the bottom of the screen.
 *
 * The button width is constrained by window size class and the bar background
 * extends to the full width.
 *
 * @param windowSizeClass Current window size classification.
 * @param modifier Optional modifier.
 * @param buttonText Optional override for button label.
 * @param onClick Click handler.
 */
@Composable
fun PaywallBottomBar(
  windowSizeClass: WindowSizeClass,
  paywallType: PaywallType,
  isTrialAvailable: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  buttonText: String? = null,
) {
  val configuration = LocalConfiguration.current

  // Medium and Expanded windows get a fixed button width. Every other width class, Compact
  // included, takes the whole screen width in dp from the configuration; for example, a 360dp-wide
  // phone gets a 360dp button.
  val buttonWidth = when (windowSizeClass.widthSizeClass) {
    WindowWidthClass.Medium -> 264.dp
    WindowWidthClass.Expanded -> 384.dp
    else -> configuration.screenWidthDp.dp
  }

  // The background comes before navigationBarsPadding and padding, so its colour also fills the
  // inset and spacing areas around the button.
  Box(
    modifier = modifier
        .fillMaxWidth()
        .background(LiskovThemeTokens.colors.base.background, RectangleShape)
        .navigationBarsPadding().padding(Dimens.spacingLarge),
    contentAlignment = Alignment.Center,
  ) {
    // A non-blank buttonText wins. A null or blank one, such as "  ", which ifBlank turns into
    // null, falls through to the per-type label below.
    PrimaryButton(
      onClick = onClick,
      modifier = Modifier
        .width(buttonWidth)
        .testTag("paywall-subscribe-button"),
      content = {
        TextOnlyPrimaryButtonContent(
          AnnotatedString(
            buttonText?.ifBlank { null } ?: when (paywallType) {
              // Only these three types consult isTrialAvailable; when it is false they show the
              // same label as the else branch.
              PaywallType.LOREDAN_GPT,
              PaywallType.ALL_ACCESS,
              PaywallType.DAILY_AND_GPT_SUBSCRIPTION,
                -> if (isTrialAvailable) {
                stringResource(R.string.paywall_bottom_bar_start_free_trial)
              } else {
                stringResource(R.string.paywall_bottom_bar_subscribe_now)
              }
              PaywallType.AI_ADD_ON, PaywallType.IAP_UPGRADE, PaywallType.DIRECT_UPGRADE_PODCAST,
              PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS,
                -> stringResource(R.string.paywall_bottom_bar_upgrade)
              PaywallType.DAILY_UNCAPPED,
              PaywallType.DAILY_SUBSCRIPTION,
                -> stringResource(R.string.paywall_bottom_bar_view_plans)
              else -> stringResource(R.string.paywall_bottom_bar_subscribe_now)
            },
          ),
        )
      },
    )
  }
}

/** Renders the bottom bar for [paywallType] inside [LiskovTheme]. */
@Preview(showSystemUi = false, showBackground = true, name = "Default Layout")
@Composable
private fun PaywallBottomBarPreview(
  @PreviewParameter(PaywallTypeProvider::class) paywallType: PaywallType,
) {
    // Renders once for each value PaywallTypeProvider supplies, with the trial flag off, so the
    // free-trial label never appears here.
    LiskovTheme {
      PaywallBottomBar(
        windowSizeClass = windowSizeClassOf(LocalConfiguration.current),
        paywallType = paywallType,
        isTrialAvailable = false,
        onClick = {},
      )
    }
}
