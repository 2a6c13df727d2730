/*
 * Groups a type name, its call-to-action and tag collection fragment data.
 */
package app.content2

data class OnTagCollection(
    val `__typename`: String,
    val cta: Cta10,
    val tagCollectionFragment: TagCollectionFragment
)
