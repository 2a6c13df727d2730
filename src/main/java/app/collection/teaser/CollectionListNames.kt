/*
 * The names under which the topic and launch code reads a paged collection row: a row of the list
 * (CollectionListItem) and a row holding one article group (CollectionGroup, built from a
 * CollectionSubGroup and its contentPosition). They are the classes of this package that carry
 * those members.
 */
package app.collection.teaser

typealias CollectionListItem = CollectionItemBase

typealias CollectionGroup = CollectionGroupItem
