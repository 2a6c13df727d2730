/*
 * Exposes the download control to React Native as a native view named EditionDownloadButtonView.
 * Each instance is an EditionDownloadProgressView placed inside a WrapperView, and each React prop
 * is forwarded to that content view's setter.
 */
package com.priraro.lamarr.features.editiondownloadprogressview

import com.priraro.lamarr.core.WrapperView
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp

class EditionDownloadProgressViewManager :
    ViewGroupManager<WrapperView>() {

    override fun createViewInstance(themedReactContext: ThemedReactContext): WrapperView {
        val wrapperView = WrapperView(themedReactContext)
        wrapperView.setContentView(EditionDownloadProgressView(themedReactContext))
        return wrapperView
    }

    /**
     * Registers onDownloadRequested as a direct event, so it reaches the JavaScript prop with the
     * same name.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        return MapBuilder.of("onDownloadRequested", MapBuilder.of("registrationName", "onDownloadRequested"))
    }

    override fun getName(): String {
        return "EditionDownloadButtonView"
    }

    /**
     * The cast relies on createViewInstance having set an EditionDownloadProgressView as the
     * content view.
     */
    @ReactProp(name = "editionId")
    fun setEditionId(wrapperView: WrapperView, editionId: String) {
        (wrapperView.getContentView() as EditionDownloadProgressView).setEditionId(editionId)
    }

    @ReactProp(name = "hasCoreEntitlement")
    fun setHasCoreEntitlement(wrapperView: WrapperView, hasCoreEntitlement: Boolean) {
        (wrapperView.getContentView() as EditionDownloadProgressView).setHasCoreEntitlement(hasCoreEntitlement)
    }

    @ReactProp(name = "origin")
    fun setOrigin(wrapperView: WrapperView, origin: String) {
        (wrapperView.getContentView() as EditionDownloadProgressView).setOrigins(origin)
    }

}
