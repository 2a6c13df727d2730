/*
 * Pairs a collection teaser with its content position as one CollectionItem.
 */
package collection.teaser

data class SectionCollection(val collectionTeaser: CollectionTeaser, val contentPosition: Int) :
  CollectionItem()
