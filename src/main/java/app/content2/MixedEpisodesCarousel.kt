/*
 * Holds a carousel's optional variant, a required Cta10 and an optional content list, with
 * equality and hashing over all three.
 */
package app.content2

import app.schema.CarouselVariant
class MixedEpisodesCarousel(
    val carouselVariant: CarouselVariant?,
    val cta: Cta10,
    val content: List<ContentItem>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MixedEpisodesCarousel) {
            return false
        }
        if (carouselVariant != other.carouselVariant) {
            return false
        }
        if (cta != other.cta) {
            return false
        }
        return content == other.content
    }

    override fun hashCode(): Int {
        // Folds the three hashes with multiplier 31 and counts nulls as 0; for example, no
        // variant, cta hash 2 and no content give 62.
        return ((((carouselVariant?.hashCode() ?: 0) * 31) + cta.hashCode()) * 31) + (content?.hashCode() ?: 0)
    }

    @Override
    override fun toString(): String {
        // Builds the string with a StringBuilder, which appends a null field as the text null.
        val sb = StringBuilder("OnMixedEpisodesCarouselCollection(carouselVariant=")
        sb.append(carouselVariant)
        sb.append(", cta=")
        sb.append(cta)
        sb.append(", content=")
        sb.append(content)
        sb.append(")")
        return sb.toString()
    }
}
