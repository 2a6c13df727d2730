/*
 * Pairs a __typename with the image component fragment parsed for that object.
 */
package app.content2

data class Image2(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
)
