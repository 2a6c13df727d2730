/*
 * Article event carrying a URL to open through an external intent.
 */
package app.articledetail

data class OpenExternalIntent(val url: String) : ArticleEvent()
