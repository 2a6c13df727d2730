/*
 * Three states the carousel view renders: loaded videos, loading, or a failed load.
 */
package com.priraro.lamarr.features.video

import com.priraro.lamarr.core.models.Video

sealed class VideoCarouselViewState {

    data class Success(val items: List<Video>) : VideoCarouselViewState()

    object Loading : VideoCarouselViewState()

    object Failed : VideoCarouselViewState()

}
