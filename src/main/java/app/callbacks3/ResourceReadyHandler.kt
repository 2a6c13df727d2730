/*
 * Reacts to a finished load: it reports success through the options' BooleanCallback and, for
 * GIFs, sets the maximum loop count from the file header.
 */
package app.callbacks3

import android.graphics.drawable.Drawable
import gif.GifDrawable
import gif.GifFrameLoader
import imagerequest.ImageRequestOptions
import load.DataSource

class ResourceReadyHandler(val requestOptions: ImageRequestOptions) {
    fun onResourceReady(resource: Any, model: Any, dataSource: DataSource) {
        val drawable = resource as Drawable
        (requestOptions.booleanCallback as BooleanCallback?)?.onResult(true)
        if (drawable is GifDrawable) {
            val decorRes = drawable.gifState.frameLoader as GifFrameLoader
            val loopCount = decorRes.gifDecoder.header.loopCount
            // A loop count of 0 means endless playback (-1); otherwise the image plays once more than it loops.
            val setLoopCount = if (loopCount == -1) 1 else if (loopCount == 0) -1 else loopCount + 1
            drawable.maxLoopCount = setLoopCount
        }
    }
}
