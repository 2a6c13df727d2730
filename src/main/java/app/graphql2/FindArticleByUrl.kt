/*
 * Holds the article result of a find-by-URL response: its __typename, an optional podcast object
 * and the parsed article data fragment, with value equality and hashing across all three.
 */
package app.graphql2

import app.content2.ArticleDataFragment

class FindArticleByUrl(
    val typename: String,
    val podcast: AuthTokenExchangeEntryPoint?,
    val articleDataFragment: ArticleDataFragment,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindArticleByUrl) return false
        if (typename != other.typename) return false
        if (podcast != other.podcast) return false
        if (articleDataFragment != other.articleDataFragment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A null podcast adds 0, so a typename hash of 5 and a fragment hash of 7 give
        // (31*5+0)*31+7 = 4812.
        result = 31 * result + (podcast?.hashCode() ?: 0)
        result = 31 * result + articleDataFragment.hashCode()
        return result
    }

    override fun toString(): String =
        "FindArticleByUrl(__typename=$typename, podcast=$podcast, articleDataFragment=$articleDataFragment)"
}
