/*
 * Home state item recording selection of the show list filter with this id.
 */
package app.feed.list

data class ShowListFilterSelected(
    val filterId: String,
) : HomeStateItem()
