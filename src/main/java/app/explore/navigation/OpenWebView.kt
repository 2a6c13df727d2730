/*
 * Navigation event that opens a URL through an Android VIEW intent.
 */
package app.explore.navigation

public data class OpenWebView(public val url: String) : BookInfoComponents()
