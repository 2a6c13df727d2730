/*
 * Hosts PaywallDebugAccountOptions with local state that starts at LOGGED_OUT and stores every
 * state the panel reports, so the panel redraws with the new box checked.
 */
package app.compose5

import app.account.PaywallAccountOptionsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object PaywallDebugAccountOptionsSingletons {
  @Composable
  fun content() {
    // remember keeps the selection across recompositions; without it each redraw would reset to
    // LOGGED_OUT.
    val accountEntitlementStatus = remember { mutableStateOf(PaywallAccountOptionsState.LOGGED_OUT) }

    PaywallDebugAccountOptions(
      accountEntitlementStatus = accountEntitlementStatus.value,
      onAccountEntitlementStatusCheckedChanged = {
        accountEntitlementStatus.value = it
      },
    )
  }
}
