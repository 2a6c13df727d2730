/*
 * Holds a live video event's status, images and start time, all nullable and defaulting to null.
 */
package com.priraro.liskov.core.database.realtime.model

import androidx.annotation.Keep

@Keep
data class VideoLiveEvent(
  val status: String? = null,
  val image: VideoLiveEventImage? = null,
  val liveStartAt: String? = null
)
