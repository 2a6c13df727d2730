/*
 * Wraps the nullable findArticleByUrl result as the response data, exposed as a ReadableStore.
 */
package app.graphql

import app.billing3.ReadableStore

data class FindArticleByUrlData(
        val findArticleByUrl: ArticleByUrlResult?) : ReadableStore {

    override fun toString(): String {
        return "Data(findArticleByUrl=$findArticleByUrl)"
    }
}
