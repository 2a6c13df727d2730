/*
 * Holds one game item: id is required, and every other property defaults to null, which
 * GameJsonAdapter relies on whenever a JSON field is missing.
 */
package com.priraro.liskov.core.model.home

import app.home.collection.GameType
import com.priraro.liskov.core.model.Image
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Game(
    val id: String,
    val provider: GameType? = null,
    val type: String? = null,
    val url: String? = null,
    val embedUrl: String? = null,
    val embedLevelUrl: String? = null,
    val dateFirstPublished: String? = null,
    val headline: String? = null,
    val teaserImage: Image? = null,
    val rubric: String? = null,
    val flyTitle: String? = null,
)
