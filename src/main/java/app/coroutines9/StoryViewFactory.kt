/*
 * Story model that hands its view info, media queue and properties to DebugViewState and builds a
 * StoryView for itself on request.
 */
package app.coroutines9

import android.content.Context
import android.view.View
import app.crashreport.ViewEnvironment
import app.deeplink2.StoryView
import app.dispatch3.MediaRequestQueue
import app.document.StoryViewInfo

/**
 * Model whose view is a [StoryView].
 */
internal class StoryViewFactory(
    viewInfo: StoryViewInfo,
    environment: MediaRequestQueue,
    properties: ModelProperties,
) : DebugViewState(
    viewInfo,
    environment,
    properties,
) {
    /**
     * Taken once per model instance at construction, not on each createView call.
     */
    internal val generatedId = View.generateViewId()

    /**
     * Each call builds a fresh StoryView bound to this model, the given environment and top bar
     * provider, then stamps it with viewId.
     */
    override fun createView(
        context: Context,
        viewEnvironment: ViewEnvironment,
        topBarProvider: PreviewStateProvider?,
    ): View =
        StoryView(
            context,
            this,
            viewEnvironment,
            topBarProvider,
        ).apply { id = viewId }
}
