/*
 * Hosts one PaywallDebugCheckbox with remembered Boolean state that starts unchecked and stores
 * each value the checkbox reports.
 */
package app.compose5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object PaywallDebugCheckboxSingletons {

  @Composable
  fun content() {
    val isChecked = remember { mutableStateOf(false) }

    PaywallDebugCheckbox(
      text = "Logged in, no subscriptions (registered user)",
      checked = isChecked.value,
      onCheckedChange = {
        isChecked.value = it
      },
    )
  }
}
