/*
 * Draws the paywall's bottom call-to-action: a full-width strip in the surface background colour,
 * padded clear of the navigation bar and by the content spacing, holding one centred primary
 * button tagged for tests. The label is buttonText when that is non-null and not blank; otherwise
 * the paywall type decides. The three subscription types show the free-trial label when
 * hasFreeTrial is true and the subscribe-now label otherwise, UPGRADE shows the upgrade label, and
 * STUDENT and MICROSITE share the view-plans label. Because the label's when is used as a value, a
 * new PaywallType will not compile until it gets a branch.
 */
package paywall.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.paywall.model.PaywallType
import app.ui.button.PrimaryButton
import app.ui.button.TextOnlyPrimaryButtonContent
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass
import com.priraro.lamarr.R

// The button width follows the window's width class; other classes use the full screen width.
@Composable fun PaywallBottomBar(windowSizeClass: WindowSizeClass, paywallType: PaywallType, hasFreeTrial: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, buttonText: String? = null) { val config = LocalConfiguration.current; val maxWidth = when (windowSizeClass.widthSizeClass) { WindowWidthSizeClass.Medium -> 264.dp; WindowWidthSizeClass.Expanded -> 384.dp; else -> config.screenWidthDp.dp }; Box(modifier = modifier.fillMaxWidth().background(AppTheme.colors.surface.background).navigationBarsPadding().padding(AppDimens.contentSpacing), contentAlignment = Alignment.Center) { PrimaryButton(onClick = onClick, modifier = Modifier.width(maxWidth).testTag("paywall-subscribe-button"), content = { val text: String = if (!buttonText.isNullOrBlank()) { buttonText } else when (paywallType) { PaywallType.SUBSCRIPTION -> if (hasFreeTrial) stringResource(R.string.paywall_bottom_bar_start_free_trial) else stringResource(R.string.paywall_bottom_bar_subscribe_now); PaywallType.SUBSCRIPTION_ANNUAL -> if (hasFreeTrial) stringResource(R.string.paywall_bottom_bar_start_free_trial) else stringResource(R.string.paywall_bottom_bar_subscribe_now); PaywallType.SUBSCRIPTION_MONTHLY -> if (hasFreeTrial) stringResource(R.string.paywall_bottom_bar_start_free_trial) else stringResource(R.string.paywall_bottom_bar_subscribe_now); PaywallType.UPGRADE -> stringResource(R.string.paywall_bottom_bar_upgrade); PaywallType.STUDENT, PaywallType.MICROSITE -> stringResource(R.string.paywall_bottom_bar_view_plans) }; TextOnlyPrimaryButtonContent(text = AnnotatedString(text)) }) } }

/**
 * The window size class comes from the current configuration, so the button width follows the
 * preview device. With hasFreeTrial false and no buttonText, the subscription types preview the
 * subscribe-now label.
 */
@Composable private fun PaywallBottomBarPreview(paywallType: PaywallType) { LiskovTheme { val config = LocalConfiguration.current; val windowSizeClass = computeWindowSizeClass(config); PaywallBottomBar(windowSizeClass = windowSizeClass, paywallType = paywallType, hasFreeTrial = false, onClick = {}) } }
