/*
 * Lists the kinds of alert preference item, each paired with a lowercase string code.
 */
package com.priraro.liskov.core.model.alerts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class NotificationPreferenceItemType(val code: String) {

    TOPIC("topic"),
    CHANNEL("channel"),
    SHOW("show"),
    UNKNOWN("unknown");

    companion object
}
