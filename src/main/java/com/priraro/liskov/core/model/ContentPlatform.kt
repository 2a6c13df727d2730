/*
 * Two platform constants with no attached values; nothing else is defined.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ContentPlatform {
    CP1,
    CP2,
}
