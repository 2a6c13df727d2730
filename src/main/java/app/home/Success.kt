/*
 * Collections state holding the loaded items as an untyped list.
 */
package app.home

import app.collections.CollectionsState

data class Success(val collections: List<Any>) : CollectionsState()
