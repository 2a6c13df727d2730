/*
 * Pairs an ad group with its content position as one CollectionItem.
 */
package collection.teaser

data class AdCollection(val value: AdCollectionGroup, val contentPosition: Int) :
  CollectionItem()
