/*
 * Standard collection data: a call-to-action plus its non-null list of items.
 */
package app.content2

data class OnStandardCollection(
    val cta: Cta,
    val items: List<Item>
)
