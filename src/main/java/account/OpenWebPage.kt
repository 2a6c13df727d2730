/*
 * Settings event carrying a URL; its toString labels it OpenWebView rather than OpenWebPage.
 */
package account

data class OpenWebPage(val url: String) : SettingsEvent() {
  override fun toString(): String = "OpenWebView(url=$url)"
}
