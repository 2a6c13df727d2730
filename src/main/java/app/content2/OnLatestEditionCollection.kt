/*
 * Latest-edition collection: a required call-to-action holder plus its list of items.
 */
package app.content2

data class OnLatestEditionCollection(
    val cta: CtaHolder2,
    val items: List<CollectionItemWrapper>
)
