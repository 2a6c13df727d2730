/*
 * Intent carrying the id of the chosen show list filter.
 */
package app.navigation2

data class ShowListFilterSelected(val filterId: String) : ReaderIntentBase()
