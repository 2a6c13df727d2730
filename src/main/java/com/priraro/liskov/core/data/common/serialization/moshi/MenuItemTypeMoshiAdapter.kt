package com.priraro.liskov.core.data.common.serialization.moshi

import menuitem.MenuItemType

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import menuitemtype.MenuItemTypeParser

/**
 * Writes a MenuItemType as its value string; reading hands the raw string to MenuItemTypeParser.
 */
internal object MenuItemTypeMoshiAdapter {
    @ToJson
    fun toJson(type: MenuItemType): String =
        type.value

    @FromJson
    fun fromJson(type: String): MenuItemType =
        MenuItemTypeParser.parse(type)
}
