/*
 * Moshi adapter that writes a MenuItemType as its string value and turns a JSON string back into a
 * MenuItemType through MenuItemTypeParser.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import com.priraro.liskov.core.model.menu.MenuItemType

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import menu.model.MenuItemTypeParser

internal object MenuItemTypeMoshiAdapter {
    @ToJson
    fun toJson(type: MenuItemType): String =
        type.value

    @FromJson
    fun fromJson(type: String): MenuItemType =
        MenuItemTypeParser.parse(type)
}
