/*
 * One entry of a tag collection: present (wrapping a collection article item), or a placeholder.
 */
package topic

internal sealed class TagCollectionItem
