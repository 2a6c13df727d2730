/*
 * Consent dialog state asking for a web view at the given url.
 */
package app.consent.events

data class OpenWebView(
    val url: String
) : ConsentDialogState()
