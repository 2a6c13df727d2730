/*
 * Holds a preview body that keeps the selected account status in remembered state, starting logged
 * out, and stores whatever status the account options report, so tapping a checkbox moves the
 * check mark.
 */
package paywall.debug.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.account.AccountEntitlementStatus

internal object ComposableSingletonsPaywallDebugAccountOptions {
  val `accountOptionsContent`: @Composable () -> Unit = {
      var accountEntitlementStatus by remember { mutableStateOf(AccountEntitlementStatus.LOGGED_OUT) }
      PaywallDebugAccountOptions(
         accountEntitlementStatus = accountEntitlementStatus,
         onAccountEntitlementStatusCheckedChanged = {
            accountEntitlementStatus = it
        },
      )
  }
}
