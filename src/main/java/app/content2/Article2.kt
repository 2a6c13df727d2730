/*
 * Holds a type name together with its article teaser fragment data.
 */
package app.content2

data class Article2 (
        val __typename: String,
        val articleTeaserFragment: ArticleTeaserFragment
)
