/*
 * Exposes VideoCarouselView to React Native under the name from getName, creating a view per JS
 * instance and copying each prop into the matching view setter, with null strings turned into
 * empty ones. It also registers onPlaybackRequested as a direct event, so the event the view emits
 * reaches the JS prop of that name.
 */
package com.priraro.lamarr.features.video

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp

class VideoCarouselViewManager :
    ViewGroupManager<VideoCarouselView>() {
    override fun getName(): String = "VideoCarouselView"

    override fun createViewInstance(reactContext: ThemedReactContext) =
        VideoCarouselView(reactContext)

    @ReactProp(name = "playlistId")
    fun setPlaylistId(view: VideoCarouselView, playlistId: String?) {
        view.setPlaylistId(playlistId ?: "")
    }

    @ReactProp(name = "contactId")
    fun setContactId(view: VideoCarouselView, contactId: String?) {
        view.setContactId(contactId ?: "")
    }

    @ReactProp(name = "refreshToken")
    fun setRefreshToken(view: VideoCarouselView, refreshToken: String?) {
        view.setRefreshToken(refreshToken ?: "")
    }

    @ReactProp(name = "clientId")
    fun clientId(view: VideoCarouselView, clientId: String?) {
        view.setClientId(clientId ?: "")
    }

    /**
     * When the prop is absent the annotation's default value, false, is passed.
     */
    @ReactProp(name = "hasCoreEntitlement")
    fun setHasCoreEntitlement(view: VideoCarouselView, hasCoreEntitlement: Boolean) {
        view.setHasCoreEntitlement(hasCoreEntitlement)
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.of(
            "onPlaybackRequested",
            MapBuilder.of("registrationName", "onPlaybackRequested")
        )
    }
}
