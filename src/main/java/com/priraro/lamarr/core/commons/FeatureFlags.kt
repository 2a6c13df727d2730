/*
 * Gson-mapped feature flags; absent JSON keys keep the defaults false and 0.
 */
package com.priraro.lamarr.core.commons

import com.google.gson.annotations.SerializedName

data class FeatureFlags(@SerializedName("flag_native_download_component_enabled") var flagNativeDownloadComponentEnabled: Boolean = false,
                        @SerializedName("video_carousel_page_size") var flagVideoCarouselPageSize: Long = 0)
