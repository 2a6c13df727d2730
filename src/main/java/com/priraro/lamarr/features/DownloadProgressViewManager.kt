/*
 * Exposes the download control to React Native as SmallEditionDownloadButtonView, with each
 * instance being a WrapperView whose content view is a DownloadProgressView created here. The four
 * props are forwarded to that content view by casting, and onDownloadRequested is declared as a
 * direct event for the JS side.
 */
package com.priraro.lamarr.features

import com.priraro.lamarr.core.WrapperView
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp

class DownloadProgressViewManager : ViewGroupManager<WrapperView>() {

    /**
     * The casts in the prop setters below depend on this content view being set when each instance
     * is created.
     */
    override fun createViewInstance(reactContext: ThemedReactContext) =
        WrapperView(reactContext).apply {
            setContentView(DownloadProgressView(reactContext))
        }

    override fun getName() = "SmallEditionDownloadButtonView"

    /**
     * Registers onDownloadRequested as a direct event, so a JS prop of the same name receives it
     * without bubbling.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        // Here we are exposing Native View event to JS Side:
        return MapBuilder.of(
            "onDownloadRequested", MapBuilder.of("registrationName", "onDownloadRequested")
        )
    }

    @ReactProp(name = "editionId")
    fun setEditionId(wrapperView: WrapperView, editionId: String) {
        (wrapperView.contentView as DownloadProgressView).setEditionId(editionId)
    }

    /**
     * The single origin string becomes the one-entry origins list of the content view.
     */
    @ReactProp(name = "origin")
    fun setOrigin(wrapperView: WrapperView, origin: String) {
        (wrapperView.contentView as DownloadProgressView).setOrigins(origin)
    }

    @ReactProp(name = "hasCoreEntitlement")
    fun setHasCoreEntitlement(wrapperView: WrapperView, hasCoreEntitlement: Boolean) {
        (wrapperView.contentView as DownloadProgressView).setHasCoreEntitlement(hasCoreEntitlement)
    }

    @ReactProp(name = "isLatestEdition")
    fun setIsLatestEdition(wrapperView: WrapperView, isLatestEdition: Boolean) {
        (wrapperView.contentView as DownloadProgressView).setIsLatestEdition(isLatestEdition)
    }

}
