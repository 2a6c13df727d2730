/*
 * A view event carrying the id of the chosen show-list filter.
 */
package app.continuelistening

data class ShowListFilterSelected(val filterId: String) : ViewEvent()
