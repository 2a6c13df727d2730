/*
 * Event asking the UI to open the given URL in a web view.
 */
package app.articledetail

data class OpenWebView(val url: String) : ArticleEvent()
