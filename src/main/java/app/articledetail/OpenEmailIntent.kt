/*
 * Article event carrying the email URL to open through an email intent.
 */
package app.articledetail

data class OpenEmailIntent(val emailUrl: String) : ArticleEvent()
