/*
 * An effect that asks the UI to open the given url in a web browser.
 */
package gifting

internal data class OpenWebBrowser(val url: String) : GiftingEffectBase()
