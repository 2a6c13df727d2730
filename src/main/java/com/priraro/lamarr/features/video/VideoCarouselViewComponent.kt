/*
 * Dagger component that fills VideoCarouselView's injected fields from the application's app
 * component; Initializer.init builds a new component on each call.
 */
package com.priraro.lamarr.features.video

import com.priraro.lamarr.BaseApplication

interface VideoCarouselViewComponent {
    fun inject(view: VideoCarouselView)

    object Initializer {
        fun init(): VideoCarouselViewComponent {
            return DaggerVideoCarouselViewComponent.builder()
                .appComponent(BaseApplication.get().appComponent)
                .build()
        }
    }
}
