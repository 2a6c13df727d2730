/*
 * Delete-account event that asks for the given URL in a web view.
 */
package account

data class OpenWebView(val url: String) : DeleteAccountEvent()
