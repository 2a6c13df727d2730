/*
 * Lists tab names for the legacy, play and premium navbar variants; each list is nullable and has
 * no default.
 */
package com.priraro.liskov.core.config.remoteconfig

import app.config.types.Failure
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BottomNavbarTabsConfig(
    val legacy: List<String>?,
    val play: List<String>?,
    val premium: List<String>?,
) : Failure(RemoteConfigKey.BOTTOM_NAVBAR_TABS_CONFIG.id)
