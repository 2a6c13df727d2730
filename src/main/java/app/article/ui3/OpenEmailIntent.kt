/*
 * Article action that carries one email URL and compares by value.
 */
package app.article.ui3

data class OpenEmailIntent(val emailUrl: String) : ArticleAction()
