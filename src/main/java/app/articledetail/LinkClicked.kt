/*
 * View effect with the clicked link, which ArticleCallbacks sends for its link kinds.
 */
package app.articledetail

data class LinkClicked(val item: String) : ViewEffect()
