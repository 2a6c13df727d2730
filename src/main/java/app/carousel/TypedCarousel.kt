package app.carousel

import app.entitlement.ui.ItemType

/**
 * Exposes the ItemType of a carousel entry.
 */
interface TypedCarousel {
    val type: ItemType
}
