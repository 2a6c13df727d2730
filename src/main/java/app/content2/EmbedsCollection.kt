/*
 * Groups a CTA wrapper with a list of collection items. Two instances are equal when both parts
 * match, and the value prints under the label OnEmbedsCollection.
 */
package app.content2

class EmbedsCollection(val cta: CtaWrapper, val items: List<CollectionItem4>) {

    override fun equals(other: Any?): Boolean = this === other || other is EmbedsCollection &&
            cta == other.cta &&
            items == other.items

    override fun hashCode(): Int {
        var result = cta.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String = "OnEmbedsCollection(" +
            "cta=$cta, " +
            "items=$items" +
            ")"


}
