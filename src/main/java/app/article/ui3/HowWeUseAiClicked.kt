/*
 * Article detail event that carries one URL and compares by value.
 */
package app.article.ui3

data class HowWeUseAiClicked(val url: String) : ArticleDetailEvent()
