/*
 * Article action that carries one URL and compares by value, like OpenEmailIntent.
 */
package app.article.ui3

data class OpenExternalIntent(val url: String) : ArticleAction()
