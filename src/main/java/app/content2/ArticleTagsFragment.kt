/*
 * Holds a tag's id, name and optional url as an Observable.
 */
package app.content2

import app.billing3.Observable

data class ArticleTagsFragment(
        val id: String,
        val name: String,
        val url: String?
) : Observable
