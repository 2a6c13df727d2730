/*
 * Holds a teaser's headline and Image2, and neither may be null.
 */
package app.content2

data class Teaser(
    val headline: String,
    val image : Image2,
)
