/*
 * Builds the Dagger component from the application's app component so inject can fill the view's
 * presenter and network monitor.
 */
package com.priraro.lamarr.features.editiondownloadprogressview

import com.priraro.lamarr.BaseApplication

interface EditionDownloadProgressViewComponent {
    fun inject(view: EditionDownloadProgressView)

    object Initializer {
        fun init(): EditionDownloadProgressViewComponent {
            return DaggerEditionDownloadProgressViewComponent.builder()
                .appComponent(BaseApplication.get().appComponent)
                .build()
        }
    }
}
