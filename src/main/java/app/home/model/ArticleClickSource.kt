/*
 * Where an article was opened from: the same constants as the collection item kind, which is the
 * fullest copy of this enum in the tree.
 */
package app.home.model

typealias ArticleClickSource = app.entitlement.ui.ItemType
