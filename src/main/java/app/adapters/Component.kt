/*
 * Pairs __typename with an AnnotatedTextFragment, using the default data class toString.
 */
package app.adapters

import app.content2.AnnotatedTextFragment

data class Component(
    val __typename: String,
    val annotatedTextFragment: AnnotatedTextFragment
)
