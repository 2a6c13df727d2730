/*
 * Holds a preview body for a single checkbox whose checked flag lives in remembered state,
 * starting unchecked; the change callback stores the new value, so the box toggles when tapped.
 */
package paywall.debug.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal object ComposableSingletonsPaywallDebugCheckbox {
  val `checkboxContent`: @Composable () -> Unit = {
      var checked by remember { mutableStateOf(false) }
      PaywallDebugCheckbox(
         label = "Logged in, no subscriptions (registered user)",
         checked = checked,
         onCheckedChange = {
            checked = it
        },
      )
  }
}
