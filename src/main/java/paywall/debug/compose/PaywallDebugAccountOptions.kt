/*
 * Draws a centered title over five checkboxes, one per account status, and works as a radio group:
 * each box is checked only when the passed status equals its own, and any tap reports that box's
 * status to the caller. The composable holds no state, so the caller must store the reported
 * status and pass it back for the check mark to move. The private preview supplies such a caller
 * from the singleton body.
 */
package paywall.debug.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.account.AccountEntitlementStatus
import app.ui.semantics.TextRole
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
public fun PaywallDebugAccountOptions(accountEntitlementStatus: AccountEntitlementStatus,
    onAccountEntitlementStatusCheckedChanged: (AccountEntitlementStatus) -> Unit,
    modifier: Modifier = Modifier) {
  // The caller's modifier goes to the column only, and the heading always fills the width.
  Column(modifier = modifier) {
    LiskovText(
        AnnotatedString("Salesforce/Account"),
        TextRole.Heading,
        Modifier.fillMaxWidth(),
        AppTypography.primarySansLf.title,
        AppTheme.colors.text.primary,
        textAlign = TextAlign.Center,
    )
    // Tapping an already checked box reports the same status again rather than unchecking it,
    // because the new checked value is ignored.
    PaywallDebugCheckbox(
        label = "Logged out",
        checked = accountEntitlementStatus == AccountEntitlementStatus.LOGGED_OUT,
        onCheckedChange = {
          onAccountEntitlementStatusCheckedChanged(AccountEntitlementStatus.LOGGED_OUT)
        },
    )
    PaywallDebugCheckbox(
        label = "Logged in, no subscriptions (registered user)",
        checked = accountEntitlementStatus == AccountEntitlementStatus.REGISTERED,
        onCheckedChange = {
          onAccountEntitlementStatusCheckedChanged(AccountEntitlementStatus.REGISTERED)
        },
    )
    PaywallDebugCheckbox(
        label = "Logged in, Espresso subscription",
        checked = accountEntitlementStatus == AccountEntitlementStatus.ESPRESSO,
        onCheckedChange = {
          onAccountEntitlementStatusCheckedChanged(AccountEntitlementStatus.ESPRESSO)
        },
    )
    PaywallDebugCheckbox(
        label = "Logged in, Podcast subscription",
        checked = accountEntitlementStatus == AccountEntitlementStatus.PODCAST,
        onCheckedChange = {
          onAccountEntitlementStatusCheckedChanged(AccountEntitlementStatus.PODCAST)
        },
    )
    PaywallDebugCheckbox(
        label = "Logged in, Full digital subscription",
        checked = accountEntitlementStatus == AccountEntitlementStatus.FULL_DIGITAL_ACCESS,
        onCheckedChange = {
          onAccountEntitlementStatusCheckedChanged(AccountEntitlementStatus.FULL_DIGITAL_ACCESS)
        },
    )
  }
}

@Composable
private fun PaywallDebugAccountOptionsPreview() {
  // The theme receives the stored lambda as its content, so the preview shows the options with
  // working selection.
  LiskovTheme(content = ComposableSingletonsPaywallDebugAccountOptions.accountOptionsContent)
}
