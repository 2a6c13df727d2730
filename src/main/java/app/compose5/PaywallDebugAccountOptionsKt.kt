/*
 * Renders a debug panel for choosing one of five account states, shown as a label followed by five
 * checkboxes. The caller owns the current state: it passes in the value, and each checkbox sends
 * back its own fixed state through the callback. The panel itself holds no state, so the callback
 * must store the reported value for the checked box to change. Because each checked flag compares
 * against that single value, at most one box is checked at a time.
 */
package app.compose5

import app.account.PaywallAccountOptionsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.text2.LiskovText

/**
 * Each box is checked only when accountEntitlementStatus equals its state; a value with no
 * matching box leaves all five unchecked.
 */
@Composable
public fun PaywallDebugAccountOptions(
  accountEntitlementStatus: PaywallAccountOptionsState,
  onAccountEntitlementStatusCheckedChanged: (PaywallAccountOptionsState) -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Header text spanning the full column width, styled with the theme's label typography and
    // primary text colour.
    LiskovText(
      text = AnnotatedString("Salesforce/Account"),
      modifier = Modifier.fillMaxWidth(1.0F),
      style = TypographyTheme.primarySansLf.label,
      color = ThemeAccessor.colors.text.primary,
    )
    // Each onCheckedChange lambda ignores the Boolean it receives and always reports its own
    // state, so tapping the box that is already checked re-sends the same state instead of
    // clearing it.
    PaywallDebugCheckbox(
      text = "Logged out",
      checked = accountEntitlementStatus == PaywallAccountOptionsState.LOGGED_OUT,
      onCheckedChange = {
        onAccountEntitlementStatusCheckedChanged(PaywallAccountOptionsState.LOGGED_OUT)
      },
    )
    PaywallDebugCheckbox(
      text = "Logged in, no subscriptions (registered user)",
      checked = accountEntitlementStatus == PaywallAccountOptionsState.REGISTERED,
      onCheckedChange = {
        onAccountEntitlementStatusCheckedChanged(PaywallAccountOptionsState.REGISTERED)
      },
    )
    PaywallDebugCheckbox(
      text = "Logged in, Espresso subscription",
      checked = accountEntitlementStatus == PaywallAccountOptionsState.ESPRESSO,
      onCheckedChange = {
        onAccountEntitlementStatusCheckedChanged(PaywallAccountOptionsState.ESPRESSO)
      },
    )
    PaywallDebugCheckbox(
      text = "Logged in, Podcast subscription",
      checked = accountEntitlementStatus == PaywallAccountOptionsState.PODCAST,
      onCheckedChange = {
        onAccountEntitlementStatusCheckedChanged(PaywallAccountOptionsState.PODCAST)
      },
    )
    PaywallDebugCheckbox(
      text = "Logged in, Full digital subscription",
      checked = accountEntitlementStatus == PaywallAccountOptionsState.FULL_DIGITAL_ACCESS,
      onCheckedChange = {
        onAccountEntitlementStatusCheckedChanged(PaywallAccountOptionsState.FULL_DIGITAL_ACCESS)
      },
    )
  }
}

/**
 * The preview uses the stateful holder rather than a fixed value, so tapping a box in interactive
 * preview moves the check mark.
 */
@Preview(showBackground = true)
@Composable
private fun PaywallDebugAccountOptionsPreview() {
  LiskovTheme {
    PaywallDebugAccountOptionsSingletons.content()
  }
}
