/*
 * Holds two nullable image references for a live video event.
 */
package com.priraro.liskov.core.database.realtime.model

import androidx.annotation.Keep

@Keep
data class VideoLiveEventImage(
  val ended: String? = null,
  val preroll: String? = null
)
