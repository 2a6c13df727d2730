/*
 * Enumerates the menu item kinds that Moshi maps from JSON; each constant carries a value string
 * identical to its own name.
 */
package com.priraro.liskov.core.model.menu

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MenuItemType(val value: String) {
    TOPIC("TOPIC"),
    ARTICLE("ARTICLE"),
    SECTION("SECTION"),
    WEEKLY_EDITION("WEEKLY_EDITION"),
    SPECIAL_REPORT("SPECIAL_REPORT"),
    TWIB("TWIB"),
    HOME("HOME"),
    PAGE("PAGE"),
    UNKNOWN("UNKNOWN");

    companion object
}

/**
 * The menu item type whose wire value is [value]; UNKNOWN for a value this app does not know.
 */
fun MenuItemType.Companion.fromValue(value: String): MenuItemType =
    MenuItemType.entries.firstOrNull { it.value == value } ?: MenuItemType.UNKNOWN
