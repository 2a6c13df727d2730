/*
 * Bundles a list of collections with a list of ad insertion slots.
 */
package app.adparams

data class HomeAdPlacementsResult(val collections: List<Collection>, val adInsertionSlots: List<AdInsertionSlot>)
