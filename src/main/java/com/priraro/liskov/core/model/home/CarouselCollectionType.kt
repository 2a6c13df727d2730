/*
 * Names three carousel layouts, each paired with its identifying string, and reports an
 * unreleased-layout list that is always empty.
 */
package com.priraro.liskov.core.model.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CarouselCollectionType(val type: String) {
    COMPACT("COMPACT_CAROUSEL"),
    STANDARD("STANDARD_CAROUSEL"),
    HEROIC("HEROIC_CAROUSEL");

    companion object {
        val unreleasedCollectionTypes: List<CarouselCollectionType> get() = emptyList()
    }
}
