/*
 * Holds a required text and an optional, untyped textJson as fragment data.
 */
package app.content2

data class AnnotatedTextFragment(
    val text: String,
    val textJson: Any?,
) : com.apollographql.apollo.api.Fragment.Data
