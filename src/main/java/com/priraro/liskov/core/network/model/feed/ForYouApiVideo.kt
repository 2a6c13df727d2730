/*
 * Describes one video record decoded from JSON, with each property bound to its snake_case key.
 * Every property is nullable and defaults to null, so an absent key and an explicit JSON null end
 * up as the same value.
 */
package com.priraro.liskov.core.network.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ForYouApiVideoJsonAdapter pairs with this class: renaming, reordering or retyping a property
 * means its option list, mask bits and reflective constructor signature must change to match.
 */
@JsonClass(generateAdapter = true)
public data class ForYouApiVideo(
    @param:Json(name = "id")
    val id: String? = null,
    @param:Json(name = "key")
    val key: String? = null,
    @param:Json(name = "name")
    val name: String? = null,
    @param:Json(name = "description")
    val description: String? = null,
    @param:Json(name = "long_description")
    val longDescription: String? = null,
    @param:Json(name = "duration")
    val duration: Long? = null,
    @param:Json(name = "poster")
    val poster: String? = null,
    @param:Json(name = "thumbnail")
    val thumbnail: String? = null,
    @param:Json(name = "tags")
    val tags: List<String>? = null,
    @param:Json(name = "account_id")
    val accountId: String? = null,
    @param:Json(name = "reference_id")
    val referenceId: String? = null,
    @param:Json(name = "manifest_url_ttl")
    val manifestUrlTtl: Long? = null,
    @param:Json(name = "is_live")
    val isLive: Boolean? = null,
    @param:Json(name = "content_type")
    val contentType: String? = null,
    @param:Json(name = "published_at")
    val publishedAt: String? = null,
    @param:Json(name = "url")
    val url: String? = null,
)
