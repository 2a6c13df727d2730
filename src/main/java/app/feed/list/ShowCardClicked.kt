/*
 * Home state item recording a click on the show card with this slug.
 */
package app.feed.list

data class ShowCardClicked(
    val slug: String,
) : HomeStateItem()
