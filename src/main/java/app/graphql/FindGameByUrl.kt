package app.graphql

import app.content2.GameItemFragment

/**
 * Pairs the object's __typename with its GameItemFragment fields, as selected by findGameByUrl in
 * the document.
 */
data class FindGameByUrl(
    val __typename: String,
    val gameItemFragment: GameItemFragment,
)
