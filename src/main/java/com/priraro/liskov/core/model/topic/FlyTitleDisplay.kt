/*
 * Lists the three fly-title display modes, each carrying its own name as its string value.
 */
package com.priraro.liskov.core.model.topic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class FlyTitleDisplay(
    public val `value`: String,
) {
    SHOW_SECTION_NAME("SHOW_SECTION_NAME"),
    SHOW_FLY_TITLE("SHOW_FLY_TITLE"),
    HIDE_SECTION_AND_FLY("HIDE_SECTION_AND_FLY"),
    ;

    public companion object
}
