/*
 * Names the two ways an article can be loaded, by id or by URL, each with a snake_case value.
 */
package com.priraro.liskov.core.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SymeZaMethod(private val value: String) {

    LOAD_BY_ID("load_by_id"), LOAD_BY_URL("load_by_url");

    companion object
}
