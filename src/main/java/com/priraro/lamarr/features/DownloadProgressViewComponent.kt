/*
 * Builds the Dagger component that injects DownloadProgressView, combining the view module with
 * bindings from the application's AppComponent under the PerView scope; DownloadProgressView calls
 * Initializer.init() on each attach.
 */
package com.priraro.lamarr.features

import com.priraro.lamarr.BaseApplication
import dagger.Component

@Component(
    modules = [DownloadProgressViewModule::class],
    dependencies = [AppComponent::class]
)
@PerView
interface DownloadProgressViewComponent {

    object Initializer {
        fun init(): DownloadProgressViewComponent {
            val appComponent = BaseApplication.get().appComponent
            return DaggerDownloadProgressViewComponent.builder()
                .appComponent(appComponent)
                .build()
        }
    }

    fun inject(downloadProgressView: DownloadProgressView)
}
